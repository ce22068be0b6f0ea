/*
 * Click listener for a header row's + button that asks the presenter to add a record for that
 * header's dto.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

class HeaderInputOnClickListener implements View.OnClickListener {

    final BaseMireNorDialog dialog;
    final TableValueDto dto;

    HeaderInputOnClickListener(BaseMireNorDialog object, TableValueDto data) {
        this.dialog = object;
        this.dto = data;
    }

    @Override
    public void onClick(View v) {
        // 判断防止窗口多开
        if (!ClickUtils.isRepeatClick(dialog.tableLayout, 2000L)) {
            // The repeat check above is keyed on the shared tableLayout, not the button, with the
            // same 2000 ms limit the row listeners use, so header and row clicks are checked
            // against one view.
            dialog.setActionButtonEnabled(false);
            // 新增记录
            dialog.presenter.addRecord(dto);
        }
    }
}
