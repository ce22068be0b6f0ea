/*
 * Checks LogDbWriter's write paths against a pda_log.db file. One test puts the log directory and
 * app name in AppConfig's preferences and reads the written row back through FileDatabase. The
 * other two call the writers with an explicit directory and count how many handles the process
 * still holds on the log file afterwards.
 */
package com.jalroria.android.commonlibrary.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogDbWriterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anOperationLandsInTheLogDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Creates an empty app.db so the AppDatabase built next has a file in the folder to open.
        SQLiteDatabase.openOrCreateDatabase(new File(folder.getRoot(), "app.db"), null).close();
        new AppDatabase(context, folder.getRoot().getAbsolutePath(), "app.db");
        // 日志目录的上级目录还不存在
        String logDir = new File(folder.getRoot(), "push/log").getAbsolutePath();
        AppConfig.getSharePreference(context).edit()
                .putString("keyPrefsDirNameLog", logDir).putString("keyPrefsAppName", "pda").commit();

        // The row is expected to keep only the part of the first argument before the underscore as
        // DCDXXTM, as asserted below.
        LogDbWriter.logOperationResult("440304_201901YY", "退出报表", true, "", "保存并退出");

        List<ContentValues> rows = new FileDatabase(logDir, "pda_log.db")
                .queryRows("SELECT * FROM LOG_THTF", null);
        assertEquals(1, rows.size());
        assertEquals("440304", rows.get(0).getAsString("DCDXXTM"));
        assertEquals("退出报表", rows.get(0).getAsString("OPERATE_TYPE"));
        assertEquals("true", rows.get(0).getAsString("OPERATE_RESULT"));
        assertEquals("保存并退出", rows.get(0).getAsString("MESSAGE"));
    }

    @Test
    public void anOperationLogWriteClosesTheLogDatabase() throws Exception {
        // Three writes in a row, so a handle left open by any of them shows up as a nonzero count.
        for (int i = 0; i < 3; i++) {
            LogDbWriter.writeOperationLog(folder.getRoot().getAbsolutePath(), "pda", "440304", "退出报表", true, "", "保存并退出", "440304_201901YY");
        }
        assertEquals(0, openHandles(new File(folder.getRoot(), "pda_log.db")));
    }

    @Test
    public void anHjLogWriteClosesTheLogDatabase() throws Exception {
        for (int i = 0; i < 3; i++) {
            LogDbWriter.writeHjLog(folder.getRoot().getAbsolutePath(), "pda", "440304_201901YY", "440304", "打开报表", "");
        }
        assertEquals(0, openHandles(new File(folder.getRoot(), "pda_log.db")));
    }

    /** 本进程打开该文件的句柄数 */
    private static int openHandles(File file) throws Exception {
        int open = 0;
        // Each entry in /proc/self/fd is a link to a file this process holds open; canonical paths
        // resolve those links, so the counter sees one match per open handle.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().equals(file.getCanonicalPath())) {
                open++;
            }
        }
        return open;
    }
}
