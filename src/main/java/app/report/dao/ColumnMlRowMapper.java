package app.report.dao;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps each catalog column row to a PhysicsColumnDTO for ReportQueryDao.
 */
class ColumnMlRowMapper implements RowMapper {

    private final ReportQueryDao outerDao;

    ColumnMlRowMapper(ReportQueryDao outerDao) {
        this.outerDao = outerDao;
    }
}
