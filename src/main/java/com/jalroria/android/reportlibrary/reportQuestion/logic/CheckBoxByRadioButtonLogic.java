/*
 * Limits how many check boxes in one group can be selected. Group members are found among all
 * widgets by parsing each check box's custom-control JSON into CheckBoxGroupDTO and comparing
 * group numbers. `setCheckBoxGroupOpt` counts the checked members and, once the limit is reached,
 * disables the unchecked ones; otherwise it re-enables every member. Two check box types are
 * recognised, each with its own notion of "checked". The two count helpers work on the same group
 * list.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.CheckBoxGroupDTO;
import com.jalroria.android.reportlibrary.widget.ExtCheckBox;
import com.jalroria.android.reportlibrary.widget.ExtCheckBoxByRadioButton;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CheckBoxByRadioButtonLogic {

    /**
     * @param checkBoxSet 相同 checkboxgroup 集合
     * @return int 不可点 checkbox数目
     */
    public int getUnClickableCount(List<CheckBox> checkBoxSet) {
        // Counts group members whose isClickable() is false.
        int count = 0;
        for (CheckBox cb : checkBoxSet) {
            if (!cb.isClickable()) {
                count++;
            }
        }
        return count;
    }

    /**
     * @param checkBoxSet 相同 checkboxgroup 集合
     * @return int 被选中checkbox数目
     */
    public int getCheckedCount(List<CheckBox> checkBoxSet) {
        int count = 0;
        for (CheckBox cb : checkBoxSet) {
            // Every member is cast to ExtWidgetInterface and counts as checked when its value
            // equals ExtCheckBoxByRadioButton.checkVal; a null value makes equals throw.
            String v = (String) ((ExtWidgetInterface) cb).getValue();
            if (v.equals(ExtCheckBoxByRadioButton.checkVal)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 根据展示控件map 获取 相同checkboxgroup分组的 checkbox 集合
     * @return 相同 checkboxgroup 集合
     */
    public List<CheckBox> getCheckBoxRadioButtonsWithGroup(Map<String, ExtWidgetInterface> widgetMaps, CheckBoxGroupDTO cbgdto) {
        List<CheckBox> result = new ArrayList<CheckBox>();
        for (String key : widgetMaps.keySet()) {
            ExtWidgetInterface ewi = widgetMaps.get(key);
            if (ewi instanceof CheckBox) {
                // 控件 自定义组件 属性
                String customControl = "";
                // A blank custom control stays "", so the group-type test below fails and the
                // widget is skipped.
                if (StringUtils.isNotBlank(ewi.getCustomControl())) {
                    customControl = ewi.getCustomControl();
                }
                // The cheap substring test on the group type name runs before JSON parsing, so
                // only group-type controls are parsed.
                if (customControl.contains(ReportCustomViewConfig.customControl_type.CheckBoxGroup.val())) {
                    CheckBoxGroupDTO cbgdtowi = JSON.parseObject(customControl, CheckBoxGroupDTO.class);
                    // The widget that triggered the call has the same group, so it is part of the
                    // returned list too.
                    if (cbgdtowi.getGroup() == cbgdto.getGroup()) { // 自定义属性中的 group 相同
                        result.add((CheckBox) ewi);
                    }
                }
            }
        }

        return result;

    }
    /**
     * 设置check多选
     *
     * @param widgetMaps 所有的控件
     * @param cbgdto     自定义属性
     */
    public void setCheckBoxGroupOpt(Map<String, ExtWidgetInterface> widgetMaps, CheckBoxGroupDTO cbgdto) {
        // Any exception, such as a null true value or a malformed group JSON, is caught below and
        // only printed, leaving the boxes' enabled states as they were.
        try {
            int mostChoice = cbgdto.getMostChoice(); // 复选框组允许最多选中的个数
            List<CheckBox> cbs = getCheckBoxRadioButtonsWithGroup(widgetMaps, cbgdto);
            int checkedCount = 0; // 已经选中的数目
            List<CheckBox> unCheckeads = new ArrayList<CheckBox>(); // 未选中 checkbox 集合
            /* 循环将复选框分组：统计选中的数目，
             * 将未选中的加入未选中列表 */
            for (CheckBox cb : cbs) { // 相同checkboxgroup checkbox 集合
                // An ExtCheckBox is checked when its value equals its own true value; an
                // ExtCheckBoxByRadioButton is checked when its value equals the shared checkVal.
                // Members of neither type are not counted and never disabled.
                if (cb instanceof ExtCheckBox) {
                    ExtCheckBox cb_ = (ExtCheckBox) cb;
                    String tv = cb_.getTrueValue(); // 自定义属性 T
                    String v = (String) cb_.getValue(); // ecd 获取 T或F
                    // 选中
                    if (tv.equals(v)) {
                        checkedCount++;
                    } else { // 未选中
                        unCheckeads.add(cb);
                    }
                } else if (cb instanceof ExtCheckBoxByRadioButton) {
                    String v = (String) ((ExtWidgetInterface) cb).getValue();
                    // 选中
                    if (ExtCheckBoxByRadioButton.checkVal.equals(v)) {
                        checkedCount++;
                    } else { // 未选中
                        unCheckeads.add(cb);
                    }
                }
            }

            // 相同组中checkbox 选中的数目 checkedCount
            // 已经选中 数目 和 限制数目 相同 mostChoice
            if (checkedCount == mostChoice) {
                for (CheckBox unChecked : unCheckeads) {
                    // Checked boxes stay enabled so the user can uncheck one and free a slot.
                    unChecked.setEnabled(false);
                }
            } else {
                for (CheckBox cb : cbs) {
                    cb.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
