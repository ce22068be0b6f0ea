/*
 * Loads the verification and jump DEX cache for a file, either on a new background thread or on
 * the caller's thread. Both entry points reach verifyAndSkipDexLoader, which records the file path
 * and query name on the shared VerifyAndSkipCommonDTO singleton and then asks AnalysisDexLogic to
 * initialise the caches from the app database.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic;

import android.database.sqlite.SQLiteDatabase;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.io.File;

public abstract class AbstractInitVerifyAndSkipLogic {
    /**
     * 线程处理加强功能DEX
     *
     * @param file
     * @param zdPath
     */
    public void initVerifyAndSkipIntoThread(final File file, final String zdPath) {
        // A new thread per call; the caller gets no completion signal, and failures are only
        // printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    verifyAndSkipDexLoader(file, zdPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 加强功能DEX
     *
     * @param file
     */
    public void initVerifyAndSkip(File file, String zdPath) {
        // Runs on the caller's thread; exceptions are printed and swallowed, so the caller cannot
        // tell success from failure.
        try {
            verifyAndSkipDexLoader(file, zdPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加强功能DEX
     *
     * @param file
     */
    final void verifyAndSkipDexLoader(File file, String zdPath) {
        // The DTO is a shared singleton, so concurrent loads overwrite each other's cache path and
        // query name.
        VerifyAndSkipCommonDTO dto = VerifyAndSkipCommonDTO.getInstance();
        /********* 缓存文件路径 ***********/
        dto.setCacheFilePath(file.getAbsolutePath());
        dto.setQueryName(Constants.DIR_PATH_ZD);
        SQLiteDatabase db = AppDatabase.getInstance().getDatabase();
        // Passes isExites as true and zdPath as the md5dexCachString argument. The boolean result
        // is discarded.
        new AnalysisDexLogic().initVerifyAndSkip(AbstractInitVerifyAndSkipLogic.class.getClassLoader(), file, db, true, zdPath);
    }


}
