/*
 * Declares no members, so it behaves exactly like PackageTableDao through inherited methods.
 */
package query.reportperiod;

import app.report.dao.PackageTableDao;

public class ReportPeriodQueryAdapter extends PackageTableDao
{
}
