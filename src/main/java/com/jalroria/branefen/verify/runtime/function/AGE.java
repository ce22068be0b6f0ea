/*
 * Rule function that turns a birth year and birth month into a whole-year age, measured against
 * the current system clock. The year is popped first, then the month; both must be non-null and
 * non-empty.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;
import org.apache.commons.lang3.StringUtils;

import java.util.Calendar;
import java.util.Stack;

/**
 * AGE(v1,v2)
 * 根据出生年份和月份计算年龄
 */
public class AGE extends AbstractFunction {

    /**
     * 执行规则函数
     *
     * @param params 规则表达式参数
     */
    @Override
    public Object execute(Stack params) {
        if (params.size() != 2)
            throw new IllegalArgumentException("AGE函数的参数数量不合法!");
        Object yearValue = params.pop();// 年份表达式
        Object monthValue = params.pop();// 月份表达式
        if (yearValue == null || monthValue == null)
            throw new IllegalArgumentException("没有获得年或月!");
        if (StringUtils.isEmpty(yearValue.toString()))
            throw new IllegalArgumentException("年份不能为空!");
        if (StringUtils.isEmpty(monthValue.toString()))
            throw new IllegalArgumentException("月份不能为空!");

        // Only the text before the first dot is parsed, so a numeric 1990.0 becomes 1990; text
        // that is not a number makes parseInt throw NumberFormatException.
        int year = Integer.parseInt(StringUtils.substringBefore(yearValue.toString(), "."));// 取得出生年份
        int month = Integer.parseInt(StringUtils.substringBefore(monthValue.toString(), "."));// 取得出生月份

        // 计算年龄
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. Example: born in 1990 month 8, now 2024
        // month 5 gives 5-8<0, so the age is 33; from month 8 on it is 34. The day of month is not
        // considered.
        if (cal.get(Calendar.MONTH) + 1 - month < 0) {
            return (currentYear - year - 1);
        } else {
            return (currentYear - year);
        }
    }

}
