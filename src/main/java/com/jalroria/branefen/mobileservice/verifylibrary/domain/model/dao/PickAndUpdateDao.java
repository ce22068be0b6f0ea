/*
 * Runs the update and delete rules configured in TB_PDA_REPORT_CJ_PZ for one position against the
 * local SQLite database. applyPositionRules reads that position's rows in numeric CJSX order and
 * hands each row to one of two methods. updateRecordValue copies the first value of a source query
 * into a target column. deleteMatchingRecord deletes target rows when the source query returns any
 * row. Table names, column names and conditions come from the configuration row, with conditions
 * passed through PDA_CJ_PZ.resolveVariables against the DTO. An optional dependency query runs
 * first and feeds PDA_CJ_PZ.applyRuleValues. All callers share one instance, whose database is the
 * one given to the latest getInstance call.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.PDA_CJ_PZ;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.PDA_CJ_PZ.CLOUMNNAME;

import dbutil.CursorUtil;

import org.apache.commons.lang3.StringUtils;

public class PickAndUpdateDao {

	/**
	 * Single shared instance, created lazily by getInstance and never replaced afterwards.
	 */
	private static PickAndUpdateDao instance;

	/**
	 * Overwritten on every getInstance call, so every holder of the instance works on the database
	 * passed most recently.
	 */
	private SQLiteDatabase database;

	public static PickAndUpdateDao getInstance(SQLiteDatabase database) {

		if (instance == null) {
			synchronized (VerifyAndSkipDao.class) {
				// The second null check inside the lock keeps two threads that both saw null from
				// each creating an instance.
				if (instance == null) {
					instance = new PickAndUpdateDao();
				}
			}
		}
		// Runs even when the instance already exists: a call with database A followed by one with
		// database B leaves both callers using B.
		instance.database = database;
		return instance;
	}

	private PickAndUpdateDao() {

	}
	
	public void applyPositionRules(String position, VerifyAndSkipCommonDTO instance) {

		// A null or empty position returns without querying, so nothing is updated or deleted.
		if(StringUtils.isEmpty(position)) {
			return;
		}

		Cursor cursor = null;

		try {
			// CAST makes the order numeric, so a CJSX of "10" runs after "9" rather than before
			// "2" as text ordering would give.
			cursor = database.rawQuery("select * from TB_PDA_REPORT_CJ_PZ where POSITION = ? ORDER BY  CAST(CJSX AS integer) ASC ", new String[]{position});
			ContentValues values = null;

			Log.i("queryAndUpdate", "the begain time is " + System.currentTimeMillis());

			while (null != cursor && cursor.moveToNext()) {
				try {
					values = CursorUtil.cursorToValues(cursor);

					// Rows that convert to no values are skipped without touching the database.
					if (null == values || values.size() <= 0) {
						continue;
					}
					String pzlx = values.getAsString("PZLX");
					// Matching uses contains, not equality, and the update code is tested first: a
					// PZLX containing both codes runs only the update. A null PZLX matches neither
					// code and the row is skipped.
					if (StringUtils.contains(pzlx, PDA_CJ_PZ.PZLX.TYPETWO.getCode())) {
						Log.i("Update", "the begain time is " + System.currentTimeMillis());
						updateRecordValue(instance, values);

						Log.i("AndUpdate", "the end time is " + System.currentTimeMillis());
					} else if (StringUtils.contains(pzlx, PDA_CJ_PZ.PZLX.TYPETHREE.getCode())) {
						deleteMatchingRecord(instance, values);
					}
				} catch (Exception e) {
					// 处于外层事务中时交由调用方处理
					if (database.inTransaction()) {
						// Inside a caller's transaction the failure leaves the loop so the caller
						// can roll back. Without one, the row's error is printed and the next row
						// is processed.
						throw e;
					}
					e.printStackTrace();
				}
			}

			Log.i("queryAndUpdate", "the end time is " + System.currentTimeMillis());

			// Closes the cursor on the normal path; the finally block covers the paths where an
			// exception skipped this line.
			closeCursor(cursor);

		} catch (Exception e) {
			if (database.inTransaction()) {
				throw e;
			}
			e.printStackTrace();
		} finally {
			CursorUtil.closeCursor(cursor);
		}
	}
	
	// 进行更新主测报表的业务处理。
	public void updateRecordValue(VerifyAndSkipCommonDTO instance, ContentValues initValue) {

		ContentValues values = new ContentValues();
		Cursor cursor = null;

		try {
			// 获取值信息
			String mwlbm = initValue.getAsString(CLOUMNNAME.MWLBM.getColumnName());
			String mzdmc = initValue.getAsString(CLOUMNNAME.MZDMC.getColumnName());

			String ywlbm = initValue.getAsString(CLOUMNNAME.YWLBM.getColumnName());
			String yzdmc = initValue.getAsString(CLOUMNNAME.YZDMC.getColumnName());
			String ygltj = initValue.getAsString(CLOUMNNAME.YGLTJ.getColumnName());

			String mgltj = initValue.getAsString(CLOUMNNAME.MGLTJ.getColumnName());

			// 查看是否有依赖查询赋值
			String xypzzd = initValue.getAsString(CLOUMNNAME.XYPZZD.getColumnName());
			// 如果有依赖配置。则需要对规则进行查询
			if (Boolean.parseBoolean(xypzzd)) {
				// Reached only when XYPZZD parses as true, ignoring case; null or any other text
				// skips the dependency query.
				String querySql = initValue.getAsString(CLOUMNNAME.QUERYSQL.getColumnName());

				// The dependency query is resolved and applied before YGLTJ and MGLTJ are
				// resolved, so values it supplies are in place when those conditions are built.
				querySql = PDA_CJ_PZ.resolveVariables(querySql, instance);
				PDA_CJ_PZ.applyRuleValues(queryAndReturn(querySql));
			}

			String sourceCondition = "", targetCondition = "";

			// 更新条件一
			sourceCondition = PDA_CJ_PZ.resolveVariables(ygltj, instance);
			// 更新条件二。
			targetCondition = PDA_CJ_PZ.resolveVariables(mgltj, instance);

			String currentValue = "";
			// 查询赋值相关信息
			String selectSql = "select " + yzdmc + " from " + ywlbm + " where " + sourceCondition;
			Log.i("pickandupdate", "the sqltwo is " + selectSql);
			// The SQL is built by concatenation from the configuration: YZDMC "NAME", YWLBM "T_A"
			// and a resolved condition "ID='1'" give "select NAME from T_A where ID='1'". Only the
			// first column of the first row is used.
			cursor = database.rawQuery(selectSql, null);

			if (null != cursor && cursor.moveToFirst()) {
				currentValue = cursor.getString(0);
				// A null source value returns without an update, so the target keeps its current
				// value; an empty result also leaves it unchanged.
				if (currentValue == null) {
					closeCursor(cursor);
					return;
				}

				values.put(mzdmc, currentValue);
				
				// 更新相关信息
				String sqlUpdate = "update " + mwlbm + " set " + mzdmc + " = ? " + "where "
						+ targetCondition;
				Log.i("pickandupdate", "the sqlupdate " + sqlUpdate);
				// The copied value is bound as a parameter, while the target table, column and
				// condition are concatenated; every row matching MGLTJ receives the same value.
				database.execSQL(sqlUpdate, new Object[]{currentValue});
			}

			closeCursor(cursor);

		} catch (Exception e) {
			// Failures are printed and not rethrown, even inside a transaction, so
			// applyPositionRules never sees them and continues with the next row.
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
		}
	}

	//进行删除数据的业务处理
	public void deleteMatchingRecord(VerifyAndSkipCommonDTO instance, ContentValues initValue) {

		// Records whether this method owns the transaction. Without an outer transaction it opens
		// its own and commits it only when every step succeeds.
		boolean notInTransation = !database.inTransaction();
		Cursor cursor = null;

		if (notInTransation) {
			database.beginTransaction();
		}

		try {
			//获取值信息
			String mwlbm = initValue.getAsString(CLOUMNNAME.MWLBM.getColumnName());
			
			String ywlbm = initValue.getAsString(CLOUMNNAME.YWLBM.getColumnName());
			String yzdmc = initValue.getAsString(CLOUMNNAME.YZDMC.getColumnName());
			String ygltj = initValue.getAsString(CLOUMNNAME.YGLTJ.getColumnName());		
			
			String mgltj = initValue.getAsString(CLOUMNNAME.MGLTJ.getColumnName());			
			
			//查看是否有依赖查询赋值
			String xypzzd = initValue.getAsString(CLOUMNNAME.XYPZZD.getColumnName());						
			if (Boolean.parseBoolean(xypzzd)) {
				String querySql = initValue.getAsString(CLOUMNNAME.QUERYSQL.getColumnName());
				querySql = PDA_CJ_PZ.resolveVariables(querySql, instance);
				PDA_CJ_PZ.applyRuleValues(queryAndReturn(querySql));
			} 
			
			//本次查询的booleanValue的值
			boolean currentBoolean = false;			
			
			String sourceCondition = "", targetCondition = "";
			
			//更新条件一
			sourceCondition = PDA_CJ_PZ.resolveVariables(ygltj, instance);
			
			//更新条件二。
			targetCondition = PDA_CJ_PZ.resolveVariables(mgltj, instance);
			
			//查询赋值相关信息
			String selectSql = "select " + yzdmc + " from " + ywlbm + " where " + sourceCondition;
			cursor = database.rawQuery(selectSql, null);
			
			// Only the existence of a row is checked; the YZDMC value is never read, so a row
			// whose value is null still triggers the delete.
			if(null != cursor && cursor.moveToFirst()) {
				currentBoolean = true;				
			}		
			
			if (currentBoolean) {
				//进行删除操作
				String deleteSql = "delete from " + mwlbm + " where " + targetCondition;						
				// Deletes every row of MWLBM that matches the resolved MGLTJ condition.
				database.execSQL(deleteSql);
			}

			closeCursor(cursor);
			
			if (notInTransation) {
				// Marks success only for a transaction this method began, so endTransaction
				// commits it; an exception skips this line and the transaction is rolled back.
				database.setTransactionSuccessful();
			}
		} catch (Exception e) {
			// 处于外层事务中时交由调用方处理
			if (!notInTransation) {
				// Inside an outer transaction the exception goes to the caller. Otherwise the
				// method's own transaction ends without being marked successful and the error is
				// printed.
				throw e;
			}
			e.printStackTrace();
		} finally {
			closeCursor(cursor);
			if (notInTransation) {
				database.endTransaction();
			}
		}
	}
	
		
	/**
	 * An empty query, or one returning no row, gives an empty ContentValues; otherwise the first
	 * row is converted to column values.
	 */
	private ContentValues queryAndReturn(String queryString) {

		ContentValues value = new ContentValues();

		// 查询相关值情况
		if (StringUtils.isNotEmpty(queryString)) {
			Cursor cursor = database.rawQuery(queryString, null);

			if (null != cursor && cursor.moveToFirst()) {
				value = CursorUtil.cursorToValues(cursor);
			}

			closeCursor(cursor);
		}

		return value;
	}
	

	
	/**
	 * Skips null and already-closed cursors, so it can be called on the same cursor more than
	 * once.
	 */
	private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed())
            cursor.close();
    }


}
