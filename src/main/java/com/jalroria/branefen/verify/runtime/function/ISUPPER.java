/*
 * Rule function that returns true when a String is unchanged by upper-casing; a non-String
 * argument, including null, throws IllegalArgumentException.
 */
package com.jalroria.branefen.verify.runtime.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;

import java.util.Stack;

/**
 * 判断字符串里的字符是否都为大写
 */

public class ISUPPER extends AbstractFunction {

	/**
	 * 执行规则函数
	 * 
	 * @param params
	 *            规则表达式参数
	 */
	@Override
	public Object execute(Stack<?> params) {
		if (params.size() != 1)
			throw new IllegalArgumentException("ISUPPER函数的参数数量不合法!");
		Object value = params.pop();
		if (!(value instanceof String))
			throw new IllegalArgumentException("ISUPPER函数的参数类型不合法!");
		String text = (String) value;
		try {
			// Text without letters counts as upper case, e.g. "12" returns true; toUpperCase
			// follows the default locale.
			return text.toUpperCase().equals(text) ? Boolean.TRUE : Boolean.FALSE;
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("ISUPPER函数的参数类型不合法!");
		}
	}
}
