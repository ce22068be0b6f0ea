/*
 * Runs ChangeReportLogic.changeReport on the opened demo report and checks which reports it
 * offers. The demo is started and opened as the report screen does it. openChangeReportView is
 * overridden so the TableValueDto list is captured instead of shown. Each entry is joined as
 * serial number, report id and fill state, so the whole list can be compared as one string.
 */
package com.jalroria.android.reportlibrary.changeReport.logic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;

import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.android.reportlibrary.ReportLibraryDemo;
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
public class ChangeReportLogicTest {

    @Test
    public void theReportListOffersTheObjectsOtherReport() throws Exception {
        ContentValues dcdx = ReportLibraryDemo.start(RuntimeEnvironment.getApplication());
        ReportConnectMVPDataDTO report = ReportLibraryDemo.open(dcdx);
        final List<TableValueDto> shown = new ArrayList<>();

        // Only the view-opening step is replaced; building the list runs unchanged.
        new ChangeReportLogic() {
            @Override
            public void openChangeReportView(List<TableValueDto> tableValues) {
                shown.addAll(tableValues);
            }
        }.changeReport(1, dcdx, report);

        List<String> reports = new ArrayList<>();
        for (TableValueDto table : shown) {
            // The current report's Tbzt 1 comes from the demo object's TBZT. The object's other
            // report shows state 0.
            reports.add(table.getSerialNumber() + "/" + table.getReportId() + "/" + table.getTbzt());
        }
        // 当前表（暂存）与同一调查对象的另一张表（未录入）
        assertEquals("[GDSD002/DD8BEEDA0/1, GDSD003/DD8BEEDA1/0]", reports.toString());
        // The second report offered belongs to the same object.
        assertEquals(ReportLibraryDemo.DCDXXTM, shown.get(1).getDcdxxtm());
    }
}
