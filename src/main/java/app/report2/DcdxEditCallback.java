/*
 * Receives the edit dialog's answer for one request. It either reports a cancel or runs the same
 * permission check, confirm dialog and execute steps that DcdxOperateLogic uses when no editing is
 * needed. It holds the logic, the request and the merged input copy built in
 * ensureOperateAimsAndExecute.
 */
package app.report2;

import android.app.Activity;
import android.content.ContentValues;

import app.report.model.OperateRequest;
import app.report.model.OperateResult;
import app.validation.DialogHelper;

import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util;
import com.jalroria.android.operateLibrary.logicManager.baseLogic.OperateLogic;
import com.jalroria.android.operateLibrary.view.dialog.DialogEditCallback;

class DcdxEditCallback implements DialogEditCallback {
    final OperateRequest request;
    final DcdxOperateLogic logic;
    /**
     * Merged input and extra values. Edited values are added to it only in the confirm branch,
     * where this map is handed to the dialog.
     */
    final ContentValues values;

    DcdxEditCallback(DcdxOperateLogic logic, OperateRequest request, ContentValues values) {
        this.logic = logic;
        this.request = request;
        this.values = values;
    }

    /**
     * 编辑框返回回调, 两个参数都为null时按取消处理
     * 
     * @param extra
     *            编辑后的数据
     * @param extraValues
     *            编辑输入的值
     */
    @Override
    public void updateValues(ContentValues extra, ContentValues extraValues) {
        if (extra == null && extraValues == null) {
            OperateResult result = new OperateResult();
            result.setResultType(OperateLogic.OperateResultType.CANCEL);
            // 设置返回的数据
            result.setInputValues(request.getInputValues());
            // A cancel returns the unchanged input as the output too, so the caller gets the
            // record back as it was.
            result.setOutputValues(request.getInputValues());
            // 返回结果
            logic.operateResult(request, result);
        } else {
            // The permission lookup uses the edited values and takes DCTYPE from them, not from
            // the original input.
            DbConfig dbConfig = PAD_PZ_QX_Util.checkQx(extra, request.getNextStep(), extra.getAsString("DCTYPE"));
            DialogHelper dch = DialogHelper.getInstance();
            ContentValues dialogCV = dch.parseTitleAndType(dbConfig);
            if (dialogCV != null) {// 先处理配置二次弹窗
                // Edited values go into both the request and the dialog's map, so the operation
                // run after confirming sees them.
                request.getExtraValues().putAll(extraValues);
                values.putAll(extraValues);
                dch.showConfirmDialog((Activity) logic.mContext, dialogCV, logic, values);
            } else if (dbConfig.getEnabled()) {
                request.getExtraValues().putAll(extraValues);
                logic.executetOperate(request);
            } else {
                String msg = dbConfig.getDirName();
                OperateResult result = new OperateResult();
                result.setResultType(OperateLogic.OperateResultType.CANCEL);
                // 设置返回的数据
                result.setInputValues(request.getInputValues());
                result.setOutputValues(request.getInputValues());
                result.setHint(msg);
                // 返回结果
                logic.operateResult(request, result);
            }
        }
    }

}
