/*
 * Declares no members, so it behaves exactly like ReportInfoDao through inherited methods.
 */
package query.reportperiodalt;

import app.report.dao.ReportInfoDao;

public class ReportPeriodQueryAltExt extends ReportInfoDao
{
}
