/*
 * Reads rule and configuration rows from the TB_PDA_* tables, and writes the TB_PDA_DCDX record
 * plus the child tables tied to it through TB_PDA_DCDX_REPORT. Each operation method takes an
 * OperateRequest and merges its input values with its extra values, with extra values winning on a
 * shared key. It then works on the TB_PDA_DCDX row named by the five-column key in primaryKeyWhere
 * and returns true on success. Every such method except clearReportData also puts its resulting
 * values into the OperateResult. Cleanup and reset steps find child rows by the BH codes listed
 * for the record's DCTYPE. The cognate path counts how many child rows a linked column asks for
 * and inserts the missing ones with sequential codes from nextCode.
 */
package app.report;

import android.content.ContentValues;
import android.util.Log;

import app.report.model.DcdxConfig;
import app.report.model.OperateRequest;
import app.report.model.OperateResult;

import com.jalroria.android.commonlibrary.db.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DcdxRepository {
    /**
     * Key of a TB_PDA_DCDX row. Every caller passes arguments in the order DCDXXTM, ZZJGDM, BGQ,
     * DCID, DCTYPE: DCID comes before DCTYPE, even where the locals are read in another order.
     */
    String primaryKeyWhere = "DCDXXTM = ? AND ZZJGDM = ? AND BGQ = ? AND DCID = ? AND DCTYPE = ?";
    /**
     * The same five-part key, built on the EX_-prefixed columns.
     */
    String exPrimaryKeyWhere = "EX_DCDXXTM = ? AND EX_ZZJGDM = ? AND EX_BGQ = ? AND EX_DCID = ? AND EX_DCTYPE = ?";

    /**
     * Singleton taken once when the repository is built; getEditRules queries through it, while
     * the other methods call AppDatabase.getInstance() or use the database passed in.
     */
    AppDatabase database = AppDatabase.getInstance();

    List<String> wlTableNames = new ArrayList<>();


    /**
     * 获取调查对象未输入数据前默认值
     * @param currDcdx
     */
    public void applyDefaultValues(ContentValues currDcdx) {
        // Uses rows with SJY "0" for this DCTYPE or for the shared ALL_TYPE entry; currDcdx must
        // already hold DCTYPE, because it is the query argument.
        List<ContentValues> rows = AppDatabase.getInstance().queryRows("SELECT ZD,SJZ FROM TB_PDA_DCDX_EDIT WHERE SJY = ? AND (DCTYPE = ? OR  DCTYPE = ?)", new String[]{"0" ,currDcdx.getAsString("DCTYPE") , "ALL_TYPE"});

        if(rows != null && rows.size() > 0) {

            for (ContentValues contentValues : rows) {
                // Puts SJZ under the column name held in ZD, overwriting any value already in
                // currDcdx. If both a type-specific row and an ALL_TYPE row name the same ZD,
                // whichever the query returns last wins, since the query has no ORDER BY.
                currDcdx.put(contentValues.getAsString("ZD"), contentValues.getAsString("SJZ"));
            }

        }

    }

    public List<ContentValues> getDctypes( String dcid) {

        // Matches this DCID or the shared ALL_DCID entry, and keeps only rows whose IF_NESCESSARY
        // is "1"; an empty list stands in for a null query result.
        List<ContentValues> rows = AppDatabase.getInstance().queryRows("SELECT * FROM TB_PDA_DCDX_DCTYPE WHERE (DCID = ? OR DCID = ?) AND IF_NESCESSARY = ?", new String[]{dcid, "ALL_DCID", "1"});
        if(rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }


    /**
     * Collects stored operate records as KEY to VALUE; a row is kept only when both its KEY and
     * its VALUE pass the StringUtils.isNotEmpty check.
     */
    public ContentValues getOperateValues(String dcType, String editType) {

        // Reads back the KEY/VALUE pairs that insertOperateRecord writes and deleteOperateRecord
        // removes, filtered by DCTYPE and EDIT_TYPE.
        List<ContentValues> rows = AppDatabase.getInstance().queryRows("SELECT * FROM TB_PDA_RECORD_OPERATE_EDIT WHERE DCTYPE = ? AND EDIT_TYPE = ?", new String[]{dcType, editType});

        ContentValues allOperates = new ContentValues();
        for(ContentValues row : rows) {
            String code = row.getAsString("KEY");
            String value = row.getAsString("VALUE");
            if(StringUtils.isNotEmpty(code) && StringUtils.isNotEmpty(value)) {
                allOperates.put(code,value);
            }
        }
        return allOperates;
    }


    public ContentValues getDctypeRow(String dctype) {
        // Takes the first row whose DCTYPE is either the given type or ALL_DCID, so when both
        // exist the query's row order decides which one is returned; with no match the caller gets
        // an empty ContentValues, never null.
        ContentValues dctypeRow = AppDatabase.getInstance().queryFirstRow("SELECT * FROM TB_PDA_DCDX_DCTYPE WHERE DCTYPE = ? OR DCTYPE = ?", new String[]{ "ALL_DCID" ,dctype});
        if(dctypeRow == null) {
            dctypeRow = new ContentValues();
        }

        return dctypeRow;
    }

    /**
     * 查询调查对象处理规则、校验归则
     * @param currDtType
     * @param edit_type 数据处理类型
     * @return
     */
    public List<ContentValues> getEditRows(String currDtType, String edit_type) {
        // Only SJY "2" and "3" rules, for this type or ALL_TYPE, sorted by pxm so callers apply
        // them in a fixed order; an empty list replaces a null or empty result.
        List<ContentValues> rows = AppDatabase.getInstance().queryRows("SELECT * FROM TB_PDA_DCDX_EDIT WHERE (SJY = ? OR SJY = ?) AND (DCTYPE = ? OR  DCTYPE = ?) AND EDIT_TYPE = ? order by pxm", new String[]{"2", "3", currDtType , "ALL_TYPE" , edit_type});
        if(rows == null || rows.size() <= 0) {
            rows = new ArrayList<>();
        }
        return rows;
    }

    /**
     * 根据sql来查询
     * @param sql
     * @return
     */
    public List<ContentValues> queryCodeList(String sql) {
        // Only the DM and MC columns are copied; other selected columns are dropped. If sql fails
        // the StringUtils.isNotBlank check, the result is an empty list.
        List<ContentValues> contentValuesList = new ArrayList<>();
        if(StringUtils.isNotBlank(sql)) {
            List<ContentValues> rows = AppDatabase.getInstance().queryRows(sql, new String[]{});
            for(ContentValues row : rows) {
                ContentValues cv = new ContentValues();
                cv.put("DM", row.getAsString("DM"));
                cv.put("MC", row.getAsString("MC"));
                contentValuesList.add(cv);
            }
        }
        return contentValuesList;
    }



    /**
     * 根据条件获取数据级别校验规则、处理规则
     * @param DCTYPE
     * @param SCGZ
     * @return
     */
    public List<ContentValues> searchEditByScgz(String DCTYPE, String SCGZ) {

        // SCGZ is wrapped in % on both sides, so this is a substring match. For example, SCGZ "ab"
        // matches stored rules "xaby" and "ab". Only the ZD and SCGZ columns are returned.
        List<ContentValues> rows = AppDatabase.getInstance().queryRows("SELECT ZD,SCGZ FROM TB_PDA_DCDX_EDIT WHERE (SJY = ? OR SJY = ?) AND (DCTYPE = ? OR  DCTYPE = ?) AND SCGZ LIKE ? order by pxm", new String[]{"2", "3", DCTYPE , "ALL_TYPE", "%" + SCGZ + "%"});
        if(rows == null || rows.size() <=0) {
            rows = new ArrayList<>();
        }

        return rows;
    }



    /**
     * 根据sql来计算得到唯一结果
     * @param sql
     * @return
     */
    public String querySingleString(String sql) {
        AppDatabase db = AppDatabase.getInstance();
        String code = "";
        try {
            ContentValues cv = db.queryFirstRow(sql, new String[]{});
            if(cv != null) {
                // The value comes from the first key in the row's keySet. With one selected column
                // that is the column's value; with several, which column is returned depends on
                // the map's iteration order.
                String key = (String) cv.keySet().toArray()[0];
                code = cv.getAsString(key);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while querying or reading the row yields "", so callers cannot tell an
            // error from an empty value.
            code = "";
        }

        return code;
    }

    /**
     * 根据sql来计算得到唯一结果
     * @param sql
     * @return
     */
    public String queryFirstString(String sql) {
        AppDatabase db = AppDatabase.getInstance();
        String code = "";
        try {
            ContentValues cv = db.queryFirstRow(sql, new String[]{});
            // There is no null check here: when the query returns no row, the key lookup fails
            // inside the try and the method returns "", the same result querySingleString gives.
            String key = (String) cv.keySet().toArray()[0];
            code = cv.getAsString(key);
        } catch (Exception e) {
            e.printStackTrace();
            code = "";
        }

        return code;
    }

    public List<ContentValues> queryByKeyword(String keyword, String sqlTemplate) {
        // Puts the keyword in place of the placeholder character in the template, doubling each
        // single quote so it stays inside an SQL string literal; for example, O'Brien becomes
        // O''Brien. The SQL runs with no bound arguments.
        String sql = sqlTemplate.replace("鬀", keyword.replace("'", "''"));
        AppDatabase appDatabase = AppDatabase.getInstance();
        List<ContentValues> result = new ArrayList<>();
        try {
            List<ContentValues> rows = appDatabase.queryRows(sql, new String[]{});
            // Each row's DM becomes "key" and MC becomes "value", and the search keyword is copied
            // onto every result. A failing query leaves whatever was collected, which may be an
            // empty list.
            for(ContentValues row : rows) {
                ContentValues cv = new ContentValues();
                cv.put("key", row.getAsString("DM"));
                cv.put("value", row.getAsString("MC"));
                cv.put("KEYWORDS", keyword);
                result.add(cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    public static void insertOperateRecord(String value, String key, String operateRule, String currentDCTYPE) {
        AppDatabase appDatabase = AppDatabase.getInstance();
        ContentValues cv = new ContentValues();
        cv.put("DCTYPE", currentDCTYPE);
        cv.put("EDIT_TYPE", operateRule);
        cv.put("KEY", key);
        cv.put("VALUE", value);
        // replaceRow writes through the table's replace behaviour, so storing the same record
        // again replaces the old row rather than adding a second one; getOperateValues later reads
        // these pairs back.
        appDatabase.replaceRow("TB_PDA_RECORD_OPERATE_EDIT", null, cv);

    }

    public void deleteOperateRecord(String key, String operateRule, String currentDCTYPE) {
        AppDatabase appDatabase = AppDatabase.getInstance();
        try{
            // Removes the record for one DCTYPE, EDIT_TYPE and KEY; a failure is only printed.
            appDatabase.deleteRows("TB_PDA_RECORD_OPERATE_EDIT", "DCTYPE  = ? AND EDIT_TYPE= ?  AND KEY = ? ", new String[]{currentDCTYPE, operateRule, key});
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public List<DcdxConfig> getOperates(String dctype, String startTye) {
        List<DcdxConfig> dcdxConfigs = new ArrayList<>();

        // Operation configs for this type plus ALL_TYPE at one START_TYPE, kept in START_ORDER so
        // callers can run them in sequence.
        List<ContentValues> rows = AppDatabase.getInstance().queryRows("SELECT * FROM TB_PDA_OPERATE WHERE (DCTYPE = ? OR  DCTYPE = ?) AND START_TYPE = ? ORDER BY START_ORDER", new String[]{dctype, "ALL_TYPE", startTye});
        for(ContentValues row : rows) {
            DcdxConfig dcdxConfig = DcdxConfig.fromContentValues(row);
            dcdxConfigs.add(dcdxConfig);
        }

        return dcdxConfigs;
    }




    /**
     * 保存调查定性
     *
     * @param operateRequest
     * @param operateResult
     * @param database
     * @return
     */
    public boolean insertDcdx(OperateRequest operateRequest, OperateResult operateResult, AppDatabase database) {

        boolean res = true;

        AppDatabase appDatabase = AppDatabase.getInstance();

        ContentValues inputValues = operateRequest.getInputValues();
        // These bookkeeping keys are removed from the map returned by getInputValues before it is
        // copied, so none of them reach the inserted TB_PDA_DCDX row.
        inputValues.remove("TABLE_TYPE");
        inputValues.remove("MAIN_TB");
        inputValues.remove("TABLE_ID");
        inputValues.remove("REPORTID");
        inputValues.remove("CODE_LENGTH");
        inputValues.remove("TABLE_LEVEL");
        inputValues.remove("CHANGE_REPORT");
        inputValues.remove("DCDXXTM_DCDX");


        inputValues.remove("ZWQC");
        inputValues.remove("BH");
        inputValues.remove("COGNATE_FIELD");
        inputValues.remove("DESCRIBE");
        inputValues.remove("rowid");

        ContentValues cv = new ContentValues();
        cv.putAll(inputValues);

        // Extra values are copied after the input values, so an extra value replaces an input
        // value under the same key.
        if(operateRequest.getExtraValues() == null) {
            cv.putAll(new ContentValues());
        } else {
            cv.putAll(operateRequest.getExtraValues());
        }

        cv.put("CQSJ", System.currentTimeMillis());

        // The existence check runs on the database argument, while the insert below runs on the
        // AppDatabase singleton.
        int existingCount = database.queryCount("SELECT * FROM TB_PDA_DCDX WHERE "+ primaryKeyWhere, new String[]{cv.getAsString("DCDXXTM"), cv.getAsString("ZZJGDM"), cv.getAsString("BGQ"), cv.getAsString("DCID"), cv.getAsString("DCTYPE")});

        Log.i("DCDX", "the insert dcdx sql is: " + "SELECT * FROM TB_PDA_DCDX WHERE "+ primaryKeyWhere + " the ages is : " + cv.getAsString("DCDXXTM") + cv.getAsString("ZZJGDM") + cv.getAsString("BGQ"));
        long rows = 0;
        // Only a record with no existing key match is inserted; for an existing record, rows stays
        // 0 and the method returns false without changing anything.
        if (existingCount == 0) {
            rows = appDatabase.insertRow("TB_PDA_DCDX", null, cv);
        } else {
            Log.i("DCDX", "此调查对象已经存在！！！！！");
        }
        // The OperateResult gets the stored values, CQSJ included, only when insertRow reports a
        // positive result.
        if (rows > 0) {
            operateResult.setOutputValues(cv);
        } else {
            res = false;
        }

        return res;

    }


    /**
     * 更新调查定性
     * @param operateRequest
     * @param dcdxConfig
     * @param operateResult
     * @param database
     * @return
     */
    public boolean updateDcdx(OperateRequest operateRequest, DcdxConfig dcdxConfig, OperateResult operateResult, AppDatabase database) {


        boolean res = true;
        ContentValues inputValues = new ContentValues();
        inputValues.putAll(operateRequest.getInputValues());

        if (operateRequest.getExtraValues() == null) {
            inputValues.putAll(new ContentValues());
        } else {
            inputValues.putAll(operateRequest.getExtraValues());
        }

        ContentValues updateValues = new ContentValues();
        // Pairs the configured fields and values by position, stopping at the shorter array. For
        // example, fields [A, B, C] with values [1, 2] set A=1 and B=2 and leave C out.
        for (int i = 0; i < dcdxConfig.getOperateFields().length && i < dcdxConfig.getOperateValues().length; i++) {
            String field = dcdxConfig.getOperateFields()[i];
            String value = dcdxConfig.getOperateValues()[i];
            updateValues.put(field, value);
        }
        updateValues.put("CQSJ", System.currentTimeMillis());

        long rows = 0;
        if (updateValues != null) {

            String DCDXXTM = inputValues.getAsString("DCDXXTM");
            String ZZJGDM = inputValues.getAsString("ZZJGDM");
            String BGQ = inputValues.getAsString("BGQ");
            String DCTYPE = inputValues.getAsString("DCTYPE");
            String DCID = inputValues.getAsString("DCID");
            // The key comes from the merged request values, not from updateValues, so the
            // configured fields change columns without changing which row is matched.
            int count = database.updateRows("TB_PDA_DCDX", updateValues, primaryKeyWhere, new String[]{DCDXXTM, ZZJGDM, BGQ, DCID, DCTYPE});

            // Collapses the affected-row count to 1 or 0; any positive count is success.
            rows = count > 0 ? 1 : 0;
        }


        if(rows > 0) {

            // The output is the request values overlaid with the columns just written, so callers
            // see the record as it now stands.
            inputValues.putAll(updateValues);

            operateResult.setOutputValues(inputValues);
            res = true;
        } else {
            res = false;
        }


        return res;
    }



    /**
     * 清除所有附表
     *
     * @param operateRequest
     * @param database
     * @return
     */
    public boolean clearReportData(OperateRequest operateRequest, AppDatabase database) {

        boolean res = true;

        // Runs in order: the TB_PDA_DCDX row, TB_TBQK rows for every report of the type, the
        // linked physical tables, YCW or CJ_CW data, then the block-open rows. The first exception
        // skips the remaining steps. Steps that already ran are not undone here, and the method
        // returns false.
        try {

            ContentValues inputValues = new ContentValues();
            inputValues.putAll(operateRequest.getInputValues());

            if (operateRequest.getExtraValues() == null) {
                inputValues.putAll(new ContentValues());
            } else {
                inputValues.putAll(operateRequest.getExtraValues());
            }

            //删除定型信息
            deleteDcdx(inputValues, database);

            //删除调查情况数据
            deleteTbqkByReport(inputValues, database);

            //删除物理表
            deleteWlTables(inputValues, database);

            //删除债务
            deleteYcwData(inputValues, database);

            //删除附表打开
            deleteBlockOpen(inputValues, database);

        } catch (Exception ex) {
            res = false;
            ex.printStackTrace();
        }

        return res;

    }




    /**
     * 重置并更新调查对象
     * @param operateRequest
     * @param operateResult
     * @param appDatabase
     * @return
     */
    public boolean resetAndUpdateDcdx(OperateRequest operateRequest, OperateResult operateResult, AppDatabase appDatabase) {
        boolean res = true;

        try {

            ContentValues inputValues = new ContentValues();
            inputValues.putAll(operateRequest.getInputValues());

            if (operateRequest.getExtraValues() == null) {
                inputValues.putAll(new ContentValues());
            } else {
                inputValues.putAll(operateRequest.getExtraValues());
            }

            //重置调查情况数据
            resetTbqkStatus(inputValues , appDatabase);

            //删除所有不存在调查情况的数据
            deleteTbqkByType(inputValues, appDatabase);

            //删除物理表
            deleteWlTables(inputValues, appDatabase);

            //删除债务
            deleteYcwData(inputValues, appDatabase);

            //删除附表打开
            deleteBlockOpen(inputValues, appDatabase);

            // touchDcdx stamps CQSJ and returns the same inputValues object, so the key read below
            // is the request's key.
            ContentValues updateValues = touchDcdx(inputValues, appDatabase);


            String DCDXXTM = updateValues.getAsString("DCDXXTM");
            String ZZJGDM = updateValues.getAsString("ZZJGDM");
            String BGQ = updateValues.getAsString("BGQ");
            String DCTYPE = updateValues.getAsString("DCTYPE");
            String DCID = updateValues.getAsString("DCID");

            ContentValues resetFBRecord = new ContentValues();
            resetFBRecord.put("TBZT", "0");
            resetFBRecord.put("SBZT", "0");
            // The record's own TBZT and SBZT go back to "0" after its child data was reset, with
            // no change to CQSJ beyond what touchDcdx just set.
            appDatabase.updateRows("TB_PDA_DCDX" , resetFBRecord ,
                    primaryKeyWhere,
                    new String[]{DCDXXTM, ZZJGDM, BGQ, DCID, DCTYPE});

            operateResult.setOutputValues(updateValues);


        } catch (Exception ex) {
            res = false;
            ex.printStackTrace();
        }
        return res;


    }

    /**
     * 保存数据
     * @param operateRequest
     * @param operateResult
     * @param database
     * @return
     */
    public boolean insertRecord(OperateRequest operateRequest, OperateResult operateResult, AppDatabase database) {
        boolean res = true;

        ContentValues inputValues = new ContentValues();
        inputValues.putAll(operateRequest.getInputValues());

        if (operateRequest.getExtraValues() == null) {
            inputValues.putAll(new ContentValues());
        } else {
            inputValues.putAll(operateRequest.getExtraValues());
        }

        inputValues.put("CQSJ", System.currentTimeMillis());

        long rows = 0;


        // replaceRow both creates a new record and overwrites an existing one with the same key,
        // depending on the table's constraints; the full merged map is written.
        rows = database.replaceRow("TB_PDA_DCDX", null, inputValues);

        if(rows > 0) {

            operateResult.setOutputValues(inputValues);
            res = true;
        } else {
            res = false;
        }


        return res;
    }

    /**
     * 更新数据：以输入数据（附加数据优先）按主键更新调查对象记录
     * @param operateRequest
     * @param operateResult
     * @param database
     * @return
     */
    public boolean updateRecord(OperateRequest operateRequest, OperateResult operateResult, AppDatabase database) {
        boolean res = true;

        ContentValues inputValues = new ContentValues();
        inputValues.putAll(operateRequest.getInputValues());

        if (operateRequest.getExtraValues() != null) {
            inputValues.putAll(operateRequest.getExtraValues());
        }

        inputValues.put("CQSJ", System.currentTimeMillis());

        String DCDXXTM = inputValues.getAsString("DCDXXTM");
        String ZZJGDM = inputValues.getAsString("ZZJGDM");
        String BGQ = inputValues.getAsString("BGQ");
        String DCTYPE = inputValues.getAsString("DCTYPE");
        String DCID = inputValues.getAsString("DCID");
        // Every merged column, the key columns included, is written to the row matched by the key.
        // Zero matched rows returns false and leaves the OperateResult untouched.
        int count = database.updateRows("TB_PDA_DCDX", inputValues, primaryKeyWhere, new String[]{DCDXXTM, ZZJGDM, BGQ, DCID, DCTYPE});

        if (count > 0) {
            operateResult.setOutputValues(inputValues);
        } else {
            res = false;
        }

        return res;
    }

    /**
     * 按配置的sql执行操作，参数取自输入数据中对应字段，之后更新调查对象
     * @param operateRequest
     * @param dcdxConfig
     * @param operateResult
     * @param appDatabase
     * @return
     */
    public boolean resetAndUpdateDcdxRecord(OperateRequest operateRequest, DcdxConfig dcdxConfig, OperateResult operateResult, AppDatabase appDatabase) {

        // Set to an empty array before the try so that the catch block can still read it when
        // building the args fails.
        String[] args = new String[0];
        boolean res = true;
        try {
            ContentValues inputValues = new ContentValues();
            inputValues.putAll(operateRequest.getInputValues());

            if (operateRequest.getExtraValues() == null) {
                inputValues.putAll(new ContentValues());
            } else {
                inputValues.putAll(operateRequest.getExtraValues());
            }

            String sql = dcdxConfig.getOperateSql();
            String[] fields = dcdxConfig.getOperateSqlParams();
            List<String> params = new ArrayList<>();
            // Each configured parameter name is looked up in the merged values, so arguments line
            // up with the ? placeholders in order. For example, params [ZZJGDM, BGQ] give args
            // [value of ZZJGDM, value of BGQ]. A name missing from the map binds null.
            for (String field : fields) {
                params.add(inputValues.getAsString(field));
            }
            args = params.toArray(new String[params.size()]);

            Log.i("DcdxMainActivity", "the operate sql is : " + sql + " and the args is : " + Arrays.toString(args));
            appDatabase.execSqlWithArgs(sql, args);

            // After the configured SQL runs, CQSJ is refreshed and the merged values, now holding
            // CQSJ, become the output.
            operateResult.setOutputValues(touchDcdx(inputValues, appDatabase));
        } catch (Exception ex) {
            ex.printStackTrace();
            String joinedArgs = "";
            for (int i = 0; i < args.length; i++) {
                joinedArgs = joinedArgs + args[i] + ",";
            }
            res = false;
        }
        return res;
    }

    /**
     * 按配置的sql查询一条数据，参数取自输入数据中对应字段
     * @param operateRequest
     * @param dcdxConfig
     * @param operateResult
     * @param appDatabase
     * @return
     */
    public boolean queryOperateRecord(OperateRequest operateRequest, DcdxConfig dcdxConfig, OperateResult operateResult, AppDatabase appDatabase) {

        boolean res = true;
        try {
            ContentValues inputValues = new ContentValues();
            inputValues.putAll(operateRequest.getInputValues());
            if (operateRequest.getExtraValues() != null) {
                inputValues.putAll(operateRequest.getExtraValues());
            }

            String sql = dcdxConfig.getOperateSql();
            String[] fields = dcdxConfig.getOperateSqlParams();
            List<String> params = new ArrayList<>();
            // Parameters are built the same way as in resetAndUpdateDcdxRecord, but the SQL is run
            // as a query.
            for (String field : fields) {
                params.add(inputValues.getAsString(field));
            }

            // Only the first row of the configured query becomes the output; an exception while
            // building the arguments or querying returns false.
            operateResult.setOutputValues(appDatabase.queryFirstRow(sql, params.toArray(new String[params.size()])));
        } catch (Exception ex) {
            res = false;
            ex.printStackTrace();
        }
        return res;
    }




    /**
     * 根据关联字段来创建代码
     *
     * @param operateRequest
     * @param operateResult
     * @param appDatabase
     * @return
     */
    public boolean generateCognateCodes(OperateRequest operateRequest, OperateResult operateResult, AppDatabase appDatabase) {

        boolean res = true;
        try{
            ContentValues inputValues = new ContentValues();
            inputValues.putAll(operateRequest.getInputValues());

            if (operateRequest.getExtraValues() == null) {
                inputValues.putAll(new ContentValues());
            } else {
                inputValues.putAll(operateRequest.getExtraValues());
            }

            // One row per report of this DCTYPE that names a linked column; each is filled up to
            // its target count before CQSJ is refreshed.
            List<ContentValues> rows = getCognateReports(inputValues, appDatabase);

            for (ContentValues row : rows) {

                fillCognateRows(inputValues, appDatabase, row);
            }

            ContentValues touchedInputValues = touchDcdx(inputValues, appDatabase);

            operateResult.setOutputValues(touchedInputValues);
        }catch (Exception ex){
            res = false;
            ex.printStackTrace();
        }

        return res;
    }


    /**
     * 查询当前调查类型下设置了关联字段的附表
     *
     * @param inputValues
     * @param appDatabase
     * @return
     */
    public List<ContentValues> getCognateReports(ContentValues inputValues, AppDatabase appDatabase) {

        // COGNATE_FIELD must be neither NULL nor an empty string, so countCognateField always
        // receives some text to split.
        return appDatabase.queryRows("SELECT * FROM TB_PDA_DCDX_REPORT WHERE DCTYPE = ? AND COGNATE_FIELD NOTNULL AND COGNATE_FIELD != ''", new String[]{inputValues.getAsString("DCTYPE")});
    }

    /**
     * 填充数据
     *
     * @param inputValues
     * @param appDatabase
     * @param row
     */
    private void fillCognateRows(ContentValues inputValues, AppDatabase appDatabase, ContentValues row) {
        int cognateCount = countCognateField(inputValues, row, appDatabase);
        int existingCount = countExistingRows(inputValues, row, appDatabase);
        // The shortfall between the count the linked column asks for and the rows already in
        // TB_TBQK. For example, a target of 5 with 3 existing inserts 2 rows; a zero or negative
        // difference inserts nothing.
        int missingCount = cognateCount - existingCount;
        if (missingCount > 0) {


            for (int i = 0; i < missingCount; i++) {
                boolean res = insertTbqkRow(inputValues, row, appDatabase);
                if(!res) {
                    // Stops at the first row that cannot get a code, such as when nextCode has run
                    // out of codes, so no further inserts are tried for this report.
                    break;
                }
            }
        }
    }

    /**
     * 当前关联表字段为多少
     * @param inputValues
     * @param row
     * @param appDatabase
     * @return
     */
    public int countCognateField(ContentValues inputValues, ContentValues row, AppDatabase appDatabase) {
        String cognateField = row.getAsString("COGNATE_FIELD");
        int count = 0;
        if(StringUtils.isNotEmpty(cognateField)) {

            // COGNATE_FIELD holds "table.column": the part before the dot names the table to read
            // and the part after it names the column holding the count.
            String[] fields = cognateField.split("\\.");
            String tableName = fields[0];
            String tableColumn = fields[1];

            if(StringUtils.isNotEmpty(tableName) && StringUtils.isNotEmpty(tableColumn)) {

                // The table and column names are concatenated into the SQL, and the row is chosen
                // by the record's ZZJGDM and BGQ.
                ContentValues cv = appDatabase.queryFirstRow("SELECT " + tableColumn + " FROM " + tableName + " WHERE ZZJGDM = ? AND BGQ = ? ", new String[]{inputValues.getAsString("ZZJGDM"), inputValues.getAsString("BGQ")});

                if (cv != null && cv.size() > 0 && StringUtils.isNotEmpty(cv.getAsString(tableColumn))) {
                    // The stored text must parse as an int; a non-numeric value throws, which
                    // generateCognateCodes catches and turns into a false result. A missing or
                    // empty value counts as 0.
                    count = Integer.parseInt(cv.getAsString(tableColumn));
                }


            }
        }
        return count;
    }

    /**
     * 当前已存在多少条数据
     * @param inputValues
     * @param row
     * @param appDatabase
     * @return
     */
    public int countExistingRows(ContentValues inputValues, ContentValues row, AppDatabase appDatabase) {
        // queryString's "0" default makes an absent result count as zero rows before parsing.
        return Integer.parseInt(appDatabase.queryString("SELECT count(*) AS COUNT FROM TB_TBQK WHERE ZZJGDM = ? AND BH = ? AND BGQ = ? ", new String[]{inputValues.getAsString("ZZJGDM"), row.getAsString("BH"), inputValues.getAsString("BGQ")}, "0"));
    }

    /**
     * 插入数据
     * @param inputValues
     * @param row
     * @param appDatabase
     * @return
     */
    public boolean insertTbqkRow(ContentValues inputValues , ContentValues row , AppDatabase appDatabase) {

        boolean res = true;
        // A null or empty code means no code is left, and the method returns false without
        // inserting.
        String nextCode = nextCode(inputValues, row, appDatabase);
        if (StringUtils.isNotEmpty(nextCode)) {

            ContentValues cv = new ContentValues();
            if ("2".equals(row.getAsString("TABLE_TYPE"))) {

                // For TABLE_TYPE "2" the code is appended to the parent's DCDXXTM to form the
                // child's own DCDXXTM, which is what nextCode reads back for this type.
                cv.put("DCDXXTM", inputValues.getAsString("DCDXXTM") + nextCode);
                cv.put("ZZJGDM", inputValues.getAsString("ZZJGDM"));
                cv.put("BGQ", inputValues.getAsString("BGQ"));
                cv.put("TJJG", inputValues.getAsString("TJJG"));
                cv.put("TJJGJB", inputValues.getAsString("TJJGJB"));
                cv.put("BH", row.getAsString("BH"));
                cv.put("TBZT", "0");
                cv.put("SBZT", "0");


            } else if ("0".equals(row.getAsString("TABLE_TYPE"))) {


                // For TABLE_TYPE "0" the child's DCDXXTM is the ZZJGDM and the code goes in a
                // separate CODE column, which nextCode reads back for this type.
                cv.put("DCDXXTM", inputValues.getAsString("ZZJGDM"));
                cv.put("ZZJGDM", inputValues.getAsString("ZZJGDM"));
                cv.put("BGQ", inputValues.getAsString("BGQ"));
                cv.put("TJJG", inputValues.getAsString("TJJG"));
                cv.put("TJJGJB", inputValues.getAsString("TJJGJB"));
                cv.put("BH", row.getAsString("BH"));
                cv.put("CODE", nextCode);
                cv.put("TBZT", "0");
                cv.put("SBZT", "0");

            }


            appDatabase.insertRow("TB_TBQK", null, cv);
        } else {
            res = false;
        }
        return res;
    }

    /**
     * 下一个代码
     * @param inputValues
     * @param row
     * @param appDatabase
     * @return
     */
    public String nextCode(ContentValues inputValues, ContentValues row, AppDatabase appDatabase) {

        String CODE_LENGTH = inputValues.getAsString("CODE_LENGTH");
        int codeLength = 2;
        int max = 2;
        if (StringUtils.isNotEmpty(CODE_LENGTH)) {
            // CODE_LENGTH must be numeric text when present; an empty value and any negative value
            // both fall back to 2 digits.
            codeLength = Integer.parseInt(CODE_LENGTH);
        } else {
            codeLength = 2;
        }
        if (codeLength < 0) {
            codeLength = 2;
        }
        // max starts at 2 and gains one zero per digit. With 2 digits max is 200, and the starting
        // value max/2+1 is 101, whose text after the leading 1 is "01".
        for (int i = 0; i < codeLength; i++) {
            max *= 10;
        }

        int current = max / 2 + 1;

        String BH = row.getAsString("BH");
        String ZZJGDM = inputValues.getAsString("ZZJGDM");

        if ("2".equals(row.getAsString("TABLE_TYPE"))) {

            String sql = "SELECT  max(DCDXXTM) AS CODE  FROM TB_TBQK WHERE ZZJGDM = ? AND BH = ?";

            String lastCode = appDatabase.queryString(sql, new String[]{ZZJGDM, BH}, "");

            if(StringUtils.isNotEmpty(lastCode) && lastCode.length() > 3) {

                // Takes the last codeLength characters of the highest existing DCDXXTM as the
                // previous code. Only values longer than 3 characters are used; anything shorter
                // restarts at the first code.
                lastCode = lastCode.substring(lastCode.length() - codeLength, lastCode.length());
                // Prefixing "1" keeps leading zeros through the integer step. For example, a
                // previous code of "05" becomes 105, and adding one gives 106, which yields "06".
                int lastNum = Integer.parseInt("1" + lastCode) + 1;
                current = lastNum;

            } else {
                current = max / 2 + 1;
            }


        } else if ("0".equals(row.getAsString("TABLE_TYPE"))) {

            String sql = "SELECT  max(CODE) AS CODE  FROM TB_TBQK WHERE ZZJGDM = ? AND BH = ?";

            String lastCode = appDatabase.queryString(sql, new String[]{ZZJGDM, BH}, "");

            if(StringUtils.isNotEmpty(lastCode) && lastCode.length() >= codeLength) {

                // Here the whole stored CODE is taken as the previous code, and it must be at
                // least codeLength characters long. For example, "07" becomes 107+1=108, which
                // yields "08".
                int currentTemp = Integer.parseInt("1" + lastCode) + 1;

                current = currentTemp;

            } else {
                current = max / 2 + 1;
            }

        }
        String nc = null;
        // Once the next number reaches max, every code of this width is used up and null is
        // returned. For example, a previous code of "99" gives 199+1=200, which equals max with 2
        // digits, so the result is null.
        if (current < max) {
            nc = (current + "").substring(1);
        }

        return nc;
    }


    /**
     * 删除调查定型
     */
    public void deleteDcdx(ContentValues inputValues, AppDatabase appDatabase) {

        String DCDXXTM = inputValues.getAsString("DCDXXTM");
        String ZZJGDM = inputValues.getAsString("ZZJGDM");
        String BGQ = inputValues.getAsString("BGQ");
        String DCTYPE = inputValues.getAsString("DCTYPE");
        String DCID = inputValues.getAsString("DCID");

        // 判断本行数据是否存在
        int existingCount = appDatabase.queryCount("SELECT * FROM TB_PDA_DCDX WHERE "+ primaryKeyWhere,
                new String[]{DCDXXTM, ZZJGDM, BGQ, DCID, DCTYPE});

        // The delete runs only when a row with the full five-part key is found.
        if (existingCount != 0) {
            appDatabase.deleteRows("TB_PDA_DCDX",
                    primaryKeyWhere,
                    new String[]{DCDXXTM, ZZJGDM, BGQ, DCID, DCTYPE});
        }
    }

    /**
     * 删除附表数据
     */
    public void deleteTbqkByReport(ContentValues inputValues, AppDatabase appDatabase) {

        String ZZJGDM = inputValues.getAsString("ZZJGDM");
        String BGQ = inputValues.getAsString("BGQ");
        String DCTYPE = inputValues.getAsString("DCTYPE");

        // Removes every TB_TBQK row for this ZZJGDM and BGQ whose BH belongs to any report of the
        // DCTYPE, whatever that report's TABLE_TYPE.
        appDatabase.deleteRows("TB_TBQK", "ZZJGDM = ? AND BGQ = ? " +
                "AND BH IN (SELECT BH FROM TB_PDA_DCDX_REPORT WHERE DCTYPE = ?)", new String[]{ZZJGDM, BGQ, DCTYPE});
    }


    /**
     * 重置附表状态
     * @param inputValues
     * @param appDatabase
     */
    public void resetTbqkStatus(ContentValues inputValues, AppDatabase appDatabase) {

        String ZZJGDM = inputValues.getAsString("ZZJGDM");
        String BGQ = inputValues.getAsString("BGQ");
        String DCTYPE = inputValues.getAsString("DCTYPE");

        ContentValues cv = new ContentValues();
        cv.put("TBZT", "0");
        cv.put("SBZT", "0");

        // Only reports with TABLE_TYPE "1" have their child rows' TBZT and SBZT set back to "0";
        // the rows themselves stay.
        appDatabase.updateRows("TB_TBQK", cv,
                "ZZJGDM = ? AND BGQ = ? " +
                        "AND BH IN (SELECT BH FROM TB_PDA_DCDX_REPORT WHERE DCTYPE = ? AND TABLE_TYPE = ?)", new String[]{ZZJGDM, BGQ, DCTYPE, "1"});
    }

    /**
     * 删除附表记录
     * @param inputValues
     * @param appDatabase
     */
    public void deleteTbqkByType(ContentValues inputValues, AppDatabase appDatabase) {

        String ZZJGDM = inputValues.getAsString("ZZJGDM");
        String BGQ = inputValues.getAsString("BGQ");
        String DCTYPE = inputValues.getAsString("DCTYPE");

        // Only reports with TABLE_TYPE "2" lose their child rows here, which lets
        // generateCognateCodes insert them again from the first code.
        appDatabase.deleteRows("TB_TBQK", "ZZJGDM = ? AND BGQ = ? " +
                "AND BH IN (SELECT BH FROM TB_PDA_DCDX_REPORT WHERE DCTYPE = ? AND TABLE_TYPE = ?)", new String[]{ZZJGDM, BGQ, DCTYPE, "2"});
    }

    /**
     *删除对应物理表中的数据
     */
    public void deleteWlTables(ContentValues inputValues, AppDatabase appDatabase) {

        List<String> wlTableNames = getWlTableNames(inputValues, appDatabase);

        String ZZJGDM = inputValues.getAsString("ZZJGDM");
        String BGQ = inputValues.getAsString("BGQ");

        for (String wlTableName : wlTableNames) {
            // The table names come from configuration and go straight into the delete; all rows of
            // the record's ZZJGDM and BGQ are removed from each table.
            appDatabase.deleteRows(wlTableName, "ZZJGDM = ? AND BGQ = ?", new String[]{ZZJGDM, BGQ});
        }
    }


    /**
     * 获取物理表名称
     *
     * @param inputValues
     * @param appDatabase
     * @return
     */
    public static List<String> getWlTableNames(ContentValues inputValues, AppDatabase appDatabase) {

        List<ContentValues> rows = appDatabase.queryRows("SELECT WLBM FROM WL_CC_SJBDYBDGX WHERE BH IN " +
                "(SELECT BH FROM TB_PDA_DCDX_REPORT WHERE DCTYPE = ?)", new String[]{inputValues.getAsString("DCTYPE")});

        List<String> wlTableNames = new ArrayList<>();
        for (ContentValues row : rows) {

            // Every occurrence of "CJCL." is stripped from WLBM, so a name such as CJCL.T1 is
            // deleted from as T1 in the local database.
            wlTableNames.add(row.getAsString("WLBM").replace("CJCL.", ""));
        }
        return wlTableNames;
    }

    /**
     * 删除债务数据
     */
    public void deleteYcwData(ContentValues inputValues, AppDatabase appDatabase) {

        // SQLITE_MASTER lists the database's tables; the LIKE pattern selects those whose name
        // starts with YCW.
        List<ContentValues> tbs = appDatabase.queryRows("SELECT tbl_name FROM SQLITE_MASTER WHERE TYPE = 'table' " +
                "AND name like 'YCW%'", null);

        if (tbs.size() > 0) {


            for (ContentValues tb : tbs) {
                try {
                    // DWXTM is matched by ZZJGDM as a prefix, with no BGQ or DCTYPE filter. A
                    // failure on one table is printed, and the loop goes on to the next.
                    appDatabase.deleteRows(tb.getAsString("tbl_name"), "DWXTM like ? ", new String[]{inputValues.getAsString("ZZJGDM") + "%"});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {

            // Used only when no YCW table exists. The CWID values are found by DWXTM prefix, by
            // reports of the type and by BGQ, and each one is then removed from three CJ_CW
            // tables.
            List<ContentValues> errorRows = appDatabase.queryRows("SELECT CWID FROM CJ_CW_CWSJ WHERE DWXTM like ? " +
                    "AND BH IN (SELECT BH FROM TB_PDA_DCDX_REPORT WHERE DCTYPE = ?) AND BGQ = ?", new String[]{inputValues.getAsString("ZZJGDM") + "%", inputValues.getAsString("DCTYPE"), inputValues.getAsString("BGQ")});

            for (ContentValues errorRow : errorRows) {
                appDatabase.deleteRows("CJ_CW_CWSJ", "CWID = ?", new String[]{errorRow.getAsString("CWID")});
                appDatabase.deleteRows("CJ_CW_CWDW", "CWID = ?", new String[]{errorRow.getAsString("CWID")});
                appDatabase.deleteRows("CJ_CW_CWCL", "CWID = ?", new String[]{errorRow.getAsString("CWID")});
            }
        }
    }

    /**
     * 删除附表打开
     */
    public void deleteBlockOpen(ContentValues inputValues, AppDatabase appDatabase) {

        // Filtered by ZZJGDM and the type's report BH codes, with no BGQ condition, so entries for
        // every BGQ are removed.
        appDatabase.deleteRows("TB_PDA_REPORT_BLOCK_OPEN", "ZZJGDM = ? AND " +
                "BH IN (SELECT BH FROM TB_PDA_DCDX_REPORT WHERE DCTYPE = ?)", new String[]{inputValues.getAsString("ZZJGDM"), inputValues.getAsString("DCTYPE")});
    }



    /**
     * 更新调查对象的CQSJ时间戳，并写回传入的数据
     */
    public ContentValues touchDcdx(ContentValues operateRequest, AppDatabase appDatabase) {

        // Despite its name, the parameter is the merged values map, and it must hold all five key
        // columns.
        String DCDXXTM = operateRequest.getAsString("DCDXXTM");
        String ZZJGDM = operateRequest.getAsString("ZZJGDM");
        String BGQ = operateRequest.getAsString("BGQ");
        String DCID = operateRequest.getAsString("DCID");
        String DCTYPE = operateRequest.getAsString("DCTYPE");

        ContentValues updateValues = new ContentValues();
        updateValues.put("CQSJ", System.currentTimeMillis());

        appDatabase.updateRows("TB_PDA_DCDX", updateValues , "DCDXXTM = ? AND ZZJGDM = ? AND BGQ = ? AND DCID = ? AND DCTYPE = ?" , new String[]{DCDXXTM, ZZJGDM, BGQ, DCID, DCTYPE});

        // The argument is changed in place and also returned, so callers holding either reference
        // see the new CQSJ.
        operateRequest.putAll(updateValues);

        return operateRequest;

    }


    /**
     * 计算附加处理规则
     * @param DCTYPE
     * @param DCID
     * @param operateRule
     * @return
     */
    public ContentValues computeEditValues(String DCTYPE, String DCID, String operateRule) {

        // Rules come sorted by PXM. Each rule can read values produced by earlier rules through
        // context, so order decides which fields a later "+" rule can combine.
        List<ContentValues> rows = getEditRules(DCTYPE, operateRule);

        ContentValues context = new ContentValues();
        ContentValues result = new ContentValues();

        try{
            for(ContentValues row : rows) {

                String SJZ = row.getAsString("SJZ");
                String ZD = row.getAsString("ZD");

                // An SJZ containing select or SELECT is treated as a query whose first column
                // gives the value.
                if(SJZ.contains("select") || SJZ.contains("SELECT")) {

                    if(SJZ.contains("@")) {
                        // The whole SJZ is lowercased before @dcid is replaced with the DCID
                        // argument, and the lowercased text is what runs. Text with an @ but no
                        // @dcid runs unchanged.
                        String lowSJZ = SJZ.toLowerCase();
                        if(lowSJZ.contains("@dcid")) {
                            lowSJZ = lowSJZ.replace("@dcid", DCID);
                            SJZ = lowSJZ;
                        }
                    }

                    String value = queryFirstString(SJZ);
                    if(StringUtils.isNotEmpty(value)) {
                        // Every rule's value goes into context, with "" for a missing result, so
                        // later rules can read it; only rules with ISINSERT "1" reach the returned
                        // result.
                        context.put(ZD, value);
                    } else {
                        context.put(ZD,"");
                    }

                    String isInsert = row.getAsString("ISINSERT");
                    if("1".equals(isInsert)) {
                        if(StringUtils.isNotEmpty(value)) {
                            result.put(ZD,value);
                        } else {
                            result.put(ZD,"");
                        }
                    }
                } else {
                    String v = "";

                    // "A+B" joins the earlier context values of A and B, skipping parts that fail
                    // the StringUtils.isNotEmpty check. For example, A = "12" and B = "X" give "12X".
                    if(SJZ.contains("+")) {
                        String[] sjzs = SJZ.split("\\+");
                        for(int i = 0 ; i < sjzs.length ; i ++) {
                            String sjz = sjzs[i];
                            if(StringUtils.isNotEmpty(context.getAsString(sjz))) {
                                v += context.getAsString(sjz);
                            }
                        }
                    } else {
                        // Without a +, the value is whatever an earlier rule left in context under
                        // this same ZD, or "" if none did.
                        if(StringUtils.isNotEmpty(context.getAsString(ZD))) {
                            v = "" + context.getAsString(ZD);
                        }
                    }

                    if(StringUtils.isNotEmpty(v)) {
                        context.put(ZD, v);
                    } else {
                        context.put(ZD, "");
                    }

                    String isInsert = row.getAsString("ISINSERT");
                    if("1".equals(isInsert)) {
                        if(StringUtils.isNotEmpty(v)) {
                            result.put(ZD,v);
                        } else {
                            result.put(ZD,"");
                        }
                    }

                }
            }

        } catch (Exception ex) {
            // An exception, for example from a rule whose SJZ is null, stops at that rule and
            // returns only the values gathered before it.
            ex.printStackTrace();
        }
        return result;
    }


    /**
     * 查询附加处理规则
     * @param DCTYPE
     * @param operateRule
     * @return
     */
    public List<ContentValues> getEditRules(String DCTYPE, String operateRule) {

        // SJY "2" or "3" rules for this EDIT_TYPE and this type or ALL_TYPE. Rows with a null SJZ
        // are left out, and the rest are ordered by PXM for computeEditValues.
        List<ContentValues> rows = database.queryRows("SELECT * FROM TB_PDA_DCDX_EDIT WHERE (SJY = ? OR SJY = ?) AND EDIT_TYPE = ? AND (DCTYPE = ? OR  DCTYPE = ?) AND SJZ IS NOT NULL ORDER BY PXM",
                new String[]{"2", "3", operateRule , DCTYPE , "ALL_TYPE"});

        return rows;

    }
}
