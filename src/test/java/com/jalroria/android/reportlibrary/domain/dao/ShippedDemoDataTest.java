/*
 * Reads the demo databases back through ReportDao, the config caches and PAD_PZ_QX_Util.
 * ReportLibraryDemo.start has to run first: it installs the databases, attaches the common one and
 * fills the caches that the block and rule checks read. The permission part runs the same
 * BATCHVERIFY rule on two object rows that differ only in BGQ.
 */
package com.jalroria.android.reportlibrary.domain.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util;
import com.jalroria.android.reportlibrary.ReportLibraryDemo;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.QuestionDTO;
import com.jalroria.android.reportlibrary.domain.dto.RowDTO;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The databases made from the shipped files (DemoHost), read back through the app's own DAOs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShippedDemoDataTest {

    @Test
    public void theDemoObjectItsReportsABlocksQuestionsARuleAndAPermissionRuleReadBack() throws Exception {
        ContentValues dcdx = ReportLibraryDemo.start(RuntimeEnvironment.getApplication());
        ReportDao dao = new ReportDao();

        // 调查对象及其两张表
        List<String> reports = new ArrayList<>();
        // Called with report GDSD002, the object code twice and type XZH, it returns both reports
        // of the object in BH order.
        for (ContentValues report : dao.getReports("GDSD002", ReportLibraryDemo.DCDXXTM, ReportLibraryDemo.DCDXXTM, "XZH")) {
            reports.add(report.getAsString("BH") + "/" + report.getAsString("REPORTID") + "/" + report.getAsString("DCDXXTM"));
        }
        assertEquals("[GDSD002/DD8BEEDA0/" + ReportLibraryDemo.DCDXXTM + ", GDSD003/DD8BEEDA1/" + ReportLibraryDemo.DCDXXTM + "]",
                reports.toString());
        // The reporting period read through getBBZCData.
        assertEquals("201901YY", dao.getBBZCData().getAsString("BGQ"));

        // 区块“户基本情况”的问题
        BlockDTO block = ReportCacheData.blockDataWithReport.get("DD8BEEDA0").get("B0101");
        // Questions of block B0101 in report DD8BEEDA0, flattened row by row as wlbZd:prefixText.
        List<String> questions = new ArrayList<>();
        for (RowDTO row : block.getRows()) {
            for (QuestionDTO question : row.getQuestions()) {
                questions.add(question.getWlbZd() + ":" + question.getPrefixText());
            }
        }
        assertEquals("[H1:户主姓名, H2:户别, H3:本户人数, H4:住房用途, H5_1:住房设施, H6:登记日期]", questions.toString());

        // 规则：两条审核规则，一条跳转规则（应用分类 8，审核与跳转都装载）挂在 H13 上
        assertEquals(3, dao.getRuleListSize());
        // Skip rules are keyed by report, table and field. Rule DD8BEEDA0T3 sits under field H13
        // of D2020_000000_R101_1.
        assertTrue(ReportCacheData.skipRuleIds.get(CreateKeyUtil.createKey("DD8BEEDA0", "D2020_000000_R101_1", "H13"))
                .containsKey("DD8BEEDA0T3"));

        // 权限规则：有已填报的表时可以批量审核，没有时给出提示
        DbConfig allowed = PAD_PZ_QX_Util.checkQx(dcdx, PAD_PZ_QX_Util.QX_TYPE.BATCHVERIFY.toString(), "XZH");
        assertTrue(allowed.getEnabled());
        // A copy, so dcdx keeps its own period.
        ContentValues other = new ContentValues(dcdx);
        other.put("BGQ", "201902YY");
        // The other period has no filled table, so the rule refuses and its message comes back in
        // getDirName.
        DbConfig denied = PAD_PZ_QX_Util.checkQx(other, PAD_PZ_QX_Util.QX_TYPE.BATCHVERIFY.toString(), "XZH");
        assertFalse(denied.getEnabled());
        assertEquals("本调查对象还没有已填报的表，不能批量审核", denied.getDirName());
    }
}
