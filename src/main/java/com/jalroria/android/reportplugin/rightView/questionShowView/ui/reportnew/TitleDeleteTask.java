/*
 * Dialog callback for the title delete prompt. Both execute and cancel turn autoSaveEnabled back
 * on, undoing what TitleLongClickListener switched off. Execute removes database data only for
 * titles marked isScreenItem, then asks the owner to delete the title. Cancel also clears the
 * owner's longPressed flag.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;

class TitleDeleteTask extends DialogCallback {
    final TwoDimensionTitleDTO dto;
    final TwoDimensionTitleManager owner;
    
    TitleDeleteTask(TwoDimensionTitleManager owner, TwoDimensionTitleDTO dto) {
        super();
        this.owner=owner;
        this.dto=dto;
    }

    @Override
    public void execute() {
        ReportStaticState.autoSaveEnabled = true;
        if (dto.isScreenItem()) {
            owner.logic.removeTwoDimensionTableDataForDB(dto, owner.bgq);
        }
        owner.onTwoDimensionTitleDelClick(dto);
    }
    
    @Override
    public void cancel() {
        ReportStaticState.autoSaveEnabled = true;
        owner.longPressed = false;
        super.cancel();
    }
}
