/*
 * Abstract data source for verification: subclasses supply rule lists, period and report lookups,
 * and verify data grouped by key as lists of column-to-value maps. Callers reach the
 * implementation stored in DaoFactory.
 */
package com.jalroria.branefen.verify.dao;

import com.jalroria.branefen.common.ReportRedesignInfo;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.common.model.UserData;

import java.util.List;
import java.util.Map;

/**
 * 校验规则及校验数据的查询（服务端实现；移动端由 AbstractVerifyCache 直接查询本地库）
 */
public abstract class AbstractFastExpressionDAO {

	public abstract List<RuleDTO> queryRules(UserData user, ReportRedesignInfo info, String period, String reportCode);

	public abstract Map<String, String> queryRwidAndBh(String period);

	public abstract List<String> queryReportIdList();

	public abstract Map<String, Map<String, ?>> getDcpdAndXmFlagMap(List<String> reportCodeList);

	public abstract Map<String, List<Map<String, Object>>> queryVerifyData(String key, Map<String, List<String>> conditions,
			String period, String demo, Map<String, Boolean> queryMap);
}
