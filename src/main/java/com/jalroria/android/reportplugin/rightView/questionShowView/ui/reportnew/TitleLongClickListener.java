/*
 * Long-press handler that asks to delete the title DTO stored in the view's tag. It turns auto
 * save off and marks the owner as long-pressed. A default title or one flagged isCanKeep restores
 * both and shows a toast instead. Any other title goes to the owner's confirm dialog, where
 * TitleDeleteTask restores them.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;

class TitleLongClickListener implements View.OnLongClickListener {
    final TwoDimensionTitleManager owner;
    
    TitleLongClickListener(TwoDimensionTitleManager owner) {
        this.owner=owner;
    }

    @Override
    public boolean onLongClick(View v) {
        v.clearFocus();
        ReportStaticState.autoSaveEnabled = false;
        owner.longPressed = true;
        final TwoDimensionTitleDTO title = (TwoDimensionTitleDTO) v.getTag();
        if (title.isDefault()) {
            ReportStaticState.autoSaveEnabled = true;
            ToastUtils.showToastDefault(owner.context, "默认项不能删除");
            owner.longPressed = false;
        } else if(title.isCanKeep()) {
            ReportStaticState.autoSaveEnabled = true;
            ToastUtils.showToastDefault(owner.context, title.getNotDeleteInfo()==null?"":title.getNotDeleteInfo());
            owner.longPressed = false;
        } else {
            owner.confirmDeleteTitle(title, v);
        }
        // True consumes the long press, so the title's click handler does not also fire.
        return true;
    }
}
