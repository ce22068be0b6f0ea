/*
 * Declares no members, so it behaves exactly like ReportQueryDao through inherited methods.
 */
package query.reportperiod;

import app.report.dao.ReportQueryDao;

public class ReportPeriodQueryExt extends ReportQueryDao
{
}
