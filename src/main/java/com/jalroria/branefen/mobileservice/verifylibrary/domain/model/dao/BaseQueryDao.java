/*
 * Base DAO that runs parameterized SQLite queries and follows a chain of redesigned reports.
 * setDatabase must be called with a non-null database before queryRows is used.
 * queryRedesignReports relies on queryRows to read one GH_BB_BBZC row per report id and recurses
 * through its RE_REPORTID.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.common.model.RedesignReportInfoDTO;
import com.jalroria.core.exception.ThtfException;

import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseQueryDao {

	private SQLiteDatabase database;
	
	private static String reportQuerySql = "SELECT SSRW, GLJG, RE_REPORTID FROM GH_BB_BBZC WHERE REPORTID=?";
	
	public void setDatabase(SQLiteDatabase database) throws ThtfException {
		if (database == null) {
			
			throw new ThtfException("数据库为空！");
		}
		
		this.database = database;
	}
	

	/**
	 * Returns the main report first, then each earlier report in chain order. For example, if A's
	 * row has RE_REPORTID B and B's row has none, the result is [A, B]. An empty id, or a lookup
	 * that returns zero or several rows, ends the chain there.
	 */
	public List<RedesignReportInfoDTO> queryRedesignReports(String mainReportId) throws ThtfException {
		List<RedesignReportInfoDTO> result = new ArrayList<RedesignReportInfoDTO>();
		if (StringUtils.isEmpty(mainReportId)) {
			return result;
		}
		
		List<ContentValues> rows = queryRows(reportQuerySql, new String[]{mainReportId}, "查询再设计报表原来的表ID");

		if (null != rows && rows.size() == 1) {
			ContentValues row = rows.get(0);
			String period = (String)row.get("SSRW");
			String gljg = (String)row.get("GLJG");
			String rereportId = (String)row.get("RE_REPORTID");
			
			RedesignReportInfoDTO reportInfo = buildReportInfo(mainReportId, rereportId, gljg, period);
			
			result.add(reportInfo);
			
			if (StringUtils.isNotEmpty(rereportId)) {
				result.addAll(queryRedesignReports(rereportId));
			}
		}
		
		return result;
	}
	
	private RedesignReportInfoDTO buildReportInfo(String mainReportId, String rereportId, String gljg, String period) {
		
		RedesignReportInfoDTO reportInfo = new RedesignReportInfoDTO();
		
		reportInfo.setReportCode(mainReportId);
		// The report name field receives the previous report id, and the title is GLJG cut to its
		// first 12 characters, or empty when GLJG is null or empty.
		reportInfo.setReportName(rereportId);
		reportInfo.setReportTitle(StringUtils.isEmpty(gljg) ? "" : StringUtils.left(gljg, 12));
		reportInfo.setReportPeriod(period);
		
		return reportInfo;
	}
	
    /**
     * Converts each cursor row to ContentValues; an empty SQL string yields an empty list, any
     * failure is rethrown as a ThtfException prefixed with queryPrefix, and the cursor is closed
     * in every case.
     */
    public List<ContentValues> queryRows(String querySql, String[] values, String queryPrefix) throws ThtfException {
    	
    	List<ContentValues> rows = new ArrayList<ContentValues>();
    	
        Cursor cursor = null;
        
        try {
            
        	if (StringUtils.isNotEmpty(querySql)) {
                
                cursor = database.rawQuery(querySql, values);
                
                ContentValues row;
                
                while (null != cursor && cursor.moveToNext()) {
                	row = new ContentValues();
                	
                	row = CursorUtil.cursorToValues(cursor);
                	
                	rows.add(row);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            
            throw new ThtfException(queryPrefix + "出现数据库访问异常！");
            
        } finally {
        	CursorUtil.closeCursor(cursor);
        }
        
        return rows;
    }
}
