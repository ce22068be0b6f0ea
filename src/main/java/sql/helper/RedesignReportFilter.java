/*
 * Appends a report-id condition to a SQL buffer and the matching bind values to a parameter list,
 * in the same order so that placeholders and values line up.
 */
package sql.helper;

import com.jalroria.branefen.common.ReportRedesignInfo;
import com.jalroria.branefen.common.model.RedesignReportInfoDTO;
import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 重定义报表ID过滤器：根据重定义信息，生成REPORTID条件子句。
 * - 若无重定义信息或非多重定义，则生成 "[alias.]REPORTID=?"，并把id加入param。
 * - 若为多重定义且列表非空，则生成 "[alias.]REPORTID IN(?,?,...)"，并把所有ReportCode加入param。
 */
public class RedesignReportFilter
{
	/**
	 * The condition starts with AND, so the buffer must already hold a WHERE clause. Example:
	 * alias t and redesign codes A, B, C append " AND t.REPORTID IN(?,?,?) " and add A, B, C.
	 */
	public static void appendReportIdFilter(String alias, StringBuffer sql, List<String> params, ReportRedesignInfo redesign, String reportId)
	{
		if (redesign == null || !redesign.isMultiple()) {
			if (StringUtils.isEmpty(alias)) {
				sql.append(" AND ").append("REPORTID=? ");
			} else {
				sql.append(" AND ").append(alias).append(".").append("REPORTID=? ");
			}
			params.add(reportId);
		} else {
			List<RedesignReportInfoDTO> reports = redesign.getReportInfos();
			// A multiple redesign with a null or empty list appends nothing and ignores reportId.
			if (reports != null && reports.size() > 0) {
				if (StringUtils.isEmpty(alias)) {
					sql.append(" AND ").append("REPORTID IN(");
				} else {
					sql.append(" AND ").append(alias).append(".").append("REPORTID IN(");
				}
				for (int i = 0; i < reports.size(); i++) {
					RedesignReportInfoDTO report = reports.get(i);
					sql.append("?");
					if (i < reports.size() - 1) {
						sql.append(",");
					}
					params.add(report.getReportCode());
				}
				sql.append(") ");
			}
		}
	}
}
