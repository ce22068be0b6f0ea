/*
 * Shows a numeric text field as uppercase Chinese currency words in a TextView. `rMBConversion`
 * strips a leading minus into the isNegative field, multiplies by a unit factor, and passes the
 * product to `toChinese`. `toChinese` splits the text into integer and decimal parts. It converts
 * the integer digits with positional units from IUNIT and up to three decimal digits with DUNIT.
 * The helpers at the end remove surplus 零.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 大写金额转换
 */
public class RMBConversionLogic  {

    /**
     * Instance state set on each call before it is read, so one instance should not be shared
     * across threads.
     */
    boolean isNegative = false;

    public void rMBConversion(EditText v, int rMBUnit, TextView tv) {
        // Empty text clears the TextView.
        if (!v.getText().toString().equals("")) {
            String RMB = "";
            try {
                String text = v.getText().toString();
                if (text.startsWith("-")) {
                    isNegative = true;
                    text = text.substring(1);
                } else {
                    isNegative = false;
                }
                // Example: text "12.5" with rMBUnit 10000 gives "125000.0". If parsing fails, RMB
                // stays "" and only "负" or nothing is shown.
                BigDecimal number = new BigDecimal(text);
                RMB = conversionToRMB(number.multiply(new BigDecimal(rMBUnit)).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isNegative)
                tv.setText("负" + RMB);
            else
                tv.setText(RMB);
        } else {
            tv.setText("");
        }
    }

    /**
     * 将数字强制转换成大写中文金额
     *
     * @param num 数字
     * @return 转换后的大写中文金额
     */
    private String conversionToRMB(String num) {
        return toChinese(num);
    }

    /**
     * 将数字转换成中文
     *
     * @param number 数字字符串
     * @return 转换后的中文字符串
     */
    public String toChinese(String number) {
        // Grouping commas are removed before parsing.
        String data = number.replaceAll(",", "");
        String integerPart;
        String decimalPart;
        // ".5" gives an empty integer part and decimal "5"; "12" gives an empty decimal part.
        if (data.indexOf(".") > 0) {
            integerPart = data.substring(0, data.indexOf("."));
            decimalPart = data.substring(data.indexOf(".") + 1);
        } else if (data.indexOf(".") == 0) {
            integerPart = "";
            decimalPart = data.substring(1);
        } else {
            decimalPart = "";
            integerPart = data;
        }
        try {
            if (!integerPart.equals("")) {
                // Parsing drops leading zeros, e.g. "007" becomes "7", and "0" becomes empty.
                // Values beyond long range print a message and return "".
                integerPart = Long.toString(Long.parseLong(integerPart));
                if (integerPart.equals("0"))
                    integerPart = "";
            }
        } catch (Exception ex) {
            System.out.println(data + ":超出处理能力");
            return "";
        }

        String sResult;
        // More than 16 integer digits exceed the IUNIT table, so the result is "".
        if (integerPart.length() > IUNIT.length) {
            System.out.println(data + ":超出处理能力");
            sResult = "";
        } else {
            int[] iarr = toArray(integerPart);
            boolean isMust5 = isMust5(integerPart);
            // A decimal part counts only when it is non-zero, so "5.00" is treated as "5" and
            // gives "伍元".
            if (!decimalPart.equals("") && new BigDecimal(decimalPart.equals("") ? "0" : decimalPart).signum() != 0) {
                int[] darr = toArray(decimalPart);
                if (integerPart.equals("")) {
                    // Without an integer part a leading 零 is removed: "0.05" gives decimal digits
                    // [0,5], which become "零伍分" and then "伍分".
                    sResult = deleteFrontZero(getChineseDecimal(darr));
                } else {
                    sResult = getChineseInteger(iarr, isMust5) + getChineseDecimal(darr);
                }
            } else {
                // Zero, or an empty integer part with a zero decimal part, is written as "零元".
                sResult = integerPart.equals("") ? "零元" : getChineseInteger(iarr, isMust5);
            }
        }
        return sResult;
    }

    //大写数字
    private final String[] NUMBERS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    //整数单位
    private final String[] IUNIT = {"元", "拾", "佰", "仟", "万", "拾", "佰", "仟",
            "亿", "拾", "佰", "仟", "万", "拾", "佰", "仟"};
    //小数单位
    private final String[] DUNIT = {"角", "分", "厘"};

    private int[] toArray(String s) {
        int[] arr = new int[s.length()];
        for (int i = 0; i < s.length(); i++) {
            arr[i] = Integer.parseInt(s.substring(i, i + 1));
        }
        return arr;
    }

    /**
     * 整数部分转换为中文
     *
     * @param arr 整数部分各位数字
     * @param m5  万级数位是否不全为零
     */
    private String getChineseInteger(int[] arr, boolean m5) {

        // Example "1005" gives 壹仟, nothing for the first zero, 零 for the second zero because the
        // next digit is non-zero, then 伍元, so "壹仟零伍元".
        StringBuffer bu = new StringBuffer("");

        int len = arr.length;
        for (int i = 0; i < len; i++) {
            int am = arr[i];
            String part = "";
            if (am == 0) {
                // len - i is the digit's position from the right: 1 is 元, 5 is 万, 9 is 亿 and 13 is
                // the upper 万. A zero at position 5 writes 万 only when m5 says the 万 group is
                // non-zero, e.g. "100000" gives "壹拾万元".
                if (len - i == 13)//万
                    part = IUNIT[4];
                else if (len - i == 9)//亿
                    part = IUNIT[8];
                else if (len - i == 5 && m5)
                    part = IUNIT[4];
                else if (len - i == 1)
                    part = IUNIT[0];
                // 零 is added only before a non-zero digit, so a run of zeros yields a single 零.
                if (len - i > 1 && arr[i + 1] != 0)
                    part += NUMBERS[0];
            }
            if (am != 0) {
                part = NUMBERS[am] + IUNIT[len - i - 1];
            }
            bu.append(part);
        }
        return bu.toString();
    }

    private String getChineseDecimal(int[] arr) {
        StringBuffer bu = new StringBuffer("");
        for (int i = 0; i < arr.length; i++) {
            // Only 角, 分 and 厘 exist, so digits after the third decimal place are dropped.
            if (i == 3)
                break;
            // A zero adds 零 only if the buffer has none yet. "1.05" gives "零伍分", so the result is
            // "壹元零伍分"; "5.50" gives "伍角零", and the trailing 零 is trimmed.
            if (arr[i] == 0)
                bu.append(getChineseDecimalIf0(bu));
            else
                bu.append(NUMBERS[arr[i]] + DUNIT[i]);
        }
        return deleteBackZero(bu.toString());
    }


    private String deleteBackZero(String text) {
        // Trims 零 characters from the end one at a time and stops at the first other character.
        for (int i = text.length() - 1; i >= 0; i--) {
            String tail = text.substring(i);
            if (tail.equals("零"))
                text = text.substring(0, i);
            else
                break;
        }
        return text;
    }


    private String deleteFrontZero(String text) {
        // Trims leading 零 characters.
        for (int i = 0; i < text.length(); i++) {
            String head = text.substring(0, i + 1);
            if (head.equals("零"))
                text = text.substring(i + 1);
            else
                break;
        }
        return text;
    }


    /**
     * Returns "" when a 零 is already present anywhere in the decimal text.
     */
    private String getChineseDecimalIf0(StringBuffer decimalText) {
        String sValue = decimalText.toString();
        if (sValue.contains("零"))
            return "";
        return "零";
    }

    //整数部分万级数位是否不全为零
    private boolean isMust5(String data) {
        // Checks the 万 group, digits five to eight from the right: "120000000" gives group "2000",
        // which is non-zero and so true. Four or fewer digits always give false.
        int len = data.length();
        if (len > 4) {
            String group;
            if (len > 8) {
                group = data.substring(len - 8, len - 4);
            } else
                group = data.substring(0, len - 4);
            return Integer.parseInt(group) > 0;
        }
        return false;
    }

}
