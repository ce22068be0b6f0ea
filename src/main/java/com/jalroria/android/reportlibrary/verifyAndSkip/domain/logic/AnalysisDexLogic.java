/*
 * Connects the report screens to the jump-chain and verification engines. Jump-chain data is built
 * in this instance's SkipDataLoader: createOrCleanSkipDataMap resets it, initSkipData fills cell
 * data for one report, and putInitSkipMap files that data under its report tag and publishes it
 * into the static SkipDataBase.cache under an "SSRW@BH" key. Engine setup goes through skipImp,
 * verifyImp and initVerifyAndSkip. The clear methods and the batch verifications each build a new
 * SkipDataLoader or CachedVerifyTask and keep no state in this object.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.VerifyAndSkipImp;
import com.jalroria.branefen.mobileservice.verifylibrary.VerifyCacheManager;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.integrate.ReportRedesignLoader;
import com.jalroria.core.exception.ThtfException;

import app.skip.SkipDataBase;
import app.skip.SkipDataLoader;
import app.skip.SkipListener;
import app.skip.SkipProcessor;

import mirenor.callback.CachedVerifyTask;
import mirenor.callback.BatchVerifyListener;
import mirenor.callback.VerifyEngine;
import mirenor.callback.VerifyResultListener;

import app.verify.cache.RuleCache;

import fel.rule.VerifyConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnalysisDexLogic {
    /**
     * This loader is per instance, so each new AnalysisDexLogic starts with its own loader state.
     * The static SkipDataBase.cache is shared across all instances.
     */
    private SkipDataLoader skipPadFelVerifyLogic = new SkipDataLoader();

    /**
     * Description: 生成或者清除
     */
    public void createOrCleanSkipDataMap() {
        // Both maps are replaced with new empty HashMaps rather than cleared, so a grouped map
        // already stored in SkipDataBase.cache is not emptied by this step. Only the static cache
        // is cleared, and only when it exists.
        skipPadFelVerifyLogic.setCellData(new HashMap<String, Map<String, List<CellDataDTO>>>());
        skipPadFelVerifyLogic.setGroupedCellData(new HashMap<String, Map<String, Map<String, List<CellDataDTO>>>>());
        if (SkipDataBase.cache != null)
            SkipDataBase.cache.clear();
    }

    /**
     * 加载当前报表对应缓存的新的主Map
     *
     * @param connectToMVPDto
     */
    public void putInitSkipMap(ReportConnectMVPDataDTO connectToMVPDto) {
        try {
            String bh = connectToMVPDto.getBh();
            String reportTag = connectToMVPDto.getBgq();
            // SSRW comes from the cached base parameters of this report number. For example, SSRW
            // "R01" and bh "A101" give the key "R01@A101". Any exception, such as a failed SSRW
            // lookup, is printed and nothing is stored.
            String ssrw = ReportCacheData.reportBaseParamWithBH.get(bh).getAsString("SSRW");
            String key = ssrw + "@" + bh;
            // The current cell data is filed under the report tag, so initSkipData must run first
            // for that tag.
            skipPadFelVerifyLogic.getGroupedCellData().put(reportTag,
                    skipPadFelVerifyLogic.getCellData());
            SkipDataBase.cache.put(key, skipPadFelVerifyLogic.getGroupedCellData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载当前报表对应缓存的新的主Map
     */
    public void cellDataListMapMapMapMap() {
        // Unlike createOrCleanSkipDataMap, this resets only the cell data, keeps the grouped map,
        // and requires SkipDataBase.cache to be non-null.
        this.skipPadFelVerifyLogic.setCellData(new HashMap<String, Map<String, List<CellDataDTO>>>());

        SkipDataBase.cache.clear();

    }

    /**
     * JSONObject格式报表初始化跳转链
     *
     * @param values
     */
    public void initSkipData(ContentValues values, String jsonData, String reportTag,
                             Map<String, Map<String, List<String>>> f2ColunmMapCache) throws ThtfException {
        // Fills this instance's loader, which putInitSkipMap later publishes. ThtfException
        // propagates to the caller.
        skipPadFelVerifyLogic.fillCells(values, jsonData, reportTag, f2ColunmMapCache);
    }

    /**
     * Map格式报表初始化跳转链
     *
     * @param values
     */
    public void initSkipData(LinkedHashMap values, String jsonData, String reportTag,
                             Map<String, Map<String, List<String>>> f2ColunmMapCache) throws ThtfException {
        // Same as the ContentValues overload but takes the report row as a LinkedHashMap.
        skipPadFelVerifyLogic.fillCellsFromMap(values, jsonData, reportTag, f2ColunmMapCache);
    }

    /**
     * 加载跳转链信息-各类型跳转
     *
     * @param u
     * @param connectToMVPDto
     * @param skipListener
     */
    public void doSkipOnLoaded(List<String> u, VerifyAndSkipCommonDTO connectToMVPDto,
                               SkipListener skipListener) {
        // SkipProcessor is a singleton, so the visible blocks given in u apply to its global
        // state, not to this instance.
        SkipProcessor.getInstance().notifyVisibleBlocks(u, connectToMVPDto, skipListener);
    }

    /**
     * 加强功能初始化
     *
     * @param skipParameterMap
     * @param classLoader：加载器
     * @param connectToMVPDto
     * @param skipListener
     */
    public void skipImp(Map<String, String> skipParameterMap, ClassLoader classLoader,
                        VerifyAndSkipCommonDTO connectToMVPDto, SkipListener skipListener,
                        boolean isReadLocalDataBase, SQLiteDatabase db) {
        // The static table-name map and the DTO's extra params are both set before init, so they
        // are in place when init runs.
        SkipProcessor.setTableNameMap(skipParameterMap);
        connectToMVPDto.setExtraParams(skipParameterMap);
        SkipProcessor.getInstance().init(classLoader, connectToMVPDto,
                skipListener, isReadLocalDataBase, db);
    }

    /**
     * 加强功能初始化
     *
     * @param classLoader：加载器
     * @param connectToMVPDto
     * @param verifyListener
     */
    public void verifyImp(ClassLoader classLoader,
                          VerifyAndSkipCommonDTO connectToMVPDto,
                          VerifyResultListener verifyListener, boolean isReadLocalDataBase, SQLiteDatabase db) throws ThtfException {
        // Delegates to the VerifyEngine singleton; ThtfException propagates.
        VerifyEngine.getInstance().start(classLoader, connectToMVPDto,
                verifyListener, isReadLocalDataBase, db);
    }

    /**
     * 加载加强功能DEX初始化缓冲器
     *
     * @param classLoader：加载器
     * @param file：缓存文件
     * @param db:数据库
     * @param isExites
     * @param md5dexCachString
     * @return true/false
     */
    public boolean initVerifyAndSkip(ClassLoader classLoader, File file, SQLiteDatabase db, boolean isExites, String md5dexCachString) {
        // RuleCache is cleared before the file is loaded, and the result of
        // VerifyCacheManager.initCacheWithFile is returned as is.
        RuleCache.clearCaches();
        return VerifyCacheManager.initCacheWithFile(classLoader, file, db, isExites, md5dexCachString);
    }

    /**
     * 多维调用单元层初始化数据
     *
     * @param db
     * @param reportTag
     * @param jsonData
     * @param skipIndex
     * @param reportTitle
     * @param connectToMVPDto
     * @param skipPadIndexList
     */
    public void clearSkipData(SQLiteDatabase db, String reportTag, String jsonData,
                              String skipIndex, ContentValues connectToMVPDto, String reportTitle,
                              String reportSecondTitle, List<String> skipPadIndexList) {
        // Uses a fresh loader, not this instance's. An empty reportTag clears the column in
        // every reporting period.
        SkipDataLoader sp = new SkipDataLoader();
        sp.clearSkipData(db, reportTag, jsonData, skipIndex, connectToMVPDto,
                reportTitle, reportSecondTitle, skipPadIndexList);
    }

    /**
     * 二维清除跳转缓存
     *
     * @param connectToMVPDto
     * @param reportTag
     * @param jsonData
     * @param db1
     */
    public void clearCrashCatalogSkipData(String connectToMVPDto, String reportTag,
                                          String jsonData, String db, String reportTitle,
                                          String reportSecondTitle, SQLiteDatabase db1) {
        SkipDataLoader sp = new SkipDataLoader();
        // Arguments are forwarded in the same order; as declared, the String named db and the
        // SQLiteDatabase named db1 are different parameters.
        sp.clearCrashCatalogSkipData(connectToMVPDto, reportTag, jsonData, db,
                reportTitle, reportSecondTitle, db1);
    }

    /**
     * 内存清除跳转缓存
     *
     * @param connectToMVPDto
     * @param reportTag
     * @param jsonData
     * @param db1
     */
    public void clearSkipDataWithTwoDimension(ContentValues connectToMVPDto, String reportTag,
                                              String jsonData, SQLiteDatabase db1) {
        try {
            SkipDataLoader sp = new SkipDataLoader();
            // SSRW and BH are taken from the ContentValues. Any exception, including a null
            // connectToMVPDto, is printed and swallowed.
            sp.clearTwoDimensionSkipData(connectToMVPDto.getAsString(ReportStaticKey.SSRW),
                    connectToMVPDto.getAsString(ReportStaticKey.BH), reportTag,
                    jsonData, db1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 报表校验
     *
     * @param reportTitle
     * @param mBatchListener
     */
    public void inqueryBatchVerify(ContentValues reportTitle,
                                   BatchVerifyListener mBatchListener) {
        SQLiteDatabase db = AppDatabase.getInstance().getDatabase();
        // This builds a new CachedVerifyTask on every call with the current database and the fixed
        // directory constants.
        CachedVerifyTask batchVerifyImp = new CachedVerifyTask(
                "4", db, Constants.DIR_PATH_VERIFY, Constants.DIR_PATH_DATABASE);
        // Calls verifyInquiry, while ReportBatchVerify uses verifyAll with the same setup. The
        // class loader comes from VerifyAndSkipImp, not from the caller.
        batchVerifyImp.verifyInquiry(
                VerifyAndSkipImp.class.getClassLoader(), reportTitle, mBatchListener);
    }

    /**
     * 报表单元格调试校验
     *
     * @param reportTitle
     * @param mBatchListener
     */
    public void ReportBatchVerify(ContentValues reportTitle,
                                  BatchVerifyListener mBatchListener) {
        // Same construction as inqueryBatchVerify, but it runs verifyAll.
        SQLiteDatabase db = AppDatabase.getInstance().getDatabase();
        CachedVerifyTask batchVerifyImp = new CachedVerifyTask(
                "4", db, Constants.DIR_PATH_VERIFY, Constants.DIR_PATH_DATABASE);
        batchVerifyImp.verifyAll(
                VerifyAndSkipImp.class.getClassLoader(), reportTitle, mBatchListener);
    }

    /**
     * 报表套表审核（dex接口的参数形式）
     *
     * @param classLoader
     * @param reportTitle
     * @param db
     * @param verifyPath
     * @param dbPath
     * @param mBatchListener
     */
    public void ReportBatchVerify(ClassLoader classLoader, ContentValues reportTitle, SQLiteDatabase db,
                                  String verifyPath, String dbPath, BatchVerifyListener mBatchListener) {
        // Unlike the two-argument overload, the caller supplies the class loader, database and
        // both paths.
        CachedVerifyTask batchVerifyImp = new CachedVerifyTask("4", db, verifyPath, dbPath);
        batchVerifyImp.verifyAll(classLoader, reportTitle, mBatchListener);
    }

    /**
     * 调查对象全部审核：逐个调查对象做套表审核，每完成一个通过UpdateAllVerify报告进度
     *
     * @param classLoader
     * @param db
     * @param verifyPath
     * @param dbPath
     * @param mBatchListener
     */
    public void impleAllVerify(ClassLoader classLoader, SQLiteDatabase db, String verifyPath, String dbPath,
                               BatchVerifyListener mBatchListener) {
        // All groups are copied into ContentValues and the cursor is closed in finally before any
        // verification starts, so no cursor stays open on db while CachedVerifyTask uses the same
        // database.
        List<ContentValues> dcdxList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 套表审核按 DCTYPE 与 ZZJGDM 取表，所以每组只审核一次
            cursor = db.rawQuery("SELECT b.DCTYPE, a.ZZJGDM, MAX(a.DCDXXTM) AS DCDXXTM from TB_TBQK a LEFT JOIN TB_PDA_DCDX_REPORT b on a.BH = b.BH"
                    + " WHERE a.TBZT <> '0' GROUP BY b.DCTYPE, a.ZZJGDM", null);
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                dcdxList.add(values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Progress is reported after each verifyAll returns. For example, with 3 groups the
        // listener gets (true, 1, 3), (true, 2, 3) and (true, 3, 3). If group 2 throws, it gets
        // (false, 2, 3, …) and group 3 is never verified. An empty result produces no callbacks at
        // all.
        for (int i = 0; i < dcdxList.size(); i++) {
            ContentValues dcdx = dcdxList.get(i);
            try {
                // Each group gets its own CachedVerifyTask, built with the caller's db and paths.
                new CachedVerifyTask("4", db, verifyPath, dbPath).verifyAll(classLoader, dcdx, mBatchListener);
                mBatchListener.UpdateAllVerify(true, i + 1, dcdxList.size(), dcdx.getAsString("DCDXXTM"));
            } catch (Exception e) {
                e.printStackTrace();
                mBatchListener.UpdateAllVerify(false, i + 1, dcdxList.size(), dcdx.getAsString("DCDXXTM"));
                return;
            }
        }
    }

    /**
     * 忽略单元格校验
     *
     * @param reportTitle
     * @param reportid
     * @return
     */
    public Object queryColumnType(String reportTitle, String reportid) {
        // Stays false unless the lookup below finds the numeric type, and the boxed Boolean is
        // returned as Object.
        Boolean isIgnoreType = false;
        try {
            SQLiteDatabase db = AppDatabase.getInstance().getDatabase();
            // The static integrateManager is created on first use and afterwards rebound to the
            // current database, then set as RuleCache's data source before the dictionary lookup.
            if (VerifyCacheManager.integrateManager == null) {
                VerifyCacheManager.integrateManager = new ReportRedesignLoader(db);
            } else {
                VerifyCacheManager.integrateManager.setContext(db);
            }

            RuleCache.setDataSource(VerifyCacheManager.integrateManager);
            Map<String, String> colummapListMap = RuleCache.getDictionary(VerifyAndSkipDao.tablePrefix + reportTitle);
            if (colummapListMap != null && colummapListMap.size() > 0) {
                // If reportid is not in the dictionary, get returns null and toString throws. The
                // catch below turns this into a false result.
                String type = colummapListMap.get(reportid).toString();
                if (VerifyConstants.numberTypeValue.equals(type)) {
                    isIgnoreType = true;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return isIgnoreType;
    }

}
