package app.report.dao;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps each table query row to a PhysicsTableDTO for ReportQueryDao.
 */
class TableRowMapper implements RowMapper {

    private final ReportQueryDao outerDao;

    TableRowMapper(ReportQueryDao outerDao) {
        this.outerDao = outerDao;
    }
}
