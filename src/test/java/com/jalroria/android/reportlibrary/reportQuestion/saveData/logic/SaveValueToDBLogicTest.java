/*
 * Checks that SaveValueToDBLogic writes a changed value to the household table, and that a second
 * save of the same data reports no change. RecordingSave replaces each outcome hook with a
 * recorder, so one list shows both which hooks fired and in what order.
 */
package com.jalroria.android.reportlibrary.reportQuestion.saveData.logic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.ReportLibraryDemo;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SaveValueToDBLogicTest {

    private static final String HOUSEHOLD = "D2020_000000_R101_1";

    /** Records which outcome the logic reported. */
    static class RecordingSave extends SaveValueToDBLogic {
        final List<String> events = new ArrayList<>();

        @Override
        public void saveDataSuccess() {
            events.add("saved");
        }

        @Override
        public void saveSuccessWithDataNotChange() {
            events.add("no change");
        }

        @Override
        public void firstIntoReportWithNoValueChange() {
            events.add("first open, no change");
        }

        @Override
        public void saveDataFailed(String message) {
            // The message is dropped; only the fact of failure is recorded.
            events.add("failed");
        }
    }

    @Test
    public void aChangedValueIsWrittenAndASecondSaveReportsNoChange() throws Exception {
        ReportConnectMVPDataDTO report = ReportLibraryDemo.open(ReportLibraryDemo.start(RuntimeEnvironment.getApplication()));
        // Only the working copy changes; the comparison copy still holds the stored value, which
        // is what makes the first save see a change.
        report.getReportWriteDataDTO().putValue(HOUSEHOLD, "H1", ReportLibraryDemo.DCDXXTM, "李四");

        RecordingSave save = new RecordingSave();
        String first = save.doSave(4098, report);
        // The expected "no change" event shows that the first save brought the comparison copy in
        // line with the working data.
        String second = save.doSave(4098, report);

        assertEquals(EnumManager.SaveReturnType.SAVE_SUCCESS.getValue(), first);
        assertEquals("[saved, no change]", save.events.toString());
        // Both calls return SAVE_SUCCESS; the unchanged case is told apart only by the hook that
        // fired.
        assertEquals(EnumManager.SaveReturnType.SAVE_SUCCESS.getValue(), second);
        AppDatabase db = AppDatabase.getInstance();
        ContentValues row = db.queryFirstRow("SELECT H1, H9 FROM " + HOUSEHOLD + " WHERE DCDXXTM = ?",
                new String[]{ReportLibraryDemo.DCDXXTM});
        assertEquals("李四", row.getAsString("H1"));
        // H9 was not edited and keeps its stored 2000, so the save leaves columns that were not
        // edited as they were.
        assertEquals("2000", row.getAsString("H9"));
    }
}
