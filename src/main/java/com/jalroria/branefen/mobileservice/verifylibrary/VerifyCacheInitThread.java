/*
 * Background thread that loads the verify cache from the given database, then publishes success
 * through the manager's ready flag.
 */
package com.jalroria.branefen.mobileservice.verifylibrary;

import android.database.sqlite.SQLiteDatabase;

final class VerifyCacheInitThread extends Thread {
	
	final SQLiteDatabase database;
	
	VerifyCacheInitThread(SQLiteDatabase database){
		this.database = database;
	}
	
	public void run() {
		VerifyCacheManager.loadVerifyData(database);
		VerifyCacheManager.ready = !VerifyCacheManager.loadFailed;
	}
	
}
