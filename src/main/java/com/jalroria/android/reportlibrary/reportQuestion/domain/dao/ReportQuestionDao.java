/*
 * Keeps rows of TB_PDA_REPORT_CATALOG_FLAG, which are picked out by WLBM, ZZJGDM, DCDXXTM and
 * CODE. It can reset their FLAG, delete them, and read them as a map or as a keyword-filtered
 * list. It can also delete two-dimension rows from any named table. Two lookups return the DCDXXTM
 * of another record that holds a given ID-card value. All work goes through the dbHelper set in
 * the constructor.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dao;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.domain.dao.AbstractReportDao;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ReportQuestionDao extends AbstractReportDao {

    public ReportQuestionDao(){
        dbHelper = AppDatabase.getInstance();
    }

    public void updateTitleData(String zzjgdm,String wlbm) {
        // Does nothing unless StringUtils.isNotBlank holds for both arguments.
        if (!StringUtils.isNotBlank(zzjgdm) || !StringUtils.isNotBlank(wlbm)) {
            return;
        }
        try {
            String sql = "UPDATE TB_PDA_REPORT_CATALOG_FLAG SET FLAG = ? "
                    +" WHERE ZZJGDM = ? AND WLBM = ?";
            // FLAG is stored as the text "false". This applies to every row of this zzjgdm and
            // wlbm, across all DCDXXTM values.
            dbHelper.execSqlWithArgs(sql, new String[]{String.valueOf(false),zzjgdm, wlbm});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteTitleDataWithDCDXXTM(String dcdx,String wlbm) {
        if (!StringUtils.isNotBlank(dcdx) || !StringUtils.isNotBlank(wlbm)) {
            return;
        }
        try {
            String sql = " delete FROM TB_PDA_REPORT_CATALOG_FLAG "
                    +" WHERE WLBM = ? AND DCDXXTM = ? ";
            // The argument order, wlbm and then dcdx, matches the order of the placeholders and
            // not the order of the parameters.
            dbHelper.execSqlWithArgs(sql, new String[]{ wlbm,dcdx});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询标题树中自己更新过的数据，返回一个map。
     * @param wlbm
     * @param zzjgdm
     * @param dcdx
     */
    public Map<String, ContentValues> queryTitleData(String wlbm, String zzjgdm,String dcdx) {
        if (!StringUtils.isNotBlank(wlbm)) {
            // Returns null, not an empty map, when StringUtils.isNotBlank(wlbm) fails. Otherwise the map is
            // keyed by the CODE column.
            return null;
        }
        return getTableDataWithKeyColumnForMap("TB_PDA_REPORT_CATALOG_FLAG","CODE","WLBM = ? AND ZZJGDM = ? AND DCDXXTM = ?",new String[]{wlbm,zzjgdm,dcdx});

    }

    /**
     * data must already hold WLBM, ZZJGDM and DCDXXTM at indexes 0 to 2, and must have room for
     * codes.size() more values. It is filled in place. For codes ["A","B"], the SQL ends in "NOT
     * IN (?,?)" and data[3] and data[4] become "A" and "B", so data needs a length of 5. Rows
     * whose CODE is not in the list are deleted.
     */
    public void deleteTileData(List<String> codes,String[] data) {
        //数据为：    WLBM ZZJGDM DCDX CODE,CODE,CODE

        StringBuffer sb = new StringBuffer(" delete FROM TB_PDA_REPORT_CATALOG_FLAG WHERE " +
                "WLBM = ? AND ZZJGDM = ? AND DCDXXTM = ? AND CODE NOT IN (");
        for (int i = 0; i < codes.size(); i++) {
            if (i == 0) {
                sb.append("?");
            }else{
                sb.append(",?");
            }
            data[i+3] = codes.get(i);
        }
        sb.append(")");
        dbHelper.execSqlWithArgs(sb.toString(), data);
    }

    public List<ContentValues> queryFromDMB2ContentValues(TwoDimensionTitleDTO dto, String keywords){
        // keywords must not be null. CODE is matched by prefix and EXTNAME by substring.
        keywords = keywords.replace("'", "").replace("'","");
        List<ContentValues> result = null;
        // Returns null, not an empty list, when dto is null or StringUtils.isBlank holds for the
        // keywords.
        if (!StringUtils.isBlank(keywords) && dto!=null) {
            String sql = "select * from TB_PDA_REPORT_CATALOG_FLAG where zzjgdm = ? and dcdxxtm = ? and WLBM = ?"
                    +" and (CODE like ? or EXTNAME like ?) order by CODE";
            return dbHelper.queryRows(sql, new String[]{dto.getZzjgdm(),dto.getDcdxxtm(), dto.getWlbm(), keywords + "%", "%" + keywords + "%"});
        }
        return result;
    }

    public void deleteTwoDimensionData(String table, String zzjgdm, String dcdxxtm, String bgq, String code){
        // The arguments are put in the order of the placeholders, which differs from the order of
        // the parameters.
        dbHelper.deleteRows(table, "DCDXXTM = ? AND BGQ = ? AND ZZJGDM = ? AND CODE = ?", new String[]{dcdxxtm, bgq, zzjgdm, code});
    }

    public String checkIdCardInPeople(String idCard, String dcdx, String bbmb) {
        String id;
        // The condition leaves out the caller's own dcdx row only when bbmb is 'R101-1'. For bbmb
        // "R101-1" and dcdx "X", a row with DCDXXTM "X" is ignored and a row with "Y" is returned.
        // For any other bbmb, row "X" can match as well.
        String sql = "SELECT DCDXXTM FROM D2020_000000_R101_1_1 WHERE R1_3 = ? AND (DCDXXTM!= ? OR ? !='R101-1')";
        String[] selectionArgs = {idCard, dcdx, bbmb};
        id = dbHelper.queryString(sql, selectionArgs, "");

        return id;
    }

    public String checkIdCardInDeathPeople(String idCard, String dcdx, String bbmb) {
        String id;
        // Works the same way as checkIdCardInPeople, but matches on column S7, and the own-row
        // exclusion applies only when bbmb is 'R102'.
        String sql = "SELECT DCDXXTM FROM D2020_000000_R102_1 WHERE S7 = ? AND (DCDXXTM!= ? OR ? !='R102')";
        String[] selectionArgs = {idCard, dcdx, bbmb};
        id = dbHelper.queryString(sql, selectionArgs, "");

        return id;
    }
}
