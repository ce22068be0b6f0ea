/*
 * Reacts to a check box change by passing the builder's widgets and the box's group settings to
 * CheckBoxByRadioButtonLogic. It then enables or disables the builder's paired child edit text to
 * match the box. The group settings come from JSON stored on the check box and are parsed again on
 * each change.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.reportlibrary.domain.dto.CellDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.CheckBoxGroupDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.CheckBoxByRadioButtonLogic;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtCheckBox;
import com.jalroria.android.reportlibrary.widget.ExtEditText;

import org.apache.commons.lang3.StringUtils;

class CheckBoxChangeListener implements ExtValueChangeListener {
    final CellDTO cell;
    final AbstractQuestionWidgetBuilder builder;

    CheckBoxChangeListener(AbstractQuestionWidgetBuilder builder, CellDTO cell) {
        this.builder = builder;
        this.cell = cell;
    }
    public void onExtValueChangedListener(View view, String oldValue, String newValue, int rotationMode, boolean isFieldTypeInt) {
        ExtCheckBox checkBox = (ExtCheckBox) view;
        String customQuestionData = checkBox.getCustomControl();
        CheckBoxByRadioButtonLogic logic = new CheckBoxByRadioButtonLogic();
        // The custom control JSON must parse into CheckBoxGroupDTO. A new logic object is made on
        // each call, so it holds no state between changes.
        CheckBoxGroupDTO checkBoxGroupDTO = JSON.parseObject(customQuestionData, CheckBoxGroupDTO.class);
        logic.setCheckBoxGroupOpt(builder.getWidgets(), checkBoxGroupDTO);
        // The paired field applies only if a child view exists and the cell's opposite-cell
        // setting is not empty.
        if (builder.childView != null && !StringUtils.isEmpty(cell.getItems_itemOppositeCell())) {
            if (builder.childView instanceof ExtEditText) {
                ExtEditText specialEditText = (ExtEditText) builder.childView;
                if (checkBox.isChecked()) {
                    specialEditText.setEnabled(true);
                    // Checking the box registers the builder again as the field's saved-value
                    // listener, each time it is checked.
                    specialEditText.setOnExtValueSavedListener(builder);
                } else {
                    // Unchecking drops focus before disabling and then empties the text, so the
                    // paired field keeps no value while the box is off.
                    specialEditText.clearFocus();
                    specialEditText.setEnabled(false);
                    specialEditText.setText("");
                }
            }
        }

    }
}
