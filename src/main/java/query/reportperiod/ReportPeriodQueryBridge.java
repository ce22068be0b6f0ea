/*
 * Declares no members, so it behaves exactly like ReportInfoDao through inherited methods.
 */
package query.reportperiod;

import app.report.dao.ReportInfoDao;

public class ReportPeriodQueryBridge extends ReportInfoDao
{
}
