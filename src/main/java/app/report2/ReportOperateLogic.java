/*
 * Runs a report operation on top of OperateLogic: the first doOperate packs the raw arguments into
 * an OperateRequest, and the second stores the callback, creates a fresh ReportOperateDao and
 * calls executetOperate. The overridden hooks isOperateCanDo, doOperateSingle and operateResult
 * read the callback and dao fields, so they need doOperate to have run first. Rules name fields as
 * "table.field"; a table name containing "@" points at an associated table reached through the
 * DAO. Other tables are read or written through the callback.
 */
package app.report2;

import android.content.ContentValues;

import app.report.ReportOperateDao;
import app.report.model.DcdxConfig;
import app.report.model.OperateRequest;
import app.report.model.OperateResult;
import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.operateLibrary.logicManager.baseLogic.OperateLogic;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 上报 功能执行者
 *
 */
public abstract class ReportOperateLogic extends OperateLogic {

    //单例对象
    public static ReportOperateLogic instance;
    //报表框架提供的回调
    ReportOperateCallBack reportOperateCallBack;
    /**
     * Null until doOperate runs; a new instance is made on every doOperate call.
     */
    private ReportOperateDao dao;


    /**
     * 功能实施
     *
     * @param oldData         请求时的oldData
     * @param nextStep        下一环节编号
     * @param callbackTag     撤销编号
     * @param reportOperateCallBack    执行结果返回
     */
    public void doOperate(ContentValues inputValues, String oldData, String dataSource, String editValue, String nextStep, String callbackTag, ReportOperateCallBack reportOperateCallBack) {
        // The oldData argument is stored as the request scope, not under a field of its own.
        OperateRequest request = new OperateRequest();
        request.setInputValues(inputValues);
        request.setScope(oldData);
        request.setNextStep(nextStep);
        request.setEditValue(editValue);
        request.setDataSource(dataSource);
        request.setCallbackTag(callbackTag);
        this.doOperate(request, reportOperateCallBack);
    }


    /**
     * 功能实施
     * */
    public void doOperate(OperateRequest request, ReportOperateCallBack reportOperateCallBack) {
        // Both fields must be set before executetOperate, because the hooks it reaches use the
        // callback and dao without null checks.
        this.reportOperateCallBack = reportOperateCallBack;
        dao = new ReportOperateDao();
        this.executetOperate(request);
    }

    @Override
    protected void operateResult(OperateRequest request,OperateResult result) {
        // Passes the result to the callback stored by the most recent doOperate call.
        reportOperateCallBack.reportResult(request, result);
    }



    /**
     * 判定这个功能是否可以执行
     *
     * @param config  该功能定义的环节表对象
     * @param request     请求的参数
     * @return 是否可以执行, true:可执行  false：不可执行
     */
    @Override
    public boolean isOperateCanDo(DcdxConfig config, OperateRequest request) {
        // Any exception in the checks, including a null screen array, is printed and the method
        // returns false.
        try {
            String iDCDXXTM = request.getEditValue();
            //根据节点定义的规则,判定是否可以申请
            boolean resultOne = true;
            String[] ekeys = config.getScreenFields();
            String[] etypes = config.getScreenTypes();
            String[] evalues = config.getScreenValues();

            // The product is zero when any of the three arrays is empty, and then the field checks
            // are skipped.
            if (ekeys.length * etypes.length * evalues.length == 0) {
                resultOne = true;
            } else {

                //如果查询其中有一个无数据多说明不满足
                for (int i = 0; i < ekeys.length && i < etypes.length && i < evalues.length; i++) {
                    //获取字段和字段
                    String[] fileds = ekeys[i].split("\\.");
                    String etype = etypes[i];
                    String evalue = evalues[i];
                    // A screen field with no dot, such as "ZT" instead of "TB_X.ZT", makes the
                    // check fail.
                    if(fileds.length<2){
                        resultOne = false;
                        break;
                    }

                    String tableName = fileds[0];
                    String key = fileds[1];
                    //获取字段对应的表名，字段名和key图斑编号，获取字段对应的值，最后根据条件获取的值与规则对应的值进行比较
                    String jcvalue = reportOperateCallBack.getFieldValue(tableName, key, iDCDXXTM);
                    boolean ifMeet = ifFieldEquelVal(jcvalue, etype, evalue);
                    if (!ifMeet) {
                        resultOne = false;
                        break;
                    }
                }
            }

            //判定sql是否为空
            String sqlString = config.getScreenSql();
            boolean resultTwo = true;
            // The SQL runs only after the field checks pass. Otherwise, if they failed the result
            // is false, and if there is no SQL it stays true.
            if (StringUtils.isNotEmpty(sqlString) && resultOne) {
                String[] selectionArgs = ChangeParamsForSql(config.getScreenSqlParams(), request.getInputValues(), iDCDXXTM);
                resultTwo = dao.hasRecords(sqlString, selectionArgs);
            }else if(!StringUtils.isBlank(sqlString)||!resultOne){
                resultTwo = resultOne;
            }
            return resultTwo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 文件上报的实施逻辑
     *
     * @param request
     * @param config
     * @param result
     * @return true:代表完成 false:代表暂时没有完成
     */
    @Override
    protected boolean doOperateSingle(OperateRequest request, DcdxConfig config, OperateResult result, AppDatabase db) throws Exception {
        //获取输入的值
        ContentValues inputValues = request.getInputValues();
        String iDCDXXTM = request.getEditValue();

        //获取实施规则
        String[] ekeys = config.getOperateFields();
        String[] evalues = config.getOperateValues();

        // Each operate field needs a matching value, so arrays of different lengths abort the
        // operation.
        if (evalues.length != ekeys.length) {
            throw new Exception();
        }
        for (int i = 0; i < ekeys.length; i++) {
            String[] fileds = ekeys[i].split("\\.");
            // Entries with no dot are skipped without error.
            if (fileds.length > 1) {
                String tableName = fileds[0];
                String key = fileds[1];
                // The type is looked up on the part after "@". Without "@", indexOf gives -1, so
                // the whole name is used.
                String tableType=reportOperateCallBack.getTableType(tableName.substring(tableName.indexOf("@") + 1));
                //表名含@时更新关联表
                if (tableName.contains("@")) {
                    String associatetableName = tableName.substring(tableName.indexOf("@") + 1, tableName.length());
                    ContentValues updatefileds = new ContentValues();
                    updatefileds.put(key, evalues[i]);
                    //调用dao更新表中字段
                    String keyValue;
                    // For type "1" tables the record is found by the input's DCDXXTM; for other
                    // types it is found by the edit value. The input's BGQ value is also passed to
                    // updateRecord.
                    if ("1".equals(tableType)) {
                        keyValue = inputValues.getAsString("DCDXXTM");
                    } else {
                        keyValue = iDCDXXTM;
                    }
                    String vsdm=inputValues.getAsString("BGQ");
                    dao.updateRecord(associatetableName, keyValue, vsdm, updatefileds);
                }
                //同次表的更新
                else {

                    if ("1".equals(tableType)) {
                        reportOperateCallBack.updateField(tableName, key, inputValues.getAsString("DCDXXTM"), evalues[i]);
                    } else {
                        reportOperateCallBack.updateField(tableName, key, iDCDXXTM, evalues[i]);
                    }
                }
            }

        }
        // Always returns false, which the return contract defines as "not yet completed".
        return false;
    }

    /**
     * 将sql的各个参数转换为查询用的值，以便分析是否满足sql的条件
     *
     * @param params   待改变的参数
     * @param value    用于获取值的输入数据
     * @param editValue
     * @return 转换后的参数，params为null时返回null
     */
    private String[] ChangeParamsForSql(String[] params, ContentValues value, String editValue) {
        // When there are no parameters, null is passed to hasRecords as the argument array.
        String[] sqlArgs = null;
        if (params != null) {
            List<String> args = new ArrayList<>();
            for (String param : params) {
                //调用方法得到对应的数值
                String fieldValue = getFielOrValueFormDBorReportResult(value, param, editValue);
                args.add(fieldValue);
            }
            sqlArgs = args.toArray(new String[args.size()]);
        }
        return sqlArgs;
    }

    /**
     * 参数为"表名.字段"形式时获取对应的值：表名含@时查询关联库，
     * 表名为TB_PDA_DCDX时取输入的值，否则通过回调获取；其他形式返回空字符串
     * @param value
     * @param param
     * @param editValue
     * @return
     */
    private String getFielOrValueFormDBorReportResult(ContentValues value, String param, String editValue) {
        // A parameter without a dot, such as a literal "1", is passed as an empty string.
        String fieldValue = "";
        String[] pfield = param.split("\\.");
        if (pfield.length > 1) {
            String tableName = pfield[0];
            String key = pfield[1];

            if (tableName.contains("@")) {
                //关联库的查询
                //截取
                tableName = tableName.substring(tableName.indexOf("@") + 1, tableName.length());
                 String tableType=reportOperateCallBack.getTableType(tableName);
                if("1".equals(tableType)){
                    // The DAO query also takes the input's ZZJGDM value. The record key is DCDXXTM
                    // for type "1" tables and the edit value otherwise.
                    fieldValue = dao.queryFieldValue(tableName, key, value.getAsString("DCDXXTM"),value.getAsString("ZZJGDM"));
                }else {
                    fieldValue = dao.queryFieldValue(tableName, key, editValue,value.getAsString("ZZJGDM"));
                }

            } else {
                //调用回调应用的查询方法
                if(tableName.equals("TB_PDA_DCDX")){
                    // Fields of TB_PDA_DCDX are read directly from the input values instead of
                    // through the callback.
                    fieldValue = value.getAsString(key);
                }else {
                    fieldValue = reportOperateCallBack.getFieldValue(tableName, key, editValue);
                }

            }
        }
        return fieldValue;
    }
}
