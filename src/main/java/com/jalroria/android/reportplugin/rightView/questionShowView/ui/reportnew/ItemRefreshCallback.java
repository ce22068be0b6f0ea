/*
 * Refreshes an item's two-dimension data from newly delivered catalog titles, then redraws the
 * title adapter with those titles.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.CatalogTitleCallback;

import java.util.List;

/**
 * 目录数据刷新
 */
class ItemRefreshCallback extends CatalogTitleCallback {

    final TwoDimensionBlockView owner;
    final ItemDTO itemDto;

    ItemRefreshCallback(TwoDimensionBlockView owner, ItemDTO itemDto) {
        this.owner = owner;
        this.itemDto = itemDto;
    }

    @Override
    public void onTitlesChanged(List<TwoDimensionTitleDTO> titles) {
        owner.twoDimensionLogic.refreshItemDto(titles, itemDto);
        // Unlike CatalogDataCallback, the adapter is given the delivered list itself, not the
        // logic's stored data.
        owner.titleAdapter.setTitles(titles, true);
    }
}
