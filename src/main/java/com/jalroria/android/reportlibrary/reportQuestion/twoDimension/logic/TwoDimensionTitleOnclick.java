/*
 * Base callback for title bar events of a two-dimension table. Every method has an empty body, so
 * a subclass overrides only the events it handles. The three check-click overloads differ only in
 * whether a content layout and the added-by-hand flag are passed.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic;

import android.widget.LinearLayout;

import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;

import java.util.List;

/**
 * 双向表--标题栏点击事件
 */
public abstract class TwoDimensionTitleOnclick {

    public void onTwoDimensionTitleCheckClick(TwoDimensionTitleDTO tableTitleItemDTO,
                                              TwoDimensionTitleDTO titleDTOSelected,
                                              int positionSelected,
                                              LinearLayout tableItemContent,
                                              boolean isAddByHand) {

    }

    public void onTwoDimensionTitleCheckClick(TwoDimensionTitleDTO tableTitleItemDTO,
                                              TwoDimensionTitleDTO titleDTOSelected,
                                              int positionSelected,
                                              LinearLayout tableItemContent) {

    }

    public void onTwoDimensionTitleCheckClick(TwoDimensionTitleDTO tableTitleItemDTO,
                                              TwoDimensionTitleDTO titleDTOSelected,
                                              int positionSelected,
                                              boolean isAddByHand) {
    }

    /**
     * Called with the title whose delete action was triggered.
     */
    public void onTwoDimensionTitleDelClick(TwoDimensionTitleDTO titleDTO) {

    }

    //可选中的列的内容改变时触发该事件
    public void onTwoDimensionDataChange(List<TwoDimensionTitleDTO> twoDimensionTitleDTOList) {

    }

    /**
     * Receives the title bar's new height.
     */
    public void onTwoDimensionTitleHeightChange(int height) {

    }

}
