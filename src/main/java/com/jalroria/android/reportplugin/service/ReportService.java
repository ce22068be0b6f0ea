/*
 * Started service that dispatches on the VERIFYANDSKIP_KEY extra of each start intent. Depending
 * on that value it initialises verify-and-skip rules, runs full or batch verification on new
 * threads, or closes and reattaches the database. After each command it empties the sign and
 * camera image folders when the IS_IN_INIT preference is set. Batch results come back through
 * saveBatchVerifyResult into shared preferences, while full-verify results go out as application
 * broadcasts.
 */
package com.jalroria.android.reportplugin.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.exception.VerifyAndSkipException;
import com.jalroria.android.reportlibrary.verifyAndSkip.ApplicationVerifyAndSkipDex;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.InitVerifyAndSkipLogicImp;
import com.jalroria.android.reportlibrary.widget.camera.ExtCameraImage;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportStaticState;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class ReportService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The command runs first. The verify commands return as soon as their thread starts, so
        // the cleanup below can run while verification is still working.
        handleCommand(intent);
        clearCacheFiles();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Detaches the ATTACH_DB_NAME alias, then attaches COMMON_DB_NAME from DIR_PATH_DATABASE under
     * that alias. Both CLOSE_DB and initialisation call this right after closeCommonDb.
     */
    private void reattachDatabase() {
        ReportDao reportDao = new ReportDao();
        reportDao.detachDatabase(ReportStaticState.ATTACH_DB_NAME);
        reportDao.attachDataBase(ReportStaticState.COMMON_DB_NAME, ReportStaticState.ATTACH_DB_NAME, ReportStaticState.DIR_PATH_DATABASE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // intents.
        return null;
    }

    /**
     * If no AppDatabase singleton exists yet, one is built from the configured directory and file
     * name. The next line relies on that constructor to make getInstance non-null.
     */
    private void closeCommonDb() {
        if (AppDatabase.getInstance() == null) {
            new AppDatabase(getApplicationContext(), ReportStaticState.DIR_PATH_DATABASE, ReportStaticState.FILE_NAME_DATABASE);
        }
        AppDatabase.getInstance().getDatabase().close();
    }

    /**
     * A null intent, as on a sticky restart, or one without extras is ignored. StringUtils.equals
     * is null-safe, so a missing or unknown key matches no branch and does nothing.
     */
    private void handleCommand(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String intentValue = bundle.getString("VERIFYANDSKIP_KEY");
            if (StringUtils.equals("VERIFYANDSKIPINIT", intentValue)) {
                initVerifyAndSkip();
            } else if (StringUtils.equals("ALLVERIFY", intentValue)) {
                verifyAll();
            } else if (StringUtils.equals("DCDX_BATCHVERIFY", intentValue)) {
                batchVerify(bundle);
            } else if (StringUtils.equals("CLOSE_DB", intentValue)) {
                // Runs the same first two steps as initialisation: close the common database, then
                // reattach it.
                closeCommonDb();
                reattachDatabase();
            }
        }
    }

    /**
     * Runs after every start command. Failures, such as cleanDirectory rejecting a folder that
     * does not exist, are printed and swallowed so they never break command handling.
     */
    private void clearCacheFiles() {
        try {
            SharedPreferences sharedPreferences = ReportStaticState.getSharedPreferences(getApplication());
            boolean isInit = sharedPreferences.getBoolean("IS_IN_INIT", false);
            if (isInit) {
                File signDir = new File(ReportStaticState.DIR_PATH_CUSTOM_SIGN_IMAGE);
                File cameraDir = new File(ReportStaticState.DIR_PATH_CAMERA_IMAGE);
                org.apache.commons.io.FileUtils.cleanDirectory(signDir);
                org.apache.commons.io.FileUtils.cleanDirectory(cameraDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The steps run in this order: database reset, report cache cleared and rebuilt, parameters
     * loaded, camera data cleared, then rule loading. An exception skips the remaining steps.
     */
    private void initVerifyAndSkip() {
        Context context = getApplicationContext();
        try {
            closeCommonDb();
            reattachDatabase();
            ReportCacheData reportCacheData = new ReportCacheData();
            reportCacheData.clearReportCacheData();
            reportCacheData.setReportCacheData();
            ReportStaticState.initBroachParams(context);
            clearCameraCache();
            startVerifyAndSkipInit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reached on success and failure alike. The rule count is set to -1 and both
            // completion flags to true, so these preferences record that init has finished either
            // way.
            ReportStaticState.getSharedPreferences(ReportService.this).edit().putInt(ReportStaticState.verifySkipRuleCountKey, -1).apply();
            ReportStaticState.setPreBoolean(context, "keyPrefsZdCacheFinish", true);
            ReportStaticState.setPreBoolean(context, "keyPrefsInitVerfiy", true);
        }
    }

    private void batchVerify(Bundle bundle) {
        // The method returns at once; the result arrives later, from the worker thread, through
        // saveBatchVerifyResult.
        new Thread(new BatchVerifyRunnable(this, bundle)).start();
    }

    /**
     * Called from the worker thread. KEY_BATCH_VERIFY is always written as true next to the
     * result, and commit writes both values synchronously before the thread ends.
     */
    void saveBatchVerifyResult(boolean result) {
        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = ReportStaticState.getSharedPreferences(context);
        sharedPreferences.edit()
                .putBoolean("KEY_BATCH_VERIFY", true)
                .putBoolean("KEY_BATCH_VERIFY_RESULT", result)
                .commit();
    }

    private void verifyAll() {
        new Thread(new AllVerifyRunnable(this)).start();
    }

    /**
     * Hands the application's verify-and-skip dex file and DIR_PATH_VERIFY to the init logic. Any
     * failure is rethrown as VerifyAndSkipException with the original message, and
     * initVerifyAndSkip catches it.
     */
    private void startVerifyAndSkipInit() throws VerifyAndSkipException {
        try {
            File file = new ApplicationVerifyAndSkipDex().getApplicationDexFile(getApplication());
            new InitVerifyAndSkipLogicImp().initVerifyAndSkipIntoThread(file, ReportStaticState.DIR_PATH_VERIFY);
        } catch (Exception e) {
            e.printStackTrace();
            throw new VerifyAndSkipException(e.getMessage());
        }
    }

    private void clearCameraCache() {
        // Clearing is skipped when no ExtCameraImage instance is set.
        if (ExtCameraImage.instance != null) {
            ExtCameraImage.instance.clearCameraData();
        }
    }

}
