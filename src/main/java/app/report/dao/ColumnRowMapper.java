package app.report.dao;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps each column query row to a PhysicsColumnDTO for ReportQueryDao.
 */
class ColumnRowMapper implements RowMapper {

    private final ReportQueryDao outerDao;

    ColumnRowMapper(ReportQueryDao outerDao) {
        this.outerDao = outerDao;
    }
}
