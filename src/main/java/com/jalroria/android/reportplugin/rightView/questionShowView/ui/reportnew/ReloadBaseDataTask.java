/*
 * Performs the confirmed reload. It deletes the key's values from the database, its stored title
 * rows and its in-memory values. It then rebuilds the titles from the base register, swaps them
 * into the block's title data, redraws the adapter and refills the one-dimension values. Any
 * exception is printed and stops the sequence at that step.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.ReportQuestionDao;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.SaveValueToDBLogic;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 重新加载当前项目的底册数据
 */
class ReloadBaseDataTask extends DialogCallback {

    final ReloadBaseDataClickListener parent;

    ReloadBaseDataTask(ReloadBaseDataClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        try {
            // delValue takes a list of question keys; this one holds only the key being reloaded.
            List<String> oldQuestion = new ArrayList<>();
            oldQuestion.add(parent.key);
            // 删除所有的值
            new SaveValueToDBLogic().delValue(parent.dataDto, oldQuestion);
            // 删除保存的数据表头
            new ReportQuestionDao().deleteTitleDataWithDCDXXTM(parent.dataDto.getDcdxxtm(), parent.key);
            // 删除ReportWriteDataDTO中的值
            parent.dataDto.removeValues(parent.key);
            // 获取表头
            List<TwoDimensionTitleDTO> data = new TwoDimensionDataManagerLogic().getTwoDimensionValueWithDC(parent.dataDto, parent.itemDto, parent.blockDto);
            // The list is cleared and refilled in place rather than replaced, so any code holding
            // this list reference sees the new titles.
            parent.owner.twoDimensionLogic.getData().clear();
            parent.owner.twoDimensionLogic.getData().addAll(data);
            parent.owner.titleAdapter.setTitles(parent.owner.twoDimensionLogic.getData(), true);
            // Refills the one-dimension base-register values for key after the refresh.
            parent.owner.fillOneDimensionDc(parent.dataDto, parent.key);
        } catch (Exception e) {
            // Steps done before a failure are not undone; for example, if rebuilding the titles
            // throws, the stored values are already deleted while the titles on screen stay old.
            e.printStackTrace();
        }
    }
}
