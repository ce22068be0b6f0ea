/*
 * Handles value changes for amount fields. Each new value first goes to the builder's shared
 * onValueChangedInternal handler, like the other value listeners. Then, when the widget is an
 * ExtEditText, the converted amount is redrawn into rmbView using a multiplier read from the
 * conversion config.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.QuestionDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.RMBConversionDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.RMBConversionLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import org.apache.commons.lang3.StringUtils;

class RmbValueChangeListener implements ExtValueChangeListener {
    final AbstractQuestionWidgetBuilder builder;
    final QuestionDTO question;
    final BlockDTO block;
    final boolean readOnly;
    final ExtWidgetInterface widget;
    final ReportWriteDataDTO writeData;
    /**
     * May be null, in which case the multiplier stays 1.
     */
    final RMBConversionDTO rmbConversion;
    /**
     * Optional shared conversion logic; when null, a fresh RMBConversionLogic is created on every
     * change.
     */
    final RMBConversionLogic rmbLogic;
    final TextView rmbView;

    RmbValueChangeListener(AbstractQuestionWidgetBuilder builder, QuestionDTO question, BlockDTO block, boolean readOnly, ExtWidgetInterface widget, ReportWriteDataDTO writeData, RMBConversionDTO rmbConversion, RMBConversionLogic rmbLogic, TextView rmbView) {
        this.builder = builder;
        this.question = question;
        this.block = block;
        this.readOnly = readOnly;
        this.widget = widget;
        this.writeData = writeData;
        this.rmbConversion = rmbConversion;
        this.rmbLogic = rmbLogic;
        this.rmbView = rmbView;
    }

    public void onExtValueChangedListener(View view, String oldValue, String newValue, int position, boolean changed) {
        // The builder handles the new value first, and only then is the conversion display
        // updated.
        this.builder.onValueChangedInternal(newValue, this.question, this.block, this.readOnly, this.widget, this.writeData);
        // Widgets that are not ExtEditText get only the builder call and no conversion display.
        if ((this.widget instanceof ExtEditText)) {
            // The multiplier is 1 when there is no conversion config. When getMultiple is not empty,
            // it must hold an integer, because parseInt throws
            // NumberFormatException on text like "10.0".
            int unit = 1;
            if (this.rmbConversion != null) {
                if (StringUtils.isNotEmpty(this.rmbConversion.getMultiple())) {
                    // Example: a multiple of "10000" passes unit 10000 to rMBConversion, and an
                    // empty string keeps 1.
                    unit = Integer.parseInt(this.rmbConversion.getMultiple());
                }
            }

            if (this.rmbLogic != null) {
                // The widget is cast to EditText, which the ExtEditText check above makes
                // possible, and the result text goes to rmbView.
                this.rmbLogic.rMBConversion(((EditText) this.widget), unit, this.rmbView);
            } else {
                new RMBConversionLogic().rMBConversion(((EditText) this.widget), unit, this.rmbView);
            }
        }

    }
}
