/*
 * Click listener for a sub-item row that opens that record through the DataCallback.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import org.apache.commons.lang3.StringUtils;

class SubItemOnClickListener implements View.OnClickListener {

    final BaseMireNorDialog dialog;
    final TableValueDto dto;

    SubItemOnClickListener(BaseMireNorDialog object, TableValueDto data) {
        this.dialog = object;
        this.dto = data;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isRepeatClick(this.dialog.tableLayout, 2000L)) {
            // Passes the same shared tableLayout and 2000 ms limit as the other row listeners.
            this.dialog.setActionButtonEnabled(false);
            // 获取当前主键ID
            if (StringUtils.isNotBlank(dto.getTbdcdxxtm())) {
                // The dto's tbdcdxxtm becomes its xmid before conversion, so the values sent to
                // onDataLoaded point at this sub-item; this changes the dto that the row's
                // long-click listener also holds. A blank tbdcdxxtm leaves xmid as it was.
                dto.setXmid(dto.getTbdcdxxtm());
            }
            this.dialog.callback.onDataLoaded(TableValueDto.toValues(dto, true));
        }
    }
}
