/*
 * Sets up the application. Multidex is enabled before any other setup. On creation it applies
 * screen scaling, fonts and skin resources, then sets up file paths and opens the shared database.
 * initFileConfig is called before initDatabase, which reads its directory and file names from
 * Constants.
 */
package com.jalroria.android.reportplugin.config;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.util.ScreenAutoFit;
import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;

public class ReportApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before classes from secondary dex
        // files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        new ScreenAutoFit(this, 600.0F).autoFit();
        ViewFontManager.getInstance().init(this);
        com.jalroria.android.commonlibrary.changeskin.SkinManager.getInstance().initResources(this);
        initFileConfig();
        initDatabase();
    }
    private void initFileConfig() {
        Constants.initAppFileConfig(this);
    }

    //  初始化 database实例
    private void initDatabase() {
        // The database is created only when no instance exists yet. Each time one is created, the
        // attachment alias is detached first and then the common database is attached under it.
        if (AppDatabase.getInstance() == null) {
            new AppDatabase(this, Constants.DIR_PATH_DATABASE, Constants.FILE_NAME_DATABASE);
            ReportDao dao = new ReportDao();
            dao.detachDatabase(Constants.ATTACH_DB_NAME);
            dao.attachDataBase(Constants.COMMON_DB_NAME,Constants.ATTACH_DB_NAME,Constants.DIR_PATH_DATABASE);
        }
    }
}
