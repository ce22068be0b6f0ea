/*
 * Reads collection configuration rows from TB_PDA_REPORT_CJ_PZ and the TBZT column of TB_TBQK
 * through the shared AppDatabase helper.
 */
package com.jalroria.android.reportlibrary.pickData.domain.dao;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.domain.dao.AbstractReportDao;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;

import java.util.List;

/**
 * 获取缓存配制信息的数据库入口
 */
public class PickAndUpdateDataDao extends AbstractReportDao {
	
	/** 默认构造函数 */
	public PickAndUpdateDataDao() {
		this.dbHelper = AppDatabase.getInstance();
	}
	
	/**
	 * 根据position获取信任和业务逻辑数据
	 * @param position
	 * @return
	 */
	public List<ContentValues> getPickDataAndUpdateData(String position){
		// Casting CJSX to integer sorts it as a number, so 10 comes after 9 rather than after 1 as
		// text order would put it.
		String sql = "select * from " + PDA_CJ_PZ.TBNAME + " where POSITION = ? ORDER BY  CAST(CJSX AS integer) ASC ";
		String [] arry = new String[] { position };
		return dbHelper.queryRows(sql, arry);
	}
	
	/**
	 * 获取全部信任和业务逻辑数据，按position和采集顺序排序
	 * @return
	 */
	public List<ContentValues> getPickDataAndUpdateData(){
		// Rows are grouped by POSITION and then ordered by numeric CJSX within each position; no
		// arguments are bound.
		String sql = "select * from " + PDA_CJ_PZ.TBNAME + " ORDER BY " 
		+ PDA_CJ_PZ.POSITION + ", CAST(CJSX AS integer) ASC ";
		return dbHelper.queryRows(sql, null);
	}
	
	/**
	 * 根据查询条件获取TBZT的动态配置
	 * @param parms DCDXXTM、ZZJGDM、BGQ、BH
	 * @return
	 */
	public ContentValues getTBZT(String [] parms){
		String strSql = "select TBZT from TB_TBQK where DCDXXTM = ? and ZZJGDM = ? and BGQ = ? and BH = ?";
		// parms must hold four values in the placeholder order DCDXXTM, ZZJGDM, BGQ, BH; only the
		// first matching row is returned.
		return dbHelper.queryFirstRow(strSql, parms);
	}
}
