/*
 * Passes report table, column, value-range and rule-usage lookups from a single shared instance
 * straight to the report query DAO.
 */
package metadata.lookup;

import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;
import com.jalroria.branefen.common.model.RuleUseDTO;
import com.jalroria.core.domain.logic.CommonLogic;

import app.report.dao.ReportDaoFactory;

import java.util.List;
import java.util.Map;

/**
 * 规则元数据服务
 */
public class RuleMetadataService extends CommonLogic
{
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static RuleMetadataService instance = null;

	/**
	 * 获得本类的唯一实例
	 * 
	 * @return 本类的唯一实例
	 */
	public static RuleMetadataService getInstance()
	{
		if (instance == null) {
			instance = new RuleMetadataService();
		}
		return instance;
	}

	/**
	 * Every method below fetches the DAO from ReportDaoFactory on each call and returns its result
	 * unchanged. Nothing is cached or checked for null here.
	 */
	public Map<String, List<PhysicsTableDTO>> getPhysicsTables(List<String> reportCodes) {
		return ReportDaoFactory.getReportQueryDao().getTablesByReportIds(reportCodes);
	}

	public Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getPhysicsColumns(List<String> reportIds) {
		return ReportDaoFactory.getReportQueryDao().getColumnsByReportIds(reportIds);
	}

	public Map<String, Map<String, Map<String, PhysicsColumnDTO>>> getPhysicsColumnsMap(List<String> reportIds) {
		return ReportDaoFactory.getReportQueryDao().getColumnsByMl(reportIds);
	}

	/**
	 * Returns a result nested three maps deep that ends in lists of string arrays, exactly as the
	 * DAO builds it.
	 */
	public Map<String, Map<String, Map<String, List<String[]>>>> getColumnValueRanges(List<String> reportCodes) {
		return ReportDaoFactory.getReportQueryDao().getCoordinatesByReportIds(reportCodes);
	}

	public Map<String, Map<String, String>> getRuleAttributes(List<String> reportCodes) {
		return ReportDaoFactory.getReportQueryDao().getColumnTypesByReportIds(reportCodes);
	}

	public Map<String, Map<String, String>> getRuleOptions(List<String> reportCodes) {
		return ReportDaoFactory.getReportQueryDao().getColumnNameTypes(reportCodes);
	}
	
	/**
	 * RuleCache.isRuleEnabled calls this up to twice per check: once on a cache miss and again in
	 * the freshness test for enabled codes. Each of those calls goes to the DAO.
	 */
	public RuleUseDTO getRuleUse(String ruleCode) {
		return ReportDaoFactory.getReportQueryDao().getRuleUse(ruleCode);
	}
}
