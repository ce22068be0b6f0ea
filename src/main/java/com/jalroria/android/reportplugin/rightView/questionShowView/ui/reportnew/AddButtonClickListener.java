/*
 * Handles a tap on a block's add icon by passing the clicked view's tag, read as the parent
 * ItemDTO, with the report data and block held from construction, to the owning
 * TwoDimensionBlockView's onAddClick.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;

class AddButtonClickListener implements View.OnClickListener {

    final TwoDimensionBlockView owner;
    final ReportWriteDataDTO reportData;
    final BlockDTO blockDTO;

    AddButtonClickListener(TwoDimensionBlockView owner, final ReportWriteDataDTO reportData, final BlockDTO block) {
        this.owner = owner;
        this.reportData = reportData;
        this.blockDTO = block;
    }

    @Override
    public void onClick(View view) {
        // Set before the repeat-click check, so the owner's finished flag becomes true even when
        // ClickUtils drops the tap as a repeat and no add happens.
        owner.finished.set(true);
        if (!ClickUtils.isRepeatClickDefault(view)) {
            ItemDTO tag = (ItemDTO) view.getTag();
            owner.onAddClick(reportData, tag, blockDTO);
        }
    }
}
