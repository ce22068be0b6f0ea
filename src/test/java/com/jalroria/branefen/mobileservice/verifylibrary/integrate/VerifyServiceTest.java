/*
 * Checks that jump rule DD8BEEDA0T3 on the demo report turns on or off with the value entered for
 * H13. loadSkipCells builds the skip cache from a row the way opening the report does. jump fills
 * the shared VerifyAndSkipCommonDTO and runs VerifyService, and the test compares the jump flag
 * for two values.
 */
package com.jalroria.branefen.mobileservice.verifylibrary.integrate;

import com.jalroria.android.reportplugin.DemoHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.mobileservice.verifylibrary.VerifyCacheManager;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.skip.SkipDataBase;
import app.skip.SkipDataLoader;
import app.verify.cache.RuleCache;

/**
 * 跳转规则：演示报表的规则 DD8BEEDA0T3（死亡人数 H13==2）按填入的值给出跳转结果，值改变时结果随之改变。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyServiceTest {

    private static final String TABLE = "D2020_000000_R101_1";


    /** 报表打开时由表数据建立跳转缓存（SkipLogic.initSkipData → SkipDataLoader.fillCells） */
    private void loadSkipCells(SQLiteDatabase db, String h13) throws Exception {
        // The loader writes into the fresh maps handed to it. fillCells takes H13's value from the
        // row, using the column spec "13,1" listed for H13 in the table's map.
        SkipDataLoader loader = new SkipDataLoader();
        loader.setDatabase(db);
        loader.setCellData(new HashMap<>());
        loader.setGroupedCellData(new HashMap<>());
        Map<String, Map<String, List<String>>> columns = new HashMap<>();
        columns.put(TABLE, new HashMap<>());
        columns.get(TABLE).put("H13", new ArrayList<>(List.of("13,1")));
        ContentValues row = new ContentValues();
        row.put("H13", h13);
        loader.fillCells(row, "1", TABLE, columns);
        // Cells are grouped under the reporting period, and the whole grouping is then cached
        // under the key 2019_01@GDSD002.
        loader.getGroupedCellData().put("201901YY", loader.getCellData());
        SkipDataBase.cache.put("2019_01@GDSD002", loader.getGroupedCellData());
    }

    /** 填写 H13 时 SkipLogic 设置的跳转参数 */
    private List<VerifyResultDTO> jump(SQLiteDatabase db, String h13) {
        // The DTO is a shared singleton, so each call overwrites what the previous call set.
        VerifyAndSkipCommonDTO dto = VerifyAndSkipCommonDTO.getInstance();
        dto.setReportInfo("GDSD002", "DD8BEEDA0", "短表户");
        dto.setSourceAndTarget("201901YY", "", "440304004034009003", "440304004034009003");
        dto.updateSkipState("1", "1", "2");
        dto.setQueryCode(h13);
        // setVerifyRuleId receives the table name and setVerifyDate the column name; both are used
        // as the API stands.
        dto.setVerifyRuleId(TABLE);
        dto.setVerifyDate("H13");
        // Only DD8BEEDA0T3 is listed, which is why each run yields exactly one result.
        dto.setSkipList(new ArrayList<>(List.of("DD8BEEDA0T3")));
        dto.setExtraParams(new HashMap<>());
        return VerifyService.getInstance(db).runVerify(dto);
    }

    @Test
    public void jumpRuleFollowsTheEnteredValue() throws Exception {
        SQLiteDatabase db = DemoHost.openDatabase(RuntimeEnvironment.getApplication());
        RuleCache.clearCaches();
        // Rules must be cached before verifying, and the skip cache is cleared so that only the
        // cells loaded here are present.
        VerifyCacheManager.initCache(db, true, "verify", "zd");
        SkipDataBase.cache.clear();
        loadSkipCells(db, "2");

        List<VerifyResultDTO> results = jump(db, "2");
        assertEquals(1, results.size());
        assertTrue(results.get(0).getJumpRuleMap().containsKey("DD8BEEDA0T3"));
        assertTrue(results.get(0).isJumpResultFlag());

        // 值改为 1，规则不再成立
        results = jump(db, "1");
        assertEquals(1, results.size());
        assertFalse(results.get(0).isJumpResultFlag());
    }
}
