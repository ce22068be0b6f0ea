/*
 * Returns the app-private "dex" directory from Context.getDir, with its contents emptied by
 * FileUtils.cleanDirectory. On any exception it prints the trace and returns null, so callers must
 * handle a null result.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip;

import android.content.Context;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class ApplicationVerifyAndSkipDex {

    public File getApplicationDexFile(Context applicationContext) {
        File dexOutputDirFile = null;
        try {
            dexOutputDirFile = applicationContext.getDir("dex", 0);
            if (dexOutputDirFile.exists()) {
                FileUtils.cleanDirectory(dexOutputDirFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            dexOutputDirFile = null;
        }


        return dexOutputDirFile;
    }
}
