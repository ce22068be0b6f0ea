/*
 * Saves a widget's new value, then refreshes the question's displayed text. Each change first goes
 * to builder.onValueChangedInternal with the question, block, save flag, widget and report DTO.
 * The question view is then looked up in builder.getQuestionViews and redrawn by
 * showUnderlinedText with the field name, new value and label.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.QuestionDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * 示例描述：控件值变更保存数据监听器
 * 
 */
class ValueChangeSaveListener implements ExtValueChangeListener{
    
    /** blockDto */
    final BlockDTO block;
    
    final AbstractQuestionWidgetBuilder builder;
    
    /**
     * 问题
     */
    
    final QuestionDTO question;
    
    /**
     * Passed through unchanged to onValueChangedInternal; the display refresh below runs whatever
     * its value.
     */
    final boolean saveEnabled;
    
    final ExtWidgetInterface widget;
    
    /** 报表数据实体对象 */
    final ReportWriteDataDTO dto;
    
    /**
     * fieldName and label are fixed per listener and are sent with each new value to
     * showUnderlinedText.
     */
    final String fieldName;
    
    final String label;
    
    ValueChangeSaveListener(AbstractQuestionWidgetBuilder builder,
                                   QuestionDTO question, BlockDTO block,
                                   boolean saveEnabled, ExtWidgetInterface widget,
                                   ReportWriteDataDTO dto, String fieldName, String label) {
        this.builder = builder;
        this.question = question;
        this.block = block;
        this.saveEnabled = saveEnabled;
        this.widget = widget;
        this.dto = dto;
        this.fieldName = fieldName;
        this.label = label;
    }

    /**
     * The value is saved before the UI is refreshed. The key is built from the widget's table,
     * column and record id, and it must match the key under which getQuestionViews stored the view,
     * or the lookup finds no view.
     */
    @Override
    public void onExtValueChangedListener(View view, String oldVal, String newVal, int changedId,
                                          boolean hasFocus) {
        
        builder.onValueChangedInternal(newVal, question, block, saveEnabled, widget, dto);
        // 更新UI值
        String key = CreateKeyUtil.createKey(widget.getTableName(), widget.getColumnName(),
                                             widget.getRecordId());
        // The view map is fetched from the builder on every change rather than held by this
        // listener.
        View questionView = builder.getQuestionViews().get(key);
        builder.showUnderlinedText(questionView, fieldName, newVal, label);
    }
}
