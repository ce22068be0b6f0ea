/*
 * A number variant of ExtEditText whose getValue reads an empty field or a lone minus as "0". It
 * keeps its own skip-alert flag for setOldValue and isSkipAlert.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class ExtNumberEditText extends ExtEditText implements
        ExtWidgetInterface {
    /**
     * This field shadows the one in ExtEditText. setOldValue and isSkipAlert here use only this
     * copy, while the inherited setNeedSkipAlert writes the parent's field.
     */
    private boolean needSkipAlert = true;

    public ExtNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtNumberEditText(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Object getValue() {
        String value = String.valueOf(super.getValue());
        // super.getValue already turns blank text into "", so "" and "-" both become "0"; any
        // other text, such as "-3.5", is returned as its String.
        if (!StringUtils.isNotEmpty(value) || StringUtils.equals(value, "-")) {
            value = BigDecimal.ZERO.toString();
        }
        return value;
    }


    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }

    /**
     * 设置值,需要差一个标志需要用户自己后台调用还是填写导致的调用。
     */
    @Override
    public void setOldValue(Object value, boolean needSkipAlert) {
        this.needSkipAlert = needSkipAlert;
        setValue(value);
    }

    @Override
    public boolean isSkipAlert() {
        return needSkipAlert;
    }

}
