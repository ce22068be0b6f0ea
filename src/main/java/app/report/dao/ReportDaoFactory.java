package app.report.dao;

import query.reportperiod.ReportPeriodQuery;
import query.reportperiod.ReportPeriodQueryAdapter;
import query.reportperiod.ReportPeriodQueryBridge;
import query.reportperiod.ReportPeriodQueryExt;

public class ReportDaoFactory {

    private static ReportQueryDao reportQueryDao;
    private static PackageTableDao packageTableDao;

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

    /**
     * Created on the first call and reused by every later call.
     */
    public static ReportQueryDao getReportQueryDao() {
        if (reportQueryDao == null) {
            reportQueryDao = new ReportPeriodQueryExt();
        }

        return reportQueryDao;
    }

    /**
     * Created on the first call and reused by every later call.
     */
    public static PackageTableDao getPackageTableDao() {
        if (packageTableDao == null) {
            packageTableDao = new ReportPeriodQueryAdapter();
        }

        return packageTableDao;
    }
}
