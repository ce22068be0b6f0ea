/*
 * Declares a base class of UI callbacks that question data logic can call to change view
 * visibility, enable or disable views, refresh blocks and clear a block for a skip rule. Every
 * method body here is empty, so a hook that a subclass does not override does nothing when called.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;

import java.util.List;

public abstract class AbstractQuestionDataLogicUpdateUI {

    public void setViewVisible(ItemDTO itemDTO, String recordId, String columnName, int style) {

    }

    public void setViewVisible(String tableName, String columnName, String recordId, int style) {

    }

    public void refreshTwoDimensionBlock(ItemDTO itemDTO) {

    }

    /**
     * 设置view组件是否可以使用
     */
    public void setViewEnable(QuestionViewMvpConnectDTO changeModel) {

    }

    public void setViewsEnable(List<QuestionViewMvpConnectDTO> changeModels) {
    }

    public void clearBlockDealSkip(SkipDTO skipDTO) {

    }

    public void refreshBlocks() {

    }
}
