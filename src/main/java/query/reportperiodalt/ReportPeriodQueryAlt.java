/*
 * Looks up the current reporting period with only open deadlines counted. The organisation is
 * chosen from the given one and its superiors by the subquery from ReportOrgSqlBuilder.
 */
package query.reportperiodalt;

import com.jalroria.branefen.common.ExceptionLogger;
import com.jalroria.common.database.util.DataBaseFunction;
import com.jalroria.core.exception.ThtfException;

import app.report.dao.ReportLookup;
import sql.helper.ReportOrgSqlBuilder;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class ReportPeriodQueryAlt extends ReportLookup
{

	//获得当前系统时间点
	private String startTimestamp =  DataBaseFunction.getInstantce().getSysTimestamp();
	
	/*
	 * 查询当前报告期
	 *
	 */
	@Override
	public String findPackageTableId(String orgCode, String reportId){
		// Grouping by BGQ gives one row per open period with its earliest deadline. The report id
		// is bound once here and inlined again in the subquery.
		String SQL = "SELECT BGQ,min(TBJZSJ) FROM CJCL.CJ_BB_TBSJ"
				+ " WHERE (SYSTIMESTAMP<=TBJZSJ)"
				+" AND REPORTID= ?"
				+" AND TJJGDM =(" + ReportOrgSqlBuilder.buildTopOrgQuery(orgCode, reportId, false) + ")";
		SQL+="group by bgq";
		
		StringBuffer sql = new StringBuffer(SQL);
		String bgq = "";
		try{
			List data = super.queryForList(sql.toString(), new Object[]{reportId});
			// With no rows the result stays empty; a DataAccessException is logged at level 40 and
			// rethrown as ThtfException.
			if(data != null && data.size() > 0){
				Map map = (Map)data.get(0);
				bgq = map.get("BGQ").toString();
			}
		}catch (DataAccessException ex) {
			ExceptionLogger.logWithMessage(40, ex, "\u67e5\u8be2\u5f53\u524d\u62a5\u544a\u671f\u51fa\u73b0\u5f02\u5e38");
			throw new ThtfException("\u67e5\u8be2\u5f53\u524d\u62a5\u544a\u671f\u51fa\u73b0\u5f02\u5e38");
		}

		return bgq;
	}

}
