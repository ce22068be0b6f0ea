/*
 * Serializable description of a validation expression: type code, name, expression text, two
 * prefixes and boolean flags, with a toString for display.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 多输入在校验过程中的处理类型<br>
 * 
 */
public class ExpressDTO implements Serializable {
	/** 校验类型 */
	private String bdshyCode;
	/** 校验名称 */
	private String bdsName;
	/** 表达式 */
	private String bdsCode;
	/** 是否一次返回两个索引 */
	private boolean twoFlag;
	/** 直接从table中获取前缀一 */
	private String prefixFirst;
	/** 直接从table中获取前缀二 */
	private String prefixSecond;
	/** 指标计算值不可为NULL.违背这个规则,不会进入这个验证 */
	private boolean notNullFlag;
	/** 是否是合计项 */
	private boolean sfhsFlag;

	/**
	 * 以缺省格式显示属性。<br>
	 * 
	 * @return 用于显示的字符串
	 */
	public String toString() {
		// Prints each value on its own labelled line, using short labels that differ from the
		// field names. Null strings print as "null" and booleans as true or false.
		return new StringBuffer("bdshy:").append(bdshyCode).append("\n")
				.append("bdsmc:").append(bdsName).append("\n").append("bds:").append(
						bdsCode).append("\n").append("two:").append(twoFlag).append("\n")
				.append("preFix_first:").append(prefixFirst).append("\n")
				.append("preFix_second:").append(prefixSecond).append("\n")
				.append("notNull:").append(notNullFlag).append("\n").append("sfhs:").append(
						sfhsFlag).toString();
	}
}
