/*
 * Keeps per-block jump flags in the shared static ReportCacheData.blockOpenMap. Each outer key is
 * built from QKID, WLID, BH and ZZJGDM, and each inner map goes from rule id to flag.
 * setBlockOpenData reloads the map from the database through LeftBlockDao. The six-argument
 * updateSkipDataWithMap edits it in memory, isExistFalseFlag reads it, and the no-argument
 * updateSkipDataWithMap writes it back. A reload clears the map first, so edits that were not
 * written back are lost.
 */
package com.jalroria.android.reportlibrary.leftBlockList.logic;

import android.content.ContentValues;

import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.leftBlockList.model.dao.LeftBlockDao;
import com.jalroria.android.reportlibrary.leftBlockList.model.dto.BLOCK_OPEN;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.core.exception.ThtfException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 对左侧BLOCK列表进行操作的逻辑
 */
public class LeftBlockLogic {
	
	private LeftBlockDao leftBlockDao = new LeftBlockDao();
	/**
	 * 获取数据库中是否跳转跟表的数据
	 * @param bh
	 * @return
	 */
	public List<ContentValues> setBlockOpenData(String bh, String wlid, String zzjgdm){
		// 查询并存入内存
		try {
			// Stays null when bh is blank, so the caller gets null and the cache is left empty.
			List<ContentValues> rows = null;
			// 先清空内存数据表数据
			ReportCacheData.blockOpenMap.clear();
			// 查询数据
			if(StringUtils.isNotBlank(bh)){
				rows = leftBlockDao.queryBlockOpenFlag(bh, wlid, zzjgdm);
				// Each row is keyed by its own QKID plus the wlid, bh and zzjgdm passed in.
				setBlockOpenDataForMap(bh, wlid, zzjgdm, rows);
			}
			return rows;
		} catch (Exception e) {
			e.printStackTrace();
			// Drop any rows stored before the failure and pass the error on to the caller.
			ReportCacheData.blockOpenMap.clear();
			throw rethrow(e);
		}
	}
	/**
	 * 从ContentValues获取QKID、RULEID、FLAG存入MAP中
	 * @param rows
	 */
	private void setBlockOpenDataForMap(String bh, String wlid, String zzjgdm, List<ContentValues> rows){
		ReportCacheData reportDate = new ReportCacheData();
		// 对集合数据进行处理
		for (ContentValues contentValues : rows) {
			String qkid = contentValues.getAsString("QKID");
			String ruleId = contentValues.getAsString("RULEID");
			String flag = contentValues.getAsString("FLAG");
			reportDate.setBlockOpenMap(CreateKeyUtil.createKey(qkid, wlid, bh, zzjgdm), ruleId, flag);
		}
	}
	/**
	 * 更新内存中的BLOCK_OPEN数据
	 */
	public void updateSkipDataWithMap(final String qkid, final String wlid, final String flag, final String ruleId, final String bh, final String zzjgdm){
		try {
			String key = CreateKeyUtil.createKey(qkid, wlid, bh, zzjgdm);
			if(ReportCacheData.blockOpenMap.containsKey(key)){
				// 已有则添加该规则id的取值
				Map<String, String> map = ReportCacheData.blockOpenMap.get(key);
				// A repeated ruleId overwrites its earlier flag, and other rules under the same
				// key stay.
				map.put(ruleId, flag);
			}else{
				// 没有则直接添加
				Map<String, String> mapAdd = new HashMap<String, String>();
				mapAdd.put(ruleId, flag);
				ReportCacheData.blockOpenMap.put(key, mapAdd);
			}
		} catch (Exception e) {
			// Failures are only printed, so the caller gets no sign that the cache was unchanged.
			e.printStackTrace();
		} 
	}
	
	/**
	 * 将内存中的BLOCK_OPEN数据写入TB_PDA_REPORT_BLOCK_OPEN表
	 * @throws ThtfException
	 */
	public void updateSkipDataWithMap(){
		try {
			try {
				// 校验内存Map存在
				if (ReportCacheData.blockOpenMap != null
						&& ReportCacheData.blockOpenMap.size() > 0) {
					List<ContentValues> allcontentValues = new ArrayList<ContentValues>();
					// 对集合数据进行更新
					for (String zzjg : ReportCacheData.blockOpenMap.keySet()) {
						// QKID,WLID,BH,ZZJGDM
						String[] keys = zzjg.split(",");
						// Parts are read in the order QKID, WLID, BH, ZZJGDM, which is the
						// argument order given to createKey in this class; for example,
						// Q1,W1,A03,Z1 gives the four column values.
						String qkId = keys[0];
						String wlid = keys[1];
						String bh = keys[2];
						String zzjgdm = keys[3];
						Map<String, String> values = ReportCacheData.blockOpenMap.get(zzjg);
						// 对第二层进行赋值
						for (String ruleId : values.keySet()) {
							// 每条数据添加到集合中
							ContentValues contentValues = new ContentValues();
							String flag = values.get(ruleId);
							contentValues.put(BLOCK_OPEN.QKID, qkId);
							contentValues.put(BLOCK_OPEN.WLID, wlid);
							contentValues.put(BLOCK_OPEN.FLAG, flag);
							contentValues.put(BLOCK_OPEN.RULEID, ruleId);
							contentValues.put(BLOCK_OPEN.BH, bh);
							contentValues.put(BLOCK_OPEN.ZZJGDM, zzjgdm);
							// A key holding rules R1 and R2 yields two rows that differ only in
							// RULEID and FLAG.
							allcontentValues.add(contentValues);
						}
					}
					// 执行更新操作
					long result = leftBlockDao.replaceData(BLOCK_OPEN.TABLENAME,
							null, allcontentValues);
					// A negative count means failure; the cache is kept after the write either
					// way.
					if (result < 0) {
						throw new ThtfException("BLOCK_OPEN数据更新失败");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including the one thrown just above, becomes a new ThtfException,
				// so the cause appears only in the printed trace.
				throw new ThtfException("BLOCK_OPEN数据更新失败");
			}
		} catch (Throwable e) {
			// 方法签名未声明该异常，原样抛出
			throw rethrow(e);
		}
	}

	/**
	 * 判断Map表中是否存在FLAG为false
	 * @param qkId
	 * @param wlid
	 * @param bh
	 * @param zzjgdm
	 * @return
	 */
	public boolean isExistFalseFlag(String qkId, String wlid, String bh, String zzjgdm){
		boolean isExist = false;
		String key = CreateKeyUtil.createKey(qkId, wlid, bh, zzjgdm);
		if(ReportCacheData.blockOpenMap.containsKey(key)){
			Map<String, String> values = ReportCacheData.blockOpenMap.get(key);
			// Matches only the exact text false; a missing key also returns false.
			if(values.containsValue("false")){
				isExist = true;
			}
		}
		return isExist;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception leave methods that do not declare it;
		// callers write throw rethrow(e), so the compiler sees that path end.
		throw (T) thrown;
	}
}
