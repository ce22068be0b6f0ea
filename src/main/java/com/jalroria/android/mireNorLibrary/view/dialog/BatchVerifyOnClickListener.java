/*
 * Handles the action bar's batch-check button: in batch mode it returns the presenter's values
 * through the callback, otherwise it checks the batch-check permission for the record's DCTYPE and
 * then shows a confirmation, starts the check, or shows the permission message.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import android.content.ContentValues;
import android.view.View;

import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util.QX_TYPE;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ClickUtils;

import app.validation.DialogHelper;

class BatchVerifyOnClickListener implements View.OnClickListener {

    final BaseMireNorDialog dialog;

    BatchVerifyOnClickListener(BaseMireNorDialog object) {
        this.dialog = object;
    }

    @Override
    public void onClick(View v) {
        // 检测连点单击时间过限制
        if (!ClickUtils.isRepeatClick(v, 3000L)) {
            // Clicks repeated within 3000 ms on this button are ignored. Every accepted click sets
            // lastAction to "ver", whichever branch runs, so the next dismiss reports it.
            if (dialog.batchMode) {
                dialog.callback.onDataSaved(dialog.presenter.getValues());
            } else {
                // 检测权限
                DbConfig config = PAD_PZ_QX_Util.checkQx(dialog.values,
                        QX_TYPE.BATCHVERIFY.toString(), dialog.values.getAsString("DCTYPE"));
                // 类单例模式，启动对话框
                DialogHelper helper = DialogHelper.getInstance();
                // A non-null result from parseTitleAndType leads to a confirmation dialog, and the
                // batch check is not started from here; a null result falls through to the enabled
                // flag, whose refusal text is config.getDirName().
                ContentValues values = helper.parseTitleAndType(config);
                if (values != null) {
                    helper.showConfirmDialog(dialog.getActivity(),
                            values, null, dialog.values);
                } else {
                    // 获取权限状态
                    if (config.getEnabled()) {
                        /*启动套表审核*/
                        dialog.startVerify();
                    } else {
                        DialogStyler.showMessageInActivity(dialog.context, dialog.getActivity(),
                                "提示", config.getDirName());
                    }
                }
            }
            // 修改方式
            dialog.lastAction = "ver";
        }
    }
}
