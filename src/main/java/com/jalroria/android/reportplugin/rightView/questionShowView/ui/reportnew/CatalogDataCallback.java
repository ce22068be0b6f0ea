/*
 * Appends newly delivered catalog titles to the block's stored title data and redraws the title
 * adapter from the whole combined list.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.CatalogTitleCallback;

import java.util.List;

/**
 * 目录数据
 */
class CatalogDataCallback extends CatalogTitleCallback {

    final TwoDimensionBlockView owner;

    CatalogDataCallback(TwoDimensionBlockView owner) {
        this.owner = owner;
    }

    @Override
    public void onTitlesChanged(List<TwoDimensionTitleDTO> titles) {
        // The screen-item flag is set only while titles are appended and redrawn, and is cleared
        // again at the end.
        owner.twoDimensionLogic.setScreenItemOnclick(true);
        owner.twoDimensionLogic.getData().addAll(titles);
        owner.titleAdapter.setTitles(owner.twoDimensionLogic.getData(), true);
        owner.twoDimensionLogic.setScreenItemOnclick(false);
    }
}
