package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;

/**
 * 添加分支机构点击事件
 */
class BranchCheckClickListener implements View.OnClickListener {

    final TwoDimensionBlockView owner;
    final ReportWriteDataDTO dto;
    final BlockDTO block;
    final ItemDTO item;

    /**
     * dto, block and item are passed unchanged to showAddCatalogDialog.
     */
    BranchCheckClickListener(TwoDimensionBlockView owner, ReportWriteDataDTO dto, BlockDTO block, ItemDTO item) {
        this.owner = owner;
        this.dto = dto;
        this.block = block;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An empty title list only shows the tip, and a non-empty one only opens the add dialog. A
        // null list is treated as empty and only shows the tip.
        if (owner.twoDimensionLogic.getData() == null || owner.twoDimensionLogic.getData().size() == 0) {
            //如果一个分支机构都没有，则提示
            DialogStyler.showMessage(owner.context, "提示！", "请先新增一个贵单位的分支机构");
        }
        if (owner.twoDimensionLogic.getData() != null &&
                owner.twoDimensionLogic.getData().size() > 0) {
            owner.showAddCatalogDialog(dto, block, item);
        }
    }
}
