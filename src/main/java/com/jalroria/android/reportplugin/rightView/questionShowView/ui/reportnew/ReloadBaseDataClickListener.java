/*
 * Asks the user to confirm reloading the base-register data for one question key. It passes itself
 * to ReloadBaseDataTask as the confirm callback, which reads the captured owner, key, write data,
 * item and block.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;

/**
 * 重新加载当前项目的底册数据
 */
class ReloadBaseDataClickListener implements View.OnClickListener {

    final TwoDimensionBlockView owner;
    /**
     * Question key whose saved values and stored title rows the reload deletes and rebuilds.
     */
    final String key;
    final ReportWriteDataDTO dataDto;
    final ItemDTO itemDto;
    final BlockDTO blockDto;

    ReloadBaseDataClickListener(TwoDimensionBlockView owner, String key, ReportWriteDataDTO dataDto, ItemDTO itemDto, BlockDTO blockDto) {
        this.owner = owner;
        this.key = key;
        this.dataDto = dataDto;
        this.itemDto = itemDto;
        this.blockDto = blockDto;
    }

    @Override
    public void onClick(View v) {
        // The listener itself carries all state the task needs, so the task holds only a reference
        // to it.
        DialogStyler.showConfirm(owner.context,
                "提示",
                "请确认是否重新加载项目底册数据，重新加载将会清空当前录入的全部项目数据，并重新加载底册数据！",
                new ReloadBaseDataTask(this));
    }
}
