/*
 * Abstract DAO whose subclasses resolve a package table id from a report id and a table code.
 */
package app.report.dao;

public abstract class ReportLookup extends BaseDao {

    public abstract String findPackageTableId(String reportId, String tableCode);
}
