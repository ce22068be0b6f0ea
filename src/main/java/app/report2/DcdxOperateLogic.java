/*
 * Runs configured report operations on a record. doOperate builds an OperateRequest and refreshes
 * status fields through ReportStatusCalculator. It then decides whether an edit dialog is needed,
 * checks permission and any confirm dialog, and hands off to the inherited execute path.
 * isOperateCanDo and doOperateSingle are overrides that screen and perform a single configuration
 * row. Results arrive in operateResult, which either chains the step named by the result message
 * or passes the result to the stored DcdxResultCallback. The callback and mContext are instance
 * state shared across calls, and mContext must be an Activity before any confirm dialog is shown.
 */
package app.report2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;

import app.report.DcdxRepository;
import app.report.ReportStatusCalculator;
import app.report.model.DcdxConfig;
import app.report.model.OperateRequest;
import app.report.model.OperateResult;
import app.validation.DialogHelper;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util;
import com.jalroria.android.operateLibrary.logicManager.baseLogic.OperateLogic;
import com.jalroria.android.operateLibrary.view.dialog.BaseDcdxOperateEditDialog;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public abstract class DcdxOperateLogic extends OperateLogic {
    protected Context mContext;
    public static DcdxOperateLogic instance;
    /**
     * Kept across calls. A doOperate call with a null callback reuses the last one, and while this
     * stays null, operations run without any dialog.
     */
    DcdxResultCallback dcdxOperateCallBack;
    DcdxRepository dcdxOperateDao = new DcdxRepository();
    ReportStatusCalculator dcdxGetAndSetDao = new ReportStatusCalculator();

    /**
     * 设置上下文
     *
     * @param context
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 操作入口
     *
     * @param inputValues
     *            操作的主键信息代表的记录数据
     * @param nextStep
     *            操作区分
     * @param scope
     *            所有操作记录范围
     * @param scopePrimaryKey
     *            所有操作的主键在表中的对应字段
     * @param view
     *            输入参数
     * @param callback
     *            回调
     */
    public void doOperate(ContentValues inputValues, String nextStep, String scope, ContentValues scopePrimaryKey,
                          View view, DcdxResultCallback callback) {
        // Only non-blank scope key values are copied into the extra values, so a key mapped to ""
        // or null is not passed on. The scope string travels as the callback tag.
        OperateRequest request = new OperateRequest();
        request.setInputValues(inputValues);
        request.setNextStep(nextStep);
        ContentValues scopePK = new ContentValues();
        Set<String> keys = scopePrimaryKey.keySet();
        for (String key : keys) {
            if (StringUtils.isNotBlank(scopePrimaryKey.getAsString(key))) {
                scopePK.put(key, scopePrimaryKey.getAsString(key));
            }
        }
        request.setExtraValues(scopePK);
        request.setCallbackTag(scope);
        doOperate(request, view, callback);
    }

    public void doOperate(ContentValues inputValues, String nextStep, String scope, ContentValues scopePrimaryKey,
                          DcdxResultCallback callback) {

        // Same as the overload above but without a view, so the view passed on is null.
        OperateRequest request = new OperateRequest();
        request.setInputValues(inputValues);
        request.setNextStep(nextStep);
        ContentValues scopePK = new ContentValues();
        Set<String> keys = scopePrimaryKey.keySet();
        for (String key : keys) {
            if (StringUtils.isNotBlank(scopePrimaryKey.getAsString(key))) {
                scopePK.put(key, scopePrimaryKey.getAsString(key));
            }
        }
        request.setExtraValues(scopePK);
        request.setCallbackTag(scope);
        doOperate(request, callback);
    }

    public void doOperate(OperateRequest request, View view, DcdxResultCallback callback) {
        // A null callback keeps the previously stored one, so chained calls from doOperate_next
        // still report to the original caller.
        if (callback != null) {
            this.dcdxOperateCallBack = callback;
        }
        if (this.dcdxOperateCallBack == null) {
            doOperateWithoutCallbackAndEdit(request);
        } else {
            try {
                long t = System.currentTimeMillis();
                ensureOperateAimsAndExecute(request, view);
                Log.i("TestTime", "ensureOperateAimsAndExecute总" + String.valueOf(System.currentTimeMillis() - t));
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including the missing DCID check, is handed to returnException
                // instead of reaching the caller.
                returnException(request, e);
            }
        }
    }

    public void doOperate(OperateRequest request, DcdxResultCallback callback) {
        if (callback != null) {
            this.dcdxOperateCallBack = callback;
        }
        if (this.dcdxOperateCallBack == null) {
            doOperateWithoutCallbackAndEdit(request);
        } else {
            try {
                long t = System.currentTimeMillis();
                ensureOperateAimsAndExecute(request, null);
                Log.i("TestTime", "ensureOperateAimsAndExecute总" + String.valueOf(System.currentTimeMillis() - t));
            } catch (Exception e) {
                e.printStackTrace();
                returnException(request, e);
            }
        }
    }

    /**
     * Chains a follow-up step. The previous output becomes the new input and the message becomes
     * the step. Extra values start empty, and the null callback keeps the stored one.
     */
    public void doOperate_next(OperateResult result, String scope) {
        OperateRequest request = new OperateRequest();
        request.setInputValues(result.getOutputValues());
        request.setNextStep(result.getMessage());
        request.setExtraValues(new ContentValues());
        request.setCallbackTag(scope);
        doOperate(request, null);
    }

    /**
     * Fills status values, then runs implementOperate with the step from ensureOperateStep. This
     * skips the edit dialog, the permission check and the confirm dialog. Exceptions become the
     * result of returnException, and the result is returned to the caller.
     */
    public OperateResult doOperateWithoutCallbackAndEdit(OperateRequest request) {
        OperateResult result = null;
        try {
            // 数据填充
            ContentValues setDCDXValue = dcdxGetAndSetDao.getDcdxStatus(request.getInputValues(), true);
            request.getInputValues().putAll(setDCDXValue);
            result = implementOperate(request, ensureOperateStep(request));
        } catch (Exception e) {
            result = returnException(request, e);
        }
        return result;
    }

    private void ensureOperateAimsAndExecute(OperateRequest request, View view) throws Exception {
        // 数据填充
        ContentValues setDCDXValue = dcdxGetAndSetDao.getDcdxStatus(request.getInputValues(), true);
        // Status values are merged into the caller's own input map, so later steps that reuse that
        // map see them.
        request.getInputValues().putAll(setDCDXValue);
        // Builds a separate merged copy in which extra values overwrite input values with the same
        // key. It feeds the edit check, the permission check and the dialogs, while the request
        // keeps inputs and extras apart.
        ContentValues inputValues = new ContentValues();
        inputValues.putAll(request.getInputValues());
        if (request.getExtraValues() == null) {
            request.setExtraValues(new ContentValues());
        }
        inputValues.putAll(request.getExtraValues());
        String dcid = inputValues.getAsString("DCID");
        String dctype = inputValues.getAsString("DCTYPE");
        boolean ifedit = ifNeedtoEdit(inputValues, request.getNextStep());
        // DCID must be present in the merged values. Without it the exception ends up in
        // doOperate's catch.
        if (StringUtils.isEmpty(dcid)) {
            throw new Exception("配置有误,需要调查入口配置");
        } else {
            if (!ifedit) {// 如果不需要编辑配置
                // Extras the caller supplied override the computed edit values; for example, a
                // scope key already in the extras wins over a computed one. The combined map is
                // then written back into both the request and the merged copy.
                ContentValues extra = dcdxOperateDao.computeEditValues(dctype, dcid, request.getNextStep());
                extra.putAll(request.getExtraValues());
                request.getExtraValues().putAll(extra);
                inputValues.putAll(extra);
                // The checkQx result decides the branch. A confirm dialog is shown if
                // parseTitleAndType finds one, the operation executes if the config is enabled,
                // and otherwise a cancel result is returned with getDirName as its hint.
                DbConfig dbConfig = PAD_PZ_QX_Util.checkQx(inputValues, request.getNextStep(), dctype);
                long t = System.currentTimeMillis();
                DialogHelper dch = DialogHelper.getInstance();
                ContentValues dialogCV = dch.parseTitleAndType(dbConfig);
                if (dialogCV != null) {// 先处理配置二次弹窗
                    // Passes this logic and the merged copy to the dialog. The cast needs mContext
                    // to be an Activity.
                    dch.showConfirmDialog((Activity) mContext, dialogCV, this, inputValues);
                } else if (dbConfig.getEnabled()) {
                    executetOperate(request, view);
                    Log.i("TestTime", "executetOperate" + String.valueOf(System.currentTimeMillis() - t));
                } else {
                    String msg = dbConfig.getDirName();
                    OperateResult result = new OperateResult();
                    result.setResultType(OperateLogic.OperateResultType.CANCEL);
                    // 设置返回的数据
                    result.setInputValues(request.getInputValues());
                    result.setOutputValues(request.getInputValues());
                    result.setHint(msg);
                    // 返回结果
                    operateResult(request, result);
                }

            } else {// 需要编辑
                   // 显示编辑框并录数
                BaseDcdxOperateEditDialog dialog = getDcdxOperateEditDialog();
                // The callback gets the same merged copy, so the permission and confirm steps
                // after editing use the same values.
                dialog.setData(request, new DcdxEditCallback(this, request, inputValues));
                showEditDialog(dialog);
            }
        }
    }

    /**
     * Subclasses decide how and where the edit dialog appears.
     */
    public abstract void showEditDialog(BaseDcdxOperateEditDialog dialog);

    /**
     * 判断是否需要编辑
     *
     * @param inputVal
     * @param nextStep
     * @return
     */
    private boolean ifNeedtoEdit(ContentValues inputVal, String nextStep) {
        // Reads DCTYPE even though the local is named dcid. If StringUtils.isEmpty accepts it, editing
        // is assumed without a lookup. Otherwise editing is needed only when getEditRows returns a
        // non-empty list.
        String dcid = inputVal.getAsString("DCTYPE");
        if (!StringUtils.isEmpty(dcid)) {
            List<ContentValues> list = dcdxOperateDao.getEditRows(dcid, nextStep);
            if (list == null || list.size() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取弹出框对象
     */

    public abstract BaseDcdxOperateEditDialog getDcdxOperateEditDialog();

    @Override
    protected void operateResult(OperateRequest request, OperateResult result) {
        // 处理流程继续
        long t = System.currentTimeMillis();
        // A non-empty message names another step. Results chain through doOperate_next until one
        // comes back with an empty message, and only that final result, or a null one, reaches the
        // callback.
        if (result != null && StringUtils.isNotEmpty(result.getMessage())) {
            doOperate_next(result, request.getCallbackTag());
        } else {// 将结果直接返回
            dcdxOperateCallBack.returnResult(request, result);
            Log.i("TestTime", "BaseDcdxOperateLogic_operateResult" + String.valueOf(System.currentTimeMillis() - t));
        }
    }

    /***************************************************/

    @Override
    public boolean isOperateCanDo(DcdxConfig config, OperateRequest request) {
        // Screens a merged copy in which extras overwrite inputs, so scope and edited values are
        // the ones checked.
        ContentValues inputValues = new ContentValues();
        inputValues.putAll(request.getInputValues());
        if (request.getExtraValues() == null) {
            inputValues.putAll(new ContentValues());
        } else {
            inputValues.putAll(request.getExtraValues());
        }
        try {
            String[] screenFields = config.getScreenFields();
            String[] screenTypes = config.getScreenTypes();
            String[] screenValues = config.getScreenValues();
            // If any of the three screen arrays is empty, the product is zero and the row is
            // allowed without screening. Otherwise the loop covers only as many positions as the
            // shortest array.
            if (screenFields.length * screenTypes.length * screenValues.length == 0) {
                return true;
            }
            for (int i = 0; i < screenFields.length && i < screenTypes.length && i < screenValues.length; i++) {
                String sf = screenFields[i];
                String st = screenTypes[i];
                String sv = screenValues[i];
                // Each screen field has the form TABLE.FIELD, and only the first two parts are
                // used. A field without a dot, or one whose table part fails StringUtils.equals against
                // TB_PDA_DCDX, rejects the operation. Otherwise the part after the dot is looked
                // up in the merged values.
                String[] screenFieldsSplit = sf.split("\\.");
                if (screenFieldsSplit.length >= 2) {
                    String tablename = screenFieldsSplit[0];
                    String fieldName = screenFieldsSplit[1];
                    if (StringUtils.equals("TB_PDA_DCDX", tablename)) {
                        // For example, fields ["TB_PDA_DCDX.STATUS"], types ["="] and values ["1"]
                        // pass the merged STATUS value, "=" and "1" to ifFieldEquelVal. A false
                        // answer rejects the row.
                        if (!ifFieldEquelVal(inputValues.getAsString(fieldName), st, sv)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected boolean doOperateSingle(OperateRequest request, DcdxConfig config, OperateResult result,
            AppDatabase db) throws Exception {
        // 按配置更新字段
        request.setInputValues(changeDcdx(config, request.getInputValues()));
        boolean success = false;
        // operateType is matched as text, and each listed code chooses one repository call. There
        // is no code "9", and any unlisted value throws.
        switch (config.getOperateType()) {
        case "1":
            success = dcdxOperateDao.insertDcdx(request, result, db);
            break;
        case "2":
            success = dcdxOperateDao.updateDcdx(request, config, result, db);
            break;
        case "3":
            success = dcdxOperateDao.clearReportData(request, db);
            break;
        case "4":
            success = dcdxOperateDao.resetAndUpdateDcdx(request, result, db);
            break;
        case "5":
            success = dcdxOperateDao.insertRecord(request, result, db);
            break;
        case "6":
            success = dcdxOperateDao.generateCognateCodes(request, result, db);// 生成同源编号
            break;
        case "7":
            success = dcdxOperateDao.resetAndUpdateDcdxRecord(request, config, result, db);// 执行指定的sql语句
            break;
        case "8":
            success = dcdxOperateDao.updateRecord(request, result, db);
            break;
        case "10":
            success = dcdxOperateDao.queryOperateRecord(request, config, result, db);
            break;
        default:
            throw new Exception("操作类型配置缺失");
        }
        // Only successful rows add their configuration to the result log.
        if (success) {
            result.appendConfigLog(config);
        }
        return success;
    }

    /**
     * 用配置的重置字段和值覆盖数据, 返回新的副本
     *
     * @param config
     * @param src
     * @return
     */
    private static ContentValues changeDcdx(DcdxConfig config, ContentValues src) {
        // When a reset array is empty or the two differ in length, src itself is returned
        // unchanged. Otherwise a copy gets each field set to the value at the same index. For
        // example, fields ["STATUS","FLAG"] with values ["2","0"] give STATUS "2" and FLAG "0",
        // stored as strings.
        ContentValues dcdx = src;
        if (config.getResetFields().length > 0 && config.getResetValues().length > 0
                && config.getResetFields().length == config.getResetValues().length) {
            dcdx = new ContentValues();// 复制一份, 不修改原数据
            dcdx.putAll(src);
            for (int i = 0; i < config.getResetFields().length; i++) {
                dcdx.put(config.getResetFields()[i], config.getResetValues()[i]);
            }
        }
        return dcdx;
    }

}
