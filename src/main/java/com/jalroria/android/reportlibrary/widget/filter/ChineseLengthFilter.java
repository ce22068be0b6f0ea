package com.jalroria.android.reportlibrary.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Input filter that weighs text by character class rather than counting chars, so wide characters
 * use more of the length budget.
 */
public class ChineseLengthFilter implements InputFilter {

    // 默认最大长度
    private int maxLength = 50;

    // 汉字模式（中文 标点符号）
    private static final String chinese = "[\u4e00-\u9fa5\uff0c\u3002\u3001\u300a\u300b\uff1f\uff1b\uff1a\u2018\u2019\u201d\u201c\u3010\u3011\uff5b\uff5d\uff08\uff09]";

    public ChineseLengthFilter() {
    }

    /**
     * 构造函数
     *
     * @param maxLength 最大长度限制
     */
    public ChineseLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Follows the InputFilter contract: null keeps the typed text, "" drops it, and any other
     * value is inserted in its place.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // 原始文本长度
        int sourceLength = getLength(dest) - getLength(dest.subSequence(dstart, dend));

        // 即将输入的文本
        CharSequence nextText = TextUtils.concat(dest.subSequence(0, dstart), source, dest.subSequence(dend, dest.length()));

        // 即将输入的文本长度
        int nextTextLength = getLength(nextText);

        // Reaching the limit exactly also takes the trimming path, so the budget is handed out by
        // subChinese rather than accepted as typed.
        if (nextTextLength >= maxLength) {
            // The remaining budget is maxLength minus the weight of the kept existing text. With
            // maxLength 50, an existing weight of 46 and typed "ab你我", 4 is left and "ab你" is
            // kept.
            if (sourceLength < maxLength) {
                // 如果输入超出了最大长度，则从source中获取输入到最大长度
                return subChinese(source, maxLength - sourceLength);
            } else {
                // The existing text already uses the whole budget, so nothing more is accepted.
                return "";
            }
        } else {
            return null;
        }
    }

    /**
     * 计算字符串长度
     * 非ASCII字符占2个长度，ASCII字符占1个长度
     */
    private int getLength(CharSequence text) {
        // Weights are ASCII = 1, anything else = 2. For example, "ab你" weighs 4.
        int counts = 0;
        for (int i = 0; i < text.length(); ++i) {
            String temp = String.valueOf(text);
            if (temp.codePointAt(i) < 128) {
                counts += 1;
            } else {
                counts += 2;
            }
        }
        return counts;
    }

    /**
     * 判断字符串是否为单个中文字符或中文标点
     *
     * @param text 判断字符串
     */
    public boolean isChineseChar(CharSequence text) {
        // The whole string must be exactly one character from the pattern's set, so longer strings
        // never match.
        if (text.toString().matches(chinese)) {
            return true; // 是中文字符
        } else {
            return false; // 不是中文字符
        }
    }

    /**
     * 从输入的字符串中得到小于剩余字符长度个数的字符串
     * 例如： 原字符串：abcd你我他，剩余长度3  --> 返回abc
     * 原字符串：你我他爱你，剩余长度7 --> 返回你我他
     *
     * @param source 输入的字符串
     * @param left   剩余字符长度
     * @return 返回小于剩余长度的字符串
     */
    private CharSequence subChinese(CharSequence source, int left) {

        // The result is built with TextUtils.concat so spans carried by the source characters are
        // kept.
        CharSequence chinese = "";
        if (StringUtils.isEmpty(source)) {
            return chinese;
        }
        for (int i = 0; i < source.length(); ++i) {
            if (left > 0) {
                // 选取第i个字符串
                CharSequence ch = source.subSequence(i, i + 1);
                // 判断是否为中文字符或其他非ASCII字符
                if (isChineseChar(ch) || ch.charAt(0) >= 128) {
                    // 为中文字符，判断是否小于剩余长度
                    if (left < 2) {
                        // A two-unit character that does not fit is skipped, but later one-unit
                        // characters may still fit. For example, "你a" with 1 left gives "a".
                        continue;
                    }
                    left = left - 2;
                } else {
                    // ASCII字符，直接将剩余长度-1
                    left = left - 1;
                }
                chinese = TextUtils.concat(chinese, ch);
            } else {
                break;
            }
        }
        return chinese;
    }
}
