/*
 * Rule function that checks whether an argument's string form consists entirely of digits; null
 * gives false.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检查是否为数字组成
 */

public class ISNUM extends AbstractFunction {
	/**
	 * 执行规则函数
	 * 
	 * @param params
	 *            参数
	 * @return 函数执行结果
	 */
	@Override
	public Object execute(Stack<?> params) {
	    if (params.size() != 1)
			throw new IllegalArgumentException("ISNUM函数的参数数量不合法!");
		Object value = params.pop();
		if(value==null) return Boolean.FALSE;
		// matches() requires the whole string to be digits, so "12.5" and "-3" give false, and a
		// Double 12.0, whose string form is "12.0", also gives false.
		Pattern pat = Pattern.compile("\\d+");
		Matcher mat = pat.matcher(value.toString());
		return mat.matches() ? Boolean.TRUE : Boolean.FALSE;
	}
}
