/*
 * Bundles the four services a verification rule needs: report data query, parameter source, SQL
 * executor and indicator lookup. Rule functions reach it through
 * VerifyingParamsDTO.getVerifyingContext(), and YW_PRJCOUNT, for instance, takes its SqlExecutor
 * from here.
 */
package com.jalroria.branefen.verifying.domain.function;

/**
 * 审核规则上下文
 */
public class VerifyingContext {
	/**
	 * 报表数据查询
	 */
	private ReportDataQuery reportDataQuery;
	/**
	 * 提供查询的参数的DAO
	 */
	private ParamSource paramSource;
	/**
	 * Sql的DAO
	 */
	private SqlExecutor sqlExecutor;
	/**
	 * 指标及代码信息查询
	 */
	private IndicatorService indicatorService;

	/**
	 * 取得报表数据查询
	 */
	public ReportDataQuery getReportDataQuery() {
		return reportDataQuery;
	}
	/**
	 * 取得参数定义的源数据
	 */
	public ParamSource getParamSource() {
		return paramSource;
	}
	/**
	 * 基于SQL执行类
	 */
	public SqlExecutor getSqlExecutor() {
		return sqlExecutor;
	}
	/**
	 * 取得指标及代码信息查询
	 */
	public IndicatorService getIndicatorService() {
		return indicatorService;
	}
}
