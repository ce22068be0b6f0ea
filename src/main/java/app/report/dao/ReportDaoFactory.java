package app.report.dao;

import query.reportperiod.ReportPeriodQuery;
import query.reportperiod.ReportPeriodQueryBridge;

public class ReportDaoFactory {

    /**
     * The alternate implementations (query/reportperiodalt) were identical copies, so every
     * database flag gets these; the SQL itself follows SelectDB. Each call returns a new instance.
     */
    public static ReportLookup getReportLookup() {
        return new ReportPeriodQuery();
    }

    public static ReportInfoDao getReportInfoDao() {
        return new ReportPeriodQueryBridge();
    }
}
