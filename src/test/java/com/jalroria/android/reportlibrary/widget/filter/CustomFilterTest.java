/*
 * Checks under Robolectric that a CustomFilter built with an empty string and a limit of 18 still
 * lets a full 18-character ID number have one selected character replaced: replacing the range 6
 * to 7 with one digit keeps the length at 18, so the edit must go through.
 */
package com.jalroria.android.reportlibrary.widget.filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomFilterTest {

    @Test
    public void aSelectedCharacterOfAFullIdNumberCanBeTypedOver() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // 身份证号输入框：18位
        edit.setFilters(new InputFilter[]{new CustomFilter("", 18)});
        edit.setText("11010519491231002X");

        // 选中第7位后输入新数字
        edit.getText().replace(6, 7, "2");

        assertEquals("11010529491231002X", edit.getText().toString());
    }
}
