/*
 * Checks that initialising a report from the object row returned by ReportLibraryDemo.start fills
 * the passed-in ReportConnectMVPDataDTO with three things: its left/right page tree, its stored
 * values and a separate comparison copy. It also checks that audit errors stored for the object
 * come back sorted by rule number, with their cell positions. The first test drives
 * ReportInitDCDXDataLogic directly and captures its two outcome hooks in lists. The second inserts
 * error rows into the database, then calls ReportLibraryDemo.open, which returns the initialised
 * object.
 */
package com.jalroria.android.reportlibrary.initData.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.ReportLibraryDemo;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportInitDCDXDataLogicTest {

    @Test
    public void theDemoObjectOpensWithItsTreeAndStoredRecords() throws Exception {
        ContentValues dcdx = ReportLibraryDemo.start(RuntimeEnvironment.getApplication());
        // The outcome hooks only append to these lists, so the assertions after the call hold only
        // if initCurrentDCDXData invokes its hook before it returns.
        final List<String> failures = new ArrayList<>();
        final List<ReportConnectMVPDataDTO> opened = new ArrayList<>();
        ReportConnectMVPDataDTO dto = new ReportConnectMVPDataDTO();
        dto.setDcdx(dcdx);

        new ReportInitDCDXDataLogic() {
            @Override
            public void initDCDXDataSuccessWithVerified(ReportConnectMVPDataDTO data) {
                opened.add(data);
            }

            @Override
            public void initDCDXDataFail(String errMsg) {
                failures.add(errMsg);
            }
        }.initCurrentDCDXData(dto);

        // Comparing with an empty list, rather than asserting isEmpty, puts any failure messages
        // into the assertion output.
        assertEquals(new ArrayList<String>(), failures);
        assertEquals(1, opened.size());
        // 左侧目录：一级“户基本情况”“户收支”，右侧栏目（级次 0100xx、0200xx）挂在各自的一级节点上
        List<ReportTreeNodeDTO> tree = dto.getReportTreeNodeDTOList();
        assertNotNull(tree);
        List<String> pages = new ArrayList<>();
        for (ReportTreeNodeDTO node : tree) {
            ItemDTO group = node.getLeftExpandListViewGroupItem();
            // Each first-level node also lists itself as its first right page, so B0101 yields
            // both B0101>B0101 and B0101>B0102.
            for (ItemDTO right : group.getRightTwoDimensionItemList()) {
                pages.add(group.getId() + ">" + right.getId());
            }
        }
        assertEquals("[B0101>B0101, B0101>B0102, B0103>B0103, B0103>B0104]", pages.toString());
        // 户表与人口（平面表）行的已存值
        ReportWriteDataDTO data = dto.getReportWriteDataDTO();
        assertEquals("张三", data.getValue("D2020_000000_R101_1", "H1", ReportLibraryDemo.DCDXXTM));
        assertEquals("2000", data.getValue("D2020_000000_R101_1", "H9", ReportLibraryDemo.DCDXXTM));
        assertEquals("440304198001010017", data.getValue("D2020_000000_R101_1_1", "R1_3", ReportLibraryDemo.DCDXXTM + "1"));
        // 对比用的缓存副本与工作副本相同，尚无变化
        assertEquals(data, dto.getCacheReportWriteDataDTO());
        // Equal content but a different instance, so edits to the working data cannot reach the
        // comparison copy.
        assertFalse(dto.getCacheReportWriteDataDTO() == data);
    }

    @Test
    public void theObjectsStoredAuditErrorsComeBackByRuleNumberWithTheirCells() throws Exception {
        ContentValues dcdx = ReportLibraryDemo.start(RuntimeEnvironment.getApplication());
        AppDatabase db = AppDatabase.getInstance();
        String dcdxxtm = ReportLibraryDemo.DCDXXTM;
        // 普通报表的错误行：项目ID为 -999；规则号 S10 在文本顺序上排在 S2 之前
        db.execSqlWithArgs("INSERT INTO CJ_CW_CWSJ (CWID, GZCWXX, REPORTID, DWXTM, GZID, CWSM, CWFLDM, XMID, BH) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new String[]{"E10", "规则10不通过", "DD8BEEDA0", dcdxxtm, "DD8BEEDA0S10", "", "C", "-999", "GDSD002"});
        // This error row shares CWID E2 with the location row below; the E10 row gets no location
        // row.
        db.execSqlWithArgs("INSERT INTO CJ_CW_CWSJ (CWID, GZCWXX, REPORTID, DWXTM, GZID, CWSM, CWFLDM, XMID, BH) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new String[]{"E2", "家庭年收入不足", "DD8BEEDA0", dcdxxtm, "DD8BEEDA0S2", "已核实", "A", "-999", "GDSD002"});
        // HH and LH come back as the location's x and y, so row 9, column 1 reads as getX "9" and
        // getY "1".
        db.execSqlWithArgs("INSERT INTO CJ_CW_CWDW (CWID, HH, LH, REPORTID) VALUES (?, ?, ?, ?)",
                new String[]{"E2", "9", "1", "DD8BEEDA0"});

        // Opening runs initialisation again after the inserts, so its error list includes the rows
        // just written.
        List<CwxxDTO> errors = ReportLibraryDemo.open(dcdx).getCwxxDTOList();

        assertNotNull(errors);
        assertEquals(2, errors.size());
        // S2 comes before S10 although S10 was inserted first and sorts first as text, so rule
        // numbers are compared as numbers.
        assertEquals("DD8BEEDA0S2", errors.get(0).getRuleId());
        assertEquals("DD8BEEDA0S10", errors.get(1).getRuleId());
        assertEquals("家庭年收入不足", errors.get(0).getRuleErrorInfo());
        assertEquals("已核实", errors.get(0).getErrorDescription());
        assertEquals("A", errors.get(0).getErrorCategoryCode());
        assertEquals(1, errors.get(0).getErrorLocations().size());
        assertEquals("9", errors.get(0).getErrorLocations().get(0).getX());
        assertEquals("1", errors.get(0).getErrorLocations().get(0).getY());
    }
}
