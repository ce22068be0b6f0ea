/*
 * Reads report metadata from the report registry: it follows a chain of redesigned reports through
 * RE_REPORTID, and it checks whether a report's catalogs hold rows for another TJJGDM. The chain
 * walk collects its results in the instance list reportInfos, which each recursive call appends to
 * and which is returned. Query failures reach callers as ThtfException through BaseDao.
 */
package app.report.dao;

import com.jalroria.branefen.common.model.RedesignReportInfoDTO;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ReportInfoDao extends BaseDao {

    private static String redesignSql = "SELECT SSRW, GLJG, RE_REPORTID FROM CJCL.GH_BB_BBZC WHERE REPORTID=?";
    private List<RedesignReportInfoDTO> reportInfos = new ArrayList<>();

    /**
     * An empty or null id returns the list unchanged. Exactly one matching row adds one DTO and
     * then recurses on a non-empty RE_REPORTID, while zero or several rows add nothing. Example: A
     * points to B, and B has no link, so the list gains A and then B.
     */
    public List<RedesignReportInfoDTO> getRedesignReports(String reportId) {
        if (StringUtils.isEmpty(reportId)) {
            return reportInfos;
        } else {
            List<Map> list = queryListOrThrow(redesignSql, new String[]{reportId}, "查询再设计报表原来的表ID");
            if (list != null && list.size() == 1) {
                Map map = list.get(0);
                String ssrw = (String) map.get("SSRW");
                String gljg = (String) map.get("GLJG");
                String re_reportId = (String) map.get("RE_REPORTID");
                RedesignReportInfoDTO infoDTO = buildReportInfo(reportId, re_reportId, gljg, ssrw);
                reportInfos.add(infoDTO);
                if (StringUtils.isNotEmpty(re_reportId)) {
                    getRedesignReports(re_reportId);
                }
            }
            return reportInfos;
        }
    }

    /**
     * Callers pass the report id, RE_REPORTID, GLJG and SSRW in that order, so reportName holds
     * the linked id. The title keeps at most 12 characters: a 15-character GLJG keeps its first
     * 12, and a 5-character one stays whole.
     */
    private RedesignReportInfoDTO buildReportInfo(String reportCode, String reportName, String reportTitle, String reportPeriod) {
        RedesignReportInfoDTO infoDTO = new RedesignReportInfoDTO();
        infoDTO.setReportCode(reportCode);
        infoDTO.setReportName(reportName);
        infoDTO.setReportTitle(StringUtils.isEmpty(reportTitle) ? "" : reportTitle.substring(0, Math.min(12, reportTitle.length())));
        infoDTO.setReportPeriod(reportPeriod);
        return infoDTO;
    }

    /**
     * For each catalog row of the report, this counts rows in the named table with the same BB and
     * a TJJGDM that differs from the first 12 characters of GLJG. It returns true at the first
     * positive count, and false when no count is positive or no catalog row exists.
     */
    public boolean hasChildCatalog(String reportId) {
        String sql = "SELECT B.WLBMC,B.BB,SUBSTR(B.GLJG,1,12) AS GLJG FROM GH_BB_XY X,GH_ZB_MLZCB B WHERE X.MLID1 = B.MLBID AND  X.MLID1 != '-1' AND X.MLXDM1 = '-1' AND REPORTID=?";
        List<Map> list = queryListOrThrow(sql, new String[]{reportId}, "查询一张报表的中的不定长目录信息");
        if (list == null || list.isEmpty()) {
            return false;
        } else {
            for (int i = 0; i < list.size(); i++) {
                Map map = list.get(i);
                String wlbmc = (String) map.get("WLBMC");
                String bb = (String) map.get("BB");
                String gljg = (String) map.get("GLJG");
                sql = new StringBuffer().append("SELECT COUNT(1) FROM ").append(wlbmc).append(" WHERE BB = ? and TJJGDM <> ?").toString();
                int count = queryIntOrThrow(sql, new String[]{bb, gljg}, "查询目录表目录项管理机构的总数");
                if (count > 0) {
                    return true;
                }
            }
            return false;
        }
    }
}
