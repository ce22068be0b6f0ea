package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.core.exception.ThtfException;

import java.util.Map;

/**
 * 指标及代码信息查询
 */
public interface IndicatorService {
	/**
	 * 代码表的代码与名称
	 */
	public Map<String, String> getCodeMap(String codeType) throws ThtfException;

	/**
	 * 指标的数据类型代码
	 */
	public String getDataTypeCode(String indicatorId) throws ThtfException;

	/**
	 * 报表中表达式对应的指标信息
	 */
	public Map<String, String> getIndicatorInfo(String reportCode, String expression) throws ThtfException;
}
