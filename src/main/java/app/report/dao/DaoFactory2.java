package app.report.dao;

import query.reportperiod.ReportPeriodQueryAdapter;
import query.reportperiod.ReportPeriodQueryExt;

public class DaoFactory2 {

    private static ReportQueryDao reportQueryDao;
    private static PackageTableDao packageTableDao;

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
