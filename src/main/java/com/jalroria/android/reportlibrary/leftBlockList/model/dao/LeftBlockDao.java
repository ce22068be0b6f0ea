/*
 * Builds SQL for TB_PDA_REPORT_BLOCK_OPEN and runs it through the helper set in the constructor,
 * returning rows as ContentValues lists. LeftBlockLogic fills its cache from queryBlockOpenFlag;
 * queryBlockClose selects the rows whose flag is the text false.
 */
package com.jalroria.android.reportlibrary.leftBlockList.model.dao;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.domain.dao.AbstractReportDao;
import com.jalroria.android.reportlibrary.leftBlockList.model.dto.BLOCK_OPEN;

import java.util.List;

/**
 * 对左侧BLOCK列表进行操作的dao
 */
public class LeftBlockDao extends AbstractReportDao {
	/**
	 * 默认构造函数
	 */
	public LeftBlockDao() {
		// Every query here goes through this helper, which comes from the app-wide AppDatabase
		// instance.
		this.dbHelper = AppDatabase.getInstance();
	}

	/**
	 * 根据便函编码查询tb_pda_report_block_open表中FLAG为false的数据
	 * 
	 * @param rowId
	 *            便函编码
	 * @return results 查询到的集合
	 */
	public List<ContentValues> queryBlockClose(String rowId) {
		StringBuilder bodyBuilder = new StringBuilder();
		bodyBuilder
				.append("select * from " + BLOCK_OPEN.TABLENAME + " WHERE "
						+ BLOCK_OPEN.FLAG + " = ")
				// 暂定取flag值为false
				.append("'" + "false" + "' AND ").append(BLOCK_OPEN.BH + " = ?");
		List<ContentValues> results = this.dbHelper.queryRows(
				bodyBuilder.toString(), new String[] { rowId });
		return results;
	}

	/**
	 * 
	 * 查询tb_pda_report_block_open表中是否跳转的数据
	 * @param rowId
	 * @param wlid
	 * @param zzjgdm
	 * @return
	 */
	public List<ContentValues> queryBlockOpenFlag(String rowId, String wlid,
			String zzjgdm) {
		StringBuilder bodyBuilder = new StringBuilder();
		bodyBuilder
				.append("select * from " + BLOCK_OPEN.TABLENAME + " WHERE ")
				.append(BLOCK_OPEN.BH + " = ?").append(" AND ")
				.append(BLOCK_OPEN.WLID + " = ?").append(" AND ")
				.append(BLOCK_OPEN.ZZJGDM + " = ?");
		List<ContentValues> results = this.dbHelper.queryRows(
				bodyBuilder.toString(), new String[] { rowId, wlid, zzjgdm });
		return results;
	}
	
}
