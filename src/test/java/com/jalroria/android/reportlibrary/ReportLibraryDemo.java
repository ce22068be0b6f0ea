package com.jalroria.android.reportlibrary;

import android.content.ContentValues;
import android.content.Context;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.initData.logic.ReportInitDCDXDataLogic;
import com.jalroria.android.reportplugin.DemoHost;

import java.io.IOException;

/**
 * The start of the report library's jobs as the report screen does it: the host's databases (DemoHost), the
 * paths read back from the preferences, the shared database, the config caches, and the demo object's data.
 */
public final class ReportLibraryDemo {

    public static final String DCDXXTM = "440304004034009003";

    private ReportLibraryDemo() {
    }

    /** The databases, paths and config caches; returns the demo object's row as the screen gets it. */
    public static ContentValues start(Context context) throws IOException {
        DemoHost.install(context);
        Constants.initAppFileConfig(context);
        // as ReportApplication does: the shared database with common_mb.db attached as B (a new
        // database has nothing attached yet, so there is nothing to detach first)
        new AppDatabase(context, Constants.DIR_PATH_DATABASE, Constants.FILE_NAME_DATABASE);
        ReportDao dao = new ReportDao();
        dao.attachDataBase(Constants.COMMON_DB_NAME, Constants.ATTACH_DB_NAME, Constants.DIR_PATH_DATABASE);
        ReportCacheData reportCacheData = new ReportCacheData();
        reportCacheData.clearReportCacheData();
        reportCacheData.setReportCacheData();
        return demoObject();
    }

    /** The demo object's row for report DD8BEEDA0, as ReportActivityNew builds it without extras. */
    public static ContentValues demoObject() {
        ContentValues values = new ContentValues();
        values.put(ReportStaticKey.SBZT, "0");
        values.put(ReportStaticKey.DC_TYPE, "XZH");
        values.put(ReportStaticKey.BGQ, "201901YY");
        values.put("TABLE_TYPE", "1");
        values.put(ReportStaticKey.ZZJGDM, DCDXXTM);
        values.put(ReportStaticKey.DCDXXTM, DCDXXTM);
        values.put("DCDXXTM_DCDX", DCDXXTM);
        values.put(ReportStaticKey.TITLET, "003户");
        values.put(ReportStaticKey.BH, "GDSD002");
        values.put(ReportStaticKey.REPORTID, "DD8BEEDA0");
        values.put(ReportStaticKey.DCID, "ZSDC");
        values.put(ReportStaticKey.TBZT, "1");
        return values;
    }

    /** initCurrentDCDXData on the demo object; returns the filled data object. */
    public static ReportConnectMVPDataDTO open(ContentValues dcdx) {
        ReportConnectMVPDataDTO dto = new ReportConnectMVPDataDTO();
        dto.setDcdx(dcdx);
        new ReportInitDCDXDataLogic().initCurrentDCDXData(dto);
        return dto;
    }
}
