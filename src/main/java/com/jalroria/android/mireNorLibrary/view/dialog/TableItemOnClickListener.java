/*
 * Click listener for a standalone report row (tableType "1") that opens it through the
 * DataCallback.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import android.util.Log;
import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

/**
 * <p/>
 * 选择录入项的单击事件
 */
class TableItemOnClickListener implements View.OnClickListener {

    final BaseMireNorDialog dialog;
    final TableValueDto dto;

    TableItemOnClickListener(BaseMireNorDialog dialog,
                             TableValueDto dto) {
        this.dialog = dialog;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        /*检测连点单击时间过限制*/
        if (!ClickUtils.isRepeatClick(this.dialog.tableLayout, 2000L)) {
            // Clicks are dropped when ClickUtils reports a repeat on the shared tableLayout within
            // 2000 ms. Unlike sub-item rows, the dto is converted as it stands, without copying
            // tbdcdxxtm into xmid.
            this.dialog.setActionButtonEnabled(false);
            // Logs the click time under the base dialog's simple name.
            Log.i(BaseMireNorDialog.class.getSimpleName(), "the time is :" + System.currentTimeMillis());
            this.dialog.callback.onDataLoaded(TableValueDto.toValues(dto, true));
        }
    }

}
