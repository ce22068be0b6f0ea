/*
 * Exercises the planar person table of block B0104: adding a row title, filling and saving it, and
 * deleting it again. It also covers choosing catalog entries as new rows, with each pick counted
 * in the often-use table. Every test first opens the report, which also fills ReportCacheData; the
 * block is looked up there by report id and then block id. Results are checked against rows read
 * back from the database, not against in-memory data.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.ReportLibraryDemo;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.SaveValueToDBLogic;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dao.CatalogDao;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogCheckedDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwoDimensionDataManagerLogicTest {

    private static final String PERSONS = "D2020_000000_R101_1_1";

    /**
     * Reads the object's person rows straight from the table as "code:name" in LINE_NO order, so
     * the checks see what save and delete actually wrote.
     */
    private static List<String> storedPersons() {
        List<String> names = new ArrayList<>();
        for (android.content.ContentValues row : AppDatabase.getInstance().queryRows(
                "SELECT CODE, R1_1 FROM " + PERSONS + " WHERE DCDXXTM = ? ORDER BY LINE_NO",
                new String[]{ReportLibraryDemo.DCDXXTM})) {
            names.add(row.getAsString("CODE") + ":" + row.getAsString("R1_1"));
        }
        return names;
    }

    @Test
    public void aPlanarRowIsAddedFilledSavedAndDeleted() throws Exception {
        ReportConnectMVPDataDTO report = ReportLibraryDemo.open(ReportLibraryDemo.start(RuntimeEnvironment.getApplication()));
        ReportWriteDataDTO data = report.getReportWriteDataDTO();
        BlockDTO block = ReportCacheData.blockDataWithReport.get("DD8BEEDA0").get("B0104");
        TwoDimensionDataManagerLogic logic = new TwoDimensionDataManagerLogic();

        // Adds a new row title for the block to the data; its wlid, checked below, is the object
        // code followed by the row code.
        TwoDimensionTitleDTO title = logic.addTable2RightChilds(data, new ItemDTO("B0104", "人口登记", ReportLibraryDemo.DCDXXTM), block);
        // Filling the value under the new wlid is what makes the save write it into the new row.
        data.putValue(PERSONS, "R1_1", title.getWlid(), "李四");
        assertEquals(ReportLibraryDemo.DCDXXTM + title.getCode(), title.getWlid());
        new SaveValueToDBLogic().doSave(4098, report);
        // The new row follows the existing row 1 in LINE_NO order.
        assertEquals("[1:张三, " + title.getCode() + ":李四]", storedPersons().toString());

        // 第二个参数为报告期（界面从标题管理器传入）
        logic.removeTwoDimensionTableDataForDB(title, "201901YY");
        // No save runs after the removal, so removeTwoDimensionTableDataForDB deletes the row from
        // the database itself.
        assertEquals("[1:张三]", storedPersons().toString());
    }

    @Test
    public void aCatalogItemIsPickedAsANewRowTitle() throws Exception {
        ReportConnectMVPDataDTO report = ReportLibraryDemo.open(ReportLibraryDemo.start(RuntimeEnvironment.getApplication()));
        ReportWriteDataDTO data = report.getReportWriteDataDTO();
        BlockDTO block = ReportCacheData.blockDataWithReport.get("DD8BEEDA0").get("B0104");
        AbstractCatalogDataManagerLogic catalog = CatalogDataManagerLogic.getInstance();

        // Builds one entry per catalog code; isCheckedOnInit marks codes that already have a row,
        // shown here with a trailing *.
        List<CatalogDTO> items = catalog.createCatalogDTOWithNoClassify(block, data);
        List<String> names = new ArrayList<>();
        for (CatalogDTO item : items) {
            names.add(item.getDm() + ":" + item.getName() + (item.isCheckedOnInit() ? "*" : ""));
        }
        // 已有“户主”一行，故其目录项初始为选中
        assertEquals("[1:户主*, 2:配偶, 3:子女, 4:父母, 5:其他]", names.toString());

        items.get(1).setIsCheckedOnCurrent(true);
        // Compares each entry's current check state with its initial one. Ticking code 2 gives one
        // addition, and since nothing was unticked there is no delete message.
        CatalogCheckedDTO checked = catalog.getCheckedAndCheckedStateChangeCatalog();
        assertEquals(1, checked.getAddCatalogDto().size());
        // Turns the additions into row titles whose wlid is the object code plus the catalog code,
        // and whose name is the label, a space and the code.
        List<TwoDimensionTitleDTO> titles = catalog.getFinalCheckedData(checked.getAddCatalogDto(), ReportLibraryDemo.DCDXXTM, block, data);
        assertEquals(1, titles.size());
        assertEquals(ReportLibraryDemo.DCDXXTM + "2", titles.get(0).getWlid());
        assertEquals("配偶 2", titles.get(0).getName());
        assertTrue(checked.getDeleteCatalogMessage().isEmpty());
    }

    @Test
    public void aCatalogItemPickedTwiceIsCountedTwiceInTheCommonUseList() throws Exception {
        ReportConnectMVPDataDTO report = ReportLibraryDemo.open(ReportLibraryDemo.start(RuntimeEnvironment.getApplication()));
        BlockDTO block = ReportCacheData.blockDataWithReport.get("DD8BEEDA0").get("B0104");
        AbstractCatalogDataManagerLogic catalog = CatalogDataManagerLogic.getInstance();

        List<CatalogDTO> items = catalog.createCatalogDTOWithNoClassify(block, report.getReportWriteDataDTO());
        items.get(1).setIsCheckedOnCurrent(true);
        // Each call counts every ticked entry once, including code 1 that was ticked on init, so
        // two calls bring both codes to a count of 2.
        catalog.updateOftenUseTable(items, block);
        catalog.updateOftenUseTable(items, block);

        // The often-use rows are keyed by the report that owns the person table, the block id and
        // the block's getDmWlb value.
        List<android.content.ContentValues> often = new CatalogDao().queryOftenUseCatalog(
                ReportCacheData.tableNameAndReport.get(PERSONS), block.getBlockId(), block.getDmWlb());
        List<String> rows = new ArrayList<>();
        for (android.content.ContentValues row : often) {
            rows.add(row.getAsString("CATALOG_CODE") + ":" + row.getAsString("CATALOG_NAME") + ":" + row.getAsString("USE_COUNT"));
        }
        // Sorted first, since the order of the query result is not what is under test.
        java.util.Collections.sort(rows);
        // 已有的“户主”与新选的“配偶”都被选了两次
        assertEquals("[1:户主:2, 2:配偶:2]", rows.toString());
    }
}
