/*
 * Recomputes an age through AgeManagerLogic when a watched field gets a four-character value, but
 * only while the first entry of a shared flag array is set. The builder's widget map is read at
 * call time.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.reportQuestion.logic.AgeManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

class AgeYearChangeListener implements ExtValueChangeListener {
    /**
     * The flag is read on each change, so a value set later through the same array takes effect
     * without registering the listener again.
     */
    final boolean[] ageFlags;
    final AgeManagerLogic ageLogic;
    final ExtWidgetInterface widget;
    final AbstractQuestionWidgetBuilder builder;

    AgeYearChangeListener(AbstractQuestionWidgetBuilder builder, boolean[] ageFlags, AgeManagerLogic ageLogic, ExtWidgetInterface widget) {
        this.builder = builder;
        this.ageFlags = ageFlags;
        this.ageLogic = ageLogic;
        this.widget = widget;
    }
    @Override
    public void onExtValueChangedListener(View view, String oldValue, String newValue, int rotationMode, boolean isFieldTypeInt) {
        // For example "1990" triggers the recompute and "199" does not; newValue must not be null.
        if (newValue.length() == 4 && ageFlags[0]) {
            ageLogic.setJsAge(widget, builder.widgetsByKey);
        }

    }
}
