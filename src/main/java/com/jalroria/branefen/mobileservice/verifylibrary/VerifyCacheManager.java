/*
 * Builds the in-memory verification and jump rule cache from a SQLite database, either on the
 * calling thread or on a VerifyCacheInitThread. initCacheWithFile records the query name, cache
 * file path and query path in the shared VerifyAndSkipCommonDTO, then delegates to initCache,
 * which clears ready and runs loadVerifyData. That method refreshes the DAO lookups, loads all
 * rules, and builds jump rules before audit rules from the same list. The static ready and
 * loadFailed flags carry the outcome between the caller and the background thread.
 */
package com.jalroria.branefen.mobileservice.verifylibrary;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.ZdConfigDao;
import com.jalroria.branefen.mobileservice.verifylibrary.integrate.ReportRedesignLoader;
import com.jalroria.core.exception.ThtfException;

import init.rules.RuleInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VerifyCacheManager {

	/**
	 * Cleared at the start of each init and set back to true only when a load finishes without a
	 * ThtfException.
	 */
	static boolean ready = true;

	static boolean loadFailed = false;

	public static ReportRedesignLoader integrateManager = null;

	public static boolean initCache(SQLiteDatabase database,
										  boolean isThreadInit, String queryPath, String queryName) {
		ready = false;
		try {
			// isThreadInit true runs the load synchronously here; false starts a thread and
			// returns false at once, because ready was just cleared and only the thread sets it
			// afterwards.
			if (isThreadInit) {
				loadVerifyData(database);
				ready = !loadFailed;
			} else {
				new VerifyCacheInitThread(database).start();
			}
		} catch (Exception e) {
			ready = false;
			e.printStackTrace();
		}
		return ready;
	}

	public static boolean initCacheWithFile(ClassLoader jarClassLoader,
														   File sourceFile, SQLiteDatabase database,
														   boolean isThreadInit, String queryPath) {
		String queryName = ZdConfigDao.getZdValue("ZD_CACHE_FILEPATH", database);

		VerifyAndSkipCommonDTO common = VerifyAndSkipCommonDTO.getInstance();
		common.setQueryName(queryName);
		common.setCacheFilePath(sourceFile.getAbsolutePath());
		common.setQueryPath(queryPath);

		return initCache(database, isThreadInit, queryPath, queryName);
	}

	static void loadVerifyData(SQLiteDatabase database) {

		if (integrateManager == null) {
			integrateManager = new ReportRedesignLoader(database);
		} else {
			integrateManager.setContext(database);
		}
	
		RuleInitializer.setDataSource(integrateManager);

		loadFailed = false;
		resetDaoState(database);

		try {
			Log.i("verifyCache", "正在初始化数据。。。");
			List rules = RuleInitializer.loadAll();
			Log.i("verifyCache", "初始化数据完成！正在初始化跳转规则。。。");

			ArrayList physicsRules = new ArrayList(rules);
			RuleInitializer.initJumpRules(physicsRules);

			Log.i("verifyCache", "初始化跳转规则完成！正在初始化审核逻辑");
			long begin = System.currentTimeMillis();
			RuleInitializer.initAuditRules(physicsRules);
			Log.i("verifyCache", "初始化审核规则完成！: " + (System.currentTimeMillis()
					- begin));
		} catch (ThtfException e) {
			loadFailed = true;
			ready = false;
			e.printStackTrace();
		}
	}

	private static void resetDaoState(SQLiteDatabase database) {

		VerifyAndSkipDao verifyAndSkipDao = VerifyAndSkipDao.getInstance(database);

		verifyAndSkipDao.loadBlockIds();

		verifyAndSkipDao.loadBlockMap();

		verifyAndSkipDao.loadDictionary();
	}

}
