/*
 * Keeps the stored verification errors for one corporation, project and report in step with a
 * freshly computed list. save first removes stale rows: it reads the CWIDs already in CJ_CW_CWSJ,
 * deletes the CJ_CW_CWDW and CJ_CW_CWSJ rows whose CWID matches no entry's getPeriodType(), and
 * keeps the rest. Only entries not yet stored come back from that step, and they and their
 * getSections() are then inserted into CJ_CW_CWSJ and CJ_CW_CWDW. The delete phase and the insert
 * phase each open their own transaction unless one is already active on the connection, in which
 * case they join it. Every SQL call runs on the one connection held in the field.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.branefen.common.model.CwdwDTO;
import com.jalroria.branefen.common.model.CwxxDTO;
import com.jalroria.branefen.verify.runtime.model.RuleEntryParamDTO;
import com.jalroria.core.exception.ThtfException;

import fel.rule.VerifyConstants;
import dbutil.CursorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractVerifyStore {
	/**
	 * Connection used by every method here. Nothing in this class assigns it, so it must be set
	 * before save runs. save passes this same object to the helpers that take a db argument.
	 */
	protected SQLiteDatabase database;

	/**
	 * Any exception is logged and not rethrown, so the call returns normally whether or not the
	 * rows were written.
	 */
	public void save(List<CwxxDTO> list, RuleEntryParamDTO param) {
		try {
			if (VerifyConstants.debugMode) {
				Log.e("VERIFY", "保存错误数据：db.beginTransaction()");
			}
			// The list now holds only entries whose getPeriodType() is not already stored. Only these and
			// their CWDW rows are inserted.
			list = removeStaleEntries(database, list, param);
			// Only sections of the entries being inserted are collected, so the CWDW rows of kept
			// entries are neither deleted nor written again.
			List<CwdwDTO> cwdwList = new ArrayList<CwdwDTO>();
			for (CwxxDTO cwxxDTO : list) {
				cwdwList.addAll(cwxxDTO.getSections());
			}
			saveAll(database, list, cwdwList);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("VERIFY", "保存错误信息报错FEL");
		}
	}

	/**
	 * 删除表中的错误数据
	 *
	 * @return 需要新插入的错误集合
	 */
	private List<CwxxDTO> removeStaleEntries(SQLiteDatabase db, List<CwxxDTO> ckResultList, RuleEntryParamDTO param) {
		List<CwxxDTO> cjDTOs = new ArrayList<CwxxDTO>();
		// If a caller's transaction is already open, this method neither commits nor ends it and
		// leaves the outcome to that caller. Otherwise it commits only if both deletes finish
		// without throwing.
		boolean outerTransactionUnderWay = db.inTransaction();
		if (!outerTransactionUnderWay) {
			db.beginTransaction();
		}
		// CWDW rows are deleted before CWSJ rows because both steps look up stale ids in
		// CJ_CW_CWSJ. In the reverse order the removed ids would no longer be found, and their
		// CWDW rows would stay. The list returned by the CWDW step is not used.
		try {
			// 1、删除错定位数据
			deleteCwdwRows(db, ckResultList, param);
			// 2、删除错误信息数据
			cjDTOs = deleteCwsj(db, ckResultList, param);
			if (!outerTransactionUnderWay) {
				db.setTransactionSuccessful();
			}
			if (VerifyConstants.debugMode) {
				Log.e("VERIFY", "删除错误数据：db.setTransactionSuccessful()");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("VERIFY", "删除错误数据报错FEL");
		} finally {
			if (!outerTransactionUnderWay) {
				db.endTransaction();
			}
			if (VerifyConstants.debugMode) {
				Log.e("VERIFY", "删除错误数据：db.endTransaction()");
			}
		}
		return cjDTOs;
	}

	/**
	 * 获取旧的错定位数据，执行删除
	 *
	 * @param db           数据库
	 * @param ckResultList 当前新获取的问题数据
	 * @param param        执行参数
	 * @return 结果为空时返回null，否则返回未存在的错误集合
	 * @throws ThtfException 表不存在时
	 */
	private List<CwxxDTO> deleteCwdwRows(SQLiteDatabase db, List<CwxxDTO> ckResultList, RuleEntryParamDTO param) throws ThtfException {
		List<CwxxDTO> cjDTOs = null;

		// corpCode receives the project ID. queryCwIds uses it as the XMID value and takes DWXTM
		// from getCorporationSysCode().
		String corpCode = param.getProjectID();
		String reportid = param.getReportId();
		// 将要删除的cwid集合
		List<String> delCwIds = new ArrayList<String>();

		// An empty new list means every stored error for this corporation, project and report is
		// gone, so all their CWDW rows under this REPORTID are deleted.
		if (ckResultList.isEmpty()) {
			// 当前本次未获取到校验的错误数据，说明全部删除
			// 2、删除老的所有错误数据
			delCwIds = queryCwIds(param, corpCode, reportid);
			int argsSize = delCwIds.size();
			if (delCwIds != null) {
				StringBuffer sqlBuffer = new StringBuffer();
				sqlBuffer.append("DELETE FROM CJ_CW_CWDW WHERE CWID IN ( ");
				// There is one placeholder per id plus one for REPORTID. For example, ids [a,b]
				// give args [a,b,reportid], and the SQL ends "IN ( ?,?) AND REPORTID = ?" because
				// setCharAt turns the last comma into the closing parenthesis.
				String[] args = new String[argsSize + 1];
				for (int j = 0; j < delCwIds.size(); j++) {
					sqlBuffer.append("?,");
					args[j] = delCwIds.get(j);
				}
				sqlBuffer.setCharAt(sqlBuffer.length() - 1, ')');
				// 加入报告条件
				sqlBuffer.append(" AND REPORTID = ? ");
				args[args.length - 1] = reportid;

				if (VerifyConstants.debugMode) {
					Log.i("VERIFY", "删除错误定位：" + db.hashCode());
					Log.e("VERIFY", "删除全部错误定位：" + sqlBuffer.toString() + ";;;" + Arrays.toString(args));
				}

				db.execSQL(sqlBuffer.toString(), args);
			}
		} else {
			// 判断表是否存在
			boolean exist = tableExists("CJ_CW_CWDW");
			// Unlike the empty-list branch, this one fails with ThtfException when CJ_CW_CWDW is
			// missing. removeStaleEntries catches it, and save then inserts nothing.
			if (!exist) {
				throw new ThtfException("no such table CJ_CW_CWDW");
			}

			cjDTOs = new ArrayList<CwxxDTO>();

			// 获取未插入的错误定位，新增
			List<String> newCwIds = new ArrayList<String>();
			try {
				for (CwxxDTO cwsj : ckResultList) {
					newCwIds.add(cwsj.getScope());
				}

				// 1、查询老的错误信息ID
				delCwIds = queryCwIds(param, corpCode, reportid);
				if (delCwIds != null) {
					StringBuffer sqlBuffer = new StringBuffer();
					sqlBuffer.append("DELETE FROM CJ_CW_CWDW WHERE CWID IN ( ");

					// 新的和旧的问题处理
					for (int j = 0; j < ckResultList.size(); j++) {
						CwxxDTO cjcwdto = ckResultList.get(j);
						// A new entry is matched to a stored row by getPeriodType(). On a match,
						// one occurrence is dropped from the delete list so that row's positions
						// stay; only unmatched entries are collected.
						if (delCwIds.contains(cjcwdto.getPeriodType())) {
							// 不需要删除
							delCwIds.remove(cjcwdto.getPeriodType());
						} else {
							cjDTOs.add(cjcwdto);
						}
						newCwIds.add(cjcwdto.getScope());
					}
					// After the loop, delCwIds holds only ids that no new entry claims. For
					// example, stored [a,b,c] and new period types [b,d] leave [a,c] to delete and
					// collect the d entry.
					String[] args = new String[delCwIds.size() + 1];
					for (int j = 0; j < delCwIds.size(); j++) {
						sqlBuffer.append("?,");
						args[j] = delCwIds.get(j);
					}
					sqlBuffer.setCharAt(sqlBuffer.length() - 1, ')');
					// 加入报告条件
					sqlBuffer.append(" AND REPORTID = ? ");
					args[args.length - 1] = reportid;

					if (VerifyConstants.debugMode) {
						Log.i("VERIFY", "删除错误定位：" + db.hashCode());
						Log.e("VERIFY", "删除错误定位：" + sqlBuffer.toString() + ";;;" + Arrays.toString(args));
					}

					db.execSQL(sqlBuffer.toString(), args);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The exception is rethrown unchecked, so removeStaleEntries rolls back its own
				// transaction and returns an empty list.
				throw new RuntimeException(e);
			} finally {
				if (VerifyConstants.debugMode) {
					Log.e("VERIFY", "获取插入的错误数据：" + Arrays.toString(cjDTOs.toArray()));
				}
			}
		}
		return cjDTOs;
	}

	/**
	 * 查询cjcwsj中的错误数据集合
	 */
	private List<String> queryCwIds(RuleEntryParamDTO param, String parentCode, String reportID) {
		// Either way the lookup reads CWIDs from CJ_CW_CWSJ with DWXTM from
		// getCorporationSysCode(), XMID from parentCode and the given report id.
		return StringUtils.equals(parentCode, "-999") ?
				queryCwIdsByTable("CJ_CW_CWSJ", param.getCorporationSysCode(), parentCode, reportID)
				: queryCwIdsByTable("CJ_CW_CWSJ", param.getCorporationSysCode(), parentCode, reportID);
	}

	/**
	 * 判断数据库表是否存在
	 */
	private boolean tableExists(String table) {
		AtomicBoolean result = new AtomicBoolean(false);
		String query = null;
		Cursor cursor = null;
		try {
			if (StringUtils.isNotBlank(table)) {
				// A name match in sqlite_master counts as existing. A blank name, an empty result
				// or any query error yields false.
				query = "select * from sqlite_master where name = ?";
				cursor = database.rawQuery(query, new String[]{table});
				if (cursor != null && cursor.moveToFirst()) {
					result.set(true);
				} else {
					result.set(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
		return result.get();
	}

	/**
	 * 按单位、项目和报告查询表中的CWID
	 */
	public List<String> queryCwIdsByTable(String tableName, String corpCode, String parentCode, String reportId) {
		List<String> upateIds = new ArrayList<String>();
		String query = null;
		Cursor cursor = null;
		try {
			// The table name is concatenated into the SQL, while the three filter values are
			// bound. The returned list is never null: it is empty for a blank table name, and
			// after a failed query it holds only the rows read before the failure.
			if (StringUtils.isNotBlank(tableName)) {
				StringBuffer sqlBuffer = new StringBuffer();
				sqlBuffer.append("SELECT CWID FROM " + tableName + " WHERE DWXTM = ?");
				sqlBuffer.append(" AND XMID = ?");
				sqlBuffer.append(" AND REPORTID = ?");
				query = sqlBuffer.toString();
				cursor = database.rawQuery("" + query, new String[]{corpCode, parentCode, reportId});
				while (cursor != null && cursor.moveToNext()) {
					upateIds.add(cursor.getString(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CursorUtil.closeCursor(cursor);
			if (VerifyConstants.debugMode) {
				Log.e("VERIFY", "获取旧的错误数据：" + Arrays.toString(upateIds.toArray()));
			}
		}
		return upateIds;
	}

	/**
	 * 关闭游标
	 */
	private void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * 删除老的国字问题信息数据表数据
	 *
	 * @return 需要新插入的错误集合
	 * @throws ThtfException 表不存在时
	 */
	private List<CwxxDTO> deleteCwsj(SQLiteDatabase db, List<CwxxDTO> ckResultList, RuleEntryParamDTO param) throws ThtfException {
		// 表是否存在
		boolean exists = tableExists("CJ_CW_CWSJ");
		if (!exists) {
			throw new ThtfException("no such table CJ_CW_CWSJ");
		}

		// 删除全部
		if (ckResultList != null && ckResultList.size() == 0) {
			// With no new entries, every CWSJ row for the corporation, project and report is
			// deleted and nothing is returned for insertion. A ThtfException from that delete is
			// only printed, and the general path below then runs with the empty list.
			try {
				// 删除全部旧错误数据
				deleteCwsjRows(param);
				if (VerifyConstants.debugMode) {
					Log.i("VERIFY", "删除全部错误数据：");
				}
				return new ArrayList<CwxxDTO>();
			} catch (ThtfException e) {
				e.printStackTrace();
			}
		}

		List<CwxxDTO> cjDTOs = new ArrayList<CwxxDTO>();

		// 新插入且未存在的cwid
		Set<String> insertCwids = new HashSet<String>();
		try {
			// 1、放入新数据的cwid
			for (CwxxDTO ckResult : ckResultList) {
				insertCwids.add(ckResult.getScope());
			}
			String corpCode = param.getCorporationSysCode();
			String parentCode = param.getProjectID();
			String reportID = param.getReportId();

			// 2、执行删除老的错误数据
			List<String> updateIds = new ArrayList<>();
			updateIds = queryCwIdsByTable("CJ_CW_CWSJ", corpCode, parentCode, reportID);
			if (updateIds != null) {
				StringBuffer sqlBuffer = new StringBuffer();
				sqlBuffer.append(" DELETE FROM CJ_CW_CWSJ WHERE 1=1");
				sqlBuffer.append(" AND CWID IN ( ");
				for (int i = 0; i < ckResultList.size(); i++) {
					Cursor cursor = null;
					try {
						CwxxDTO cwsj = ckResultList.get(i);
						// An entry whose getPeriodType() is already stored keeps its row and is not returned
						// for insertion.
						if (updateIds.contains(cwsj.getPeriodType())) {
							// 非1时读取已有的CWSM
							if (!StringUtils.equals("1", cwsj.getAttachment())) {
								// For a kept entry whose getAttachment() is not "1", a non-blank
								// CWSM already stored under its CWID is copied onto the entry
								// through setExtra7.
								cursor = db.rawQuery("SELECT CWSM FROM CJ_CW_CWSJ WHERE CWID = ?", new String[]{cwsj.getPeriodType()});
								if (cursor != null && cursor.moveToFirst()) {
									String cwsm = cursor.getString(0);
									if (StringUtils.isNotBlank(cwsm)) {
										cwsj.setExtra7(cwsm);
									}
								}
							}
							updateIds.remove(cwsj.getPeriodType());
						} else {
							cjDTOs.add(cwsj);
						}
						insertCwids.add(cwsj.getScope());
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						CursorUtil.closeCursor(cursor);
					}
				}

				// Two trailing slots hold DWXTM and XMID. For example, stale [a] gives "IN ( ?)
				// AND DWXTM = ? and XMID = ?" with args [a, corpCode, parentCode]. Rows are
				// matched by CWID, DWXTM and XMID only.
				String[] args = new String[updateIds.size() + 2];
				for (int j = 0; j < updateIds.size(); j++) {
					sqlBuffer.append("?,");
					args[j] = updateIds.get(j);
				}
				sqlBuffer.setCharAt(sqlBuffer.length() - 1, ')');
				// 加入单位和项目条件
				sqlBuffer.append(" AND DWXTM = ? and XMID = ? ");
				args[args.length - 2] = corpCode;
				args[args.length - 1] = parentCode;
				db.execSQL(sqlBuffer.toString(), args);
				if (VerifyConstants.debugMode) {
					Log.i("VERIFY", "删除错误数据：" + db.hashCode());
					Log.e("VERIFY", "删除错误数据：" + sqlBuffer.toString() + ";;;" + Arrays.toString(args));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			if (VerifyConstants.debugMode) {
				Log.e("VERIFY", "获取插入的错误数据：" + Arrays.toString(cjDTOs.toArray()));
			}
		}
		return cjDTOs;
	}

	/**
	 * 删除当前单位、项目和报告下的全部错误数据
	 */
	private void deleteCwsjRows(RuleEntryParamDTO param) throws ThtfException {
		// This method joins an active transaction without committing or ending it. Otherwise it
		// commits its own only if the delete succeeds. A null param deletes nothing but still
		// commits.
		boolean outerTransactionUnderWay = database.inTransaction();
		if (!outerTransactionUnderWay) {
			database.beginTransaction();
		}

		try {
			StringBuffer sqlBuffer = new StringBuffer();
			String[] args = null;
			String corpCode = "";
			// 执行删除逻辑
			if (param != null) {
				// Both branches run the same delete. In the -999 branch the bound literal equals
				// getProjectID(), so XMID gets the same value either way.
				if (StringUtils.equals(param.getProjectID(), "-999")) {
					corpCode = param.getCorporationSysCode();
					sqlBuffer.append(" delete from cj_cw_cwsj where 1=1");
					sqlBuffer.append(" and DWXTM = ? and XMID = ? and REPORTID = ?");
					args = new String[3];
					args[0] = corpCode;
					args[1] = "-999";
					args[2] = param.getReportId();
					database.execSQL(sqlBuffer.toString(), args);
				} else {
					corpCode = param.getCorporationSysCode();
					String parentCode = param.getProjectID();

					sqlBuffer.append(" delete from cj_cw_cwsj where 1=1");
					sqlBuffer.append(" and DWXTM = ? and XMID = ? and REPORTID = ? ");
					args = new String[3];
					args[0] = corpCode;
					args[1] = parentCode;
					args[2] = param.getReportId();
					database.execSQL(sqlBuffer.toString(), args);
				}
			}

			if (!outerTransactionUnderWay) {
				database.setTransactionSuccessful();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			if (!outerTransactionUnderWay) {
				database.endTransaction();
			}
		}

	}

	/**
	 * 保存所有错误数据
	 */
	private void saveAll(SQLiteDatabase db, List<CwxxDTO> ckResultList, List<CwdwDTO> cwdwList) {
		// CWSJ rows are written before their CWDW rows. When this method owns the transaction, a
		// failure in either step is logged and both inserts are rolled back, and save still
		// returns normally.
		boolean outerTransactionUnderWay = db.inTransaction();
		if (!outerTransactionUnderWay) {
			db.beginTransaction();
		}
		try {
			// 1、保存错误信息数据
			insertCwsj(db, ckResultList);
			// 2、保存错定位数据
			insertCwdw(db, cwdwList);
			if (!outerTransactionUnderWay) {
				db.setTransactionSuccessful();
			}
			if (VerifyConstants.debugMode) {
				Log.e("VERIFY", "保存错误数据：db.setTransactionSuccessful()");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("VERIFY", "保存错误信息报错FEL");
		} finally {
			if (!outerTransactionUnderWay) {
				db.endTransaction();
			}
			if (VerifyConstants.debugMode) {
				Log.e("VERIFY", "保存错误数据：db.endTransaction()");
			}
		}
	}

	/**
	 * 保存国字错误信息
	 */
	private void insertCwsj(SQLiteDatabase db, List<CwxxDTO> list) {
		String query = null;
		if (list != null && !list.isEmpty()) {
			StringBuffer sqlBuffer = new StringBuffer();

			sqlBuffer.append(" insert into cj_cw_cwsj( ");
			sqlBuffer.append(" cwid,gzcwxx,reportid,dwxtm,gzid,hsztdm,qzxdm,cwsm,lxdh,bgq,");
			sqlBuffer.append(" cjr,xgr,cwfldm,gljg,shrlx,tjjgjbdm,xmid,tbr,");
			sqlBuffer.append(" rgshbz,sjshjg,qxshjg,sfzxsjjg,fstzbz,zyy, bh, rwid, cjsj) values ");
			sqlBuffer.append(" (?,?,?,?,?,?,?,?,?,?,");
			sqlBuffer.append(" ?,?,?,?,?,?,?,?, ");
			sqlBuffer.append(" ?,?,?,?,?,?,?,?,?)");
			query = sqlBuffer.toString();

			int size = list.size();
			for (int i = 0; i < size; i++) {
				CwxxDTO cwsj = list.get(i);
				// The 27 args must follow the column order above exactly. The cwid column takes
				// getPeriodType().
				String[] args = new String[27];
				args[0] = cwsj.getPeriodType();
				String gzcwxx = cwsj.getOrgType();
				// Commas in the error text become full-width commas, so "a,b" is stored as "a，b".
				// Null or empty text is stored unchanged.
				if (cwsj.getOrgType() != null && !"".equals(cwsj.getOrgType())) {
					args[1] = gzcwxx.replaceAll(",", "，");
				} else {
					args[1] = gzcwxx;
				}
				args[2] = cwsj.getCheckStatus();
				args[3] = cwsj.getScope();
				args[4] = cwsj.getFormula();
				args[5] = cwsj.getCatalogCode();
				args[6] = cwsj.getAttachment();
				args[7] = cwsj.getReportName();
				args[8] = cwsj.getOrgName();
				args[9] = cwsj.getCategory();
				args[10] = cwsj.getSubmitter();
				args[11] = cwsj.getAuditor();
				args[12] = cwsj.getOrgCode();
				args[13] = cwsj.getCatalogName();
				args[14] = cwsj.getRegionName();
				args[15] = cwsj.getTypeName();
				args[16] = cwsj.getDeadline();
				args[17] = cwsj.getUnit();
				args[18] = cwsj.getCodeDesc();
				args[19] = cwsj.getUnitName();
				args[20] = cwsj.getUnitCode();
				args[21] = cwsj.getCreditCode();
				args[22] = cwsj.getRenew();
				args[23] = cwsj.getSequence();
				args[24] = cwsj.getReportCode();
				args[25] = cwsj.getOwnerDept();
				// cjsj records the insert time as epoch milliseconds in decimal text.
				args[26] = String.valueOf(System.currentTimeMillis());

				if (VerifyConstants.debugMode) {
					Log.i("VERIFY", "保存错误数据：" + db.hashCode());
					Log.e("VERIFY", "保存错误数据：" + sqlBuffer.toString() + ";;;" + Arrays.toString(args));
				}

				// Each row is a separate statement. An exception ends the loop and is handled by
				// saveAll.
				db.execSQL(query, args);
			}
		}
	}

	/**
	 * 保存错定位
	 */
	private void insertCwdw(SQLiteDatabase db, List<CwdwDTO> list) {
		String query = null;

		if (list != null && !list.isEmpty()) {

			StringBuffer sqlBuffer = new StringBuffer();
			sqlBuffer.append(" insert into cj_cw_cwdw( ");
			sqlBuffer.append(" cwid,blzbid,blmlid,blmlz,zlzbid,zlmlid,zlmlz,cwnr,hh,lh,reportid,sjsd) ");
			sqlBuffer.append(" values (?,?,?,?,?,?,?,?,?,?,?,?) ");
			query = sqlBuffer.toString();

			int size = list.size();
			for (int i = 0; i < size; i++) {
				// Each row's CWID comes from the section's own getErrorId(); the owning entry is
				// not consulted.
				CwdwDTO cwdw = list.get(i);

				// Order must match the 12 columns above. The cwid column takes getErrorId().
				String[] args = new String[]{cwdw.getErrorId(), cwdw.getSideIndicatorId(), cwdw.getSideCatalogId(), cwdw.getSideCatalogValue(), cwdw.getMainIndicatorId(), cwdw.getMainCatalogId(), cwdw.getMainCatalogValue(), cwdw.getErrorContent(),
						cwdw.getX(), cwdw.getY(), cwdw.getReportId(), cwdw.getTimePoint()};

				if (VerifyConstants.debugMode) {
					Log.i("VERIFY", "保存错误定位：" + db.hashCode());
					Log.e("VERIFY", "保存错误定位：" + sqlBuffer.toString() + ";;;" + Arrays.toString(args));
				}

				// 插入
				db.execSQL(query, args);
			}
		}
	}
}
