/*
 * Produces the text of a subquery that selects one organisation code, not a bound statement.
 * Values are inlined as quoted literals, and the form depends on the database flag from SelectDB.
 */
package sql.helper;

import com.jalroria.common.database.util.SelectDB;

/**
 * 报表填报机构SQL构建工具：在机构及其上级机构中，查找该报表有填报时间记录的机构代码，
 * 按 TJJGJBDM 降序取第一条。
 * - selectedflag 为 1：使用 ROWNUM = 1
 * - selectedflag 为 2：使用 TOP(1)
 */
public class ReportOrgSqlBuilder
{
	public static String buildTopOrgQuery(String orgCode, String reportId, boolean beFrom)
	{
		int flag = SelectDB.selectedflag();
		StringBuffer sql = new StringBuffer();
		String tableName = tableName(beFrom);
		if (flag == 1) {
			// CONNECT BY PRIOR SJTJJGDM = TJJGDM walks upward: each next row is the superior of
			// the previous one, starting at orgCode. The sorted query is wrapped so that ROWNUM or
			// TOP(1) applies after ORDER BY. Any flag other than 1 or 2 yields an empty string.
			sql.append("SELECT TJJGDM FROM (")
			   .append(" SELECT T.TJJGDM FROM ").append(tableName).append(" T")
			   .append(" WHERE T.TJJGDM IN (")
			   .append(" SELECT TJJGDM FROM CJCL.GY_ML_TJJG") 
			   .append(" START WITH TJJGDM = '").append(escapeLiteral(orgCode)).append("' CONNECT BY PRIOR SJTJJGDM = TJJGDM)")
			   .append(" AND T.REPORTID = '").append(escapeLiteral(reportId)).append("' ORDER BY TJJGJBDM DESC)")
			   .append(" WHERE ROWNUM = 1");
		} else if (flag == 2) {
			sql.append("SELECT TOP(1) TJJGDM FROM (")
			   .append(" SELECT T.TJJGDM FROM ").append(tableName).append(" T")
			   .append(" WHERE T.TJJGDM IN (").append(" SELECT TJJGDM FROM CJCL.GY_ML_TJJG").append(" START WITH TJJGDM = '")
			   .append(escapeLiteral(orgCode)).append("' CONNECT BY PRIOR SJTJJGDM = TJJGDM)")
			   .append(" AND T.REPORTID = '").append(escapeLiteral(reportId)).append("' ORDER BY TJJGJBDM DESC)");
		}
		return sql.toString();
	}

	private static String tableName(boolean beFrom)
	{
		return beFrom ? "CJ_BB_TBSJ_ZD" : "CJ_BB_TBSJ";
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeLiteral(String value)
	{
		// Doubles single quotes, so O'Neil becomes O''Neil. A null stays null, and StringBuffer
		// appends it as the text null.
		return value == null ? null : value.replace("'", "''");
	}
}
