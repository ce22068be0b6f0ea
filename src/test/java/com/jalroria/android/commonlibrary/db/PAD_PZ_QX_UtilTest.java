/*
 * Checks that PAD_PZ_QX_Util.checkQx finds a permission rule in TB_PDA_COMMON_QX, fills the rule's
 * @-named placeholders from the ContentValues it is given, runs the SQL and reports the outcome in
 * a DbConfig. Each test builds its tables with a raw SQLiteDatabase in a temporary folder, closes
 * it, then constructs an AppDatabase over the same file. checkQx is passed no database, yet its
 * results depend on these rows, so it reads through what that construction opened. A refused check
 * carries the rule's TSXX text in getDirName.
 */
package com.jalroria.android.commonlibrary.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PAD_PZ_QX_UtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void runsTheRuleSqlAndReturnsItsMessage() throws Exception {
        SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(new File(folder.getRoot(), "app.db"), null);
        // The DEL rule is stored under DCTYPE ALL_TYPE while the check asks for QCDC3, so the test
        // relies on an ALL_TYPE rule being found for a type with no row of its own.
        sqlite.execSQL("CREATE TABLE TB_PDA_COMMON_QX (QXTYPE TEXT, DCTYPE TEXT, PXM INTEGER, QXSQL TEXT, TSXX TEXT)");
        // The doubled quotes are SQL escapes, so the stored QXSQL compares TBZT with '0': it
        // yields 1 for an object not yet filled in and 0 for any other state.
        sqlite.execSQL("INSERT INTO TB_PDA_COMMON_QX VALUES ('DEL', 'ALL_TYPE', 1, "
                + "'SELECT CASE WHEN TBZT = ''0'' THEN 1 ELSE 0 END FROM TB_PDA_DCDX WHERE DCDXXTM = @DCDXXTM', "
                + "'已填报的调查对象不能删除')");
        sqlite.execSQL("CREATE TABLE TB_PDA_DCDX (DCDXXTM TEXT, TBZT TEXT)");
        sqlite.execSQL("INSERT INTO TB_PDA_DCDX VALUES ('A1', '0')");
        sqlite.execSQL("INSERT INTO TB_PDA_DCDX VALUES ('A2', '2')");
        // Closed before AppDatabase opens the same file, so the rows are on disk and the two
        // handles never overlap.
        sqlite.close();
        new AppDatabase(RuntimeEnvironment.getApplication(), folder.getRoot().getAbsolutePath(), "app.db");

        ContentValues params = new ContentValues();
        params.put("DCDXXTM", "A2");
        // A2 has TBZT '2', so the CASE yields 0 and the check is refused.
        DbConfig denied = PAD_PZ_QX_Util.checkQx(params, PAD_PZ_QX_Util.QX_TYPE.DEL.toString(), "QCDC3");
        assertFalse(denied.getEnabled());
        assertEquals("已填报的调查对象不能删除", denied.getDirName());

        params.put("DCDXXTM", "A1");
        // A1 has TBZT '0', so the CASE yields 1 and the same rule allows the delete.
        assertTrue(PAD_PZ_QX_Util.checkQx(params, PAD_PZ_QX_Util.QX_TYPE.DEL.toString(), "QCDC3").getEnabled());
    }

    @Test
    public void aKeyThatStartsLikeAnotherKeyIsReplacedWhole() throws Exception {
        SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(new File(folder.getRoot(), "app.db"), null);
        sqlite.execSQL("CREATE TABLE TB_PDA_COMMON_QX (QXTYPE TEXT, DCTYPE TEXT, PXM INTEGER, QXSQL TEXT, TSXX TEXT)");
        // 删除项目：看所属调查对象（@DCDXXTM_DCDX）的填报状态，参数里同时有项目的 DCDXXTM
        sqlite.execSQL("INSERT INTO TB_PDA_COMMON_QX VALUES ('DEL_XM', 'ALL_TYPE', 1, "
                + "'SELECT CASE WHEN TBZT = ''0'' THEN 1 ELSE 0 END FROM TB_PDA_DCDX WHERE DCDXXTM = @DCDXXTM_DCDX', "
                + "'已填报的调查对象不能删除项目')");
        sqlite.execSQL("CREATE TABLE TB_PDA_DCDX (DCDXXTM TEXT, TBZT TEXT)");
        sqlite.execSQL("INSERT INTO TB_PDA_DCDX VALUES ('A2', '2')");
        sqlite.close();
        new AppDatabase(RuntimeEnvironment.getApplication(), folder.getRoot().getAbsolutePath(), "app.db");

        ContentValues params = new ContentValues();
        params.put("DCDXXTM", "A2_01");
        // One key is a prefix of the other. If @DCDXXTM were substituted first, @DCDXXTM_DCDX
        // would turn into A2_01 followed by _DCDX. Matching the whole key gives DCDXXTM = 'A2',
        // whose TBZT '2' makes the check refuse.
        params.put("DCDXXTM_DCDX", "A2");
        DbConfig denied = PAD_PZ_QX_Util.checkQx(params, PAD_PZ_QX_Util.QX_TYPE.DEL_XM.toString(), "XZH");
        assertFalse(denied.getEnabled());
        assertEquals("已填报的调查对象不能删除项目", denied.getDirName());
    }
}
