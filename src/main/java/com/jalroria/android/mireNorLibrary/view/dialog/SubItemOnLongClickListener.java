/*
 * Long-press listener for a sub-item row that asks the presenter to confirm deleting that record.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

class SubItemOnLongClickListener implements View.OnLongClickListener {

    TableValueDto dto;
    BaseMireNorDialog dialog;

    SubItemOnLongClickListener(BaseMireNorDialog dialog,
                               TableValueDto data) {
        this.dialog = dialog;
        this.dto = data;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean flag;

        // A repeat within 2000 ms returns true, consuming the press. An accepted press returns
        // false after starting the confirmation, leaving the event unconsumed, so Android may also
        // deliver the ordinary click on release, which then runs SubItemOnClickListener's own
        // repeat check.
        if (ClickUtils.isRepeatClick(this.dialog.tableLayout, 2000L)) {
            flag = true;
        } else {
            String xmid = this.dto.getTbdcdxxtm();
            // 构造主键
            if (xmid != null && !xmid.trim().isEmpty()) {
                this.dto.setXmid(xmid);
            }
            // 删除动作
            this.dialog.presenter.confirmDelete(this.dto);
            flag = false;
        }
        return flag;
    }
}
