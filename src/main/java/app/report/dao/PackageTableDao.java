/*
 * Looks up a report's registry row and its package table: findReportInfo left-joins
 * CJ_CJ_PACKAGETABLE on BH and on SSRW equal to RWID, so a report without a package table still
 * yields a row with a null ID.
 */
package app.report.dao;

import java.util.List;
import java.util.Map;

public abstract class PackageTableDao extends BaseDao {

    public Map<String, String> findReportInfo(String reportId) {
        StringBuffer sbf = new StringBuffer();
        sbf.append("SELECT BBZC.SSRW RWID,BBZC.BH,BBZC.REPORTID,BBZC.DCLYLX,T.ID FROM CJCL.GH_BB_BBZC BBZC LEFT JOIN CJ_CJ_PACKAGETABLE T ON BBZC.BH=T.BH AND BBZC.SSRW=T.RWID")
                .append(" WHERE BBZC.REPORTID = ?");

        return queryForMap(sbf.toString(), new String[]{reportId});
    }

    public String findTableId(String rwId, String tableCode) {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT T3.ID FROM CJ_BB_BBCJ T1")
                .append(" JOIN CJ_BB_BBZJD T2")
                .append(" ON T1.ZJDID=T2.ZJDID AND T1.RWID=? AND T2.BH=?")
                .append(" JOIN CJ_CJ_PACKAGETABLE T3")
                .append(" ON T1.ZJDID=T3.BH AND T1.RWID=T3.RWID");
        // RWID and the table code filter the join, and only the first row's ID is returned, or
        // null when no row matches.
        List list = queryForList(sql.toString(), new String[]{rwId, tableCode});
        return list.isEmpty() ? null : (String) ((Map) list.get(0)).get("ID");
    }
}
