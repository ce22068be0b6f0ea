package app.report.dao;

import com.jalroria.common.database.util.SelectDB;

import query.reportperiod.ReportPeriodQuery;
import query.reportperiod.ReportPeriodQueryBridge;
import query.reportperiodalt.ReportPeriodQueryAlt;
import query.reportperiodalt.ReportPeriodQueryAltExt;

public class ReportDaoFactory {

    /**
     * Flag value 2 selects the alternate implementations, and any other value the default ones.
     * Each call returns a new instance.
     */
    public static ReportLookup getReportLookup() {
        return SelectDB.selectedflag() == 2 ? new ReportPeriodQueryAlt() : new ReportPeriodQuery();
    }

    public static ReportInfoDao getReportInfoDao() {
        return SelectDB.selectedflag() == 2 ? new ReportPeriodQueryAltExt() : new ReportPeriodQueryBridge();
    }
}
