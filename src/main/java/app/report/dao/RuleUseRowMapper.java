package app.report.dao;

import org.springframework.jdbc.core.RowMapper;

/**
 * Maps each rule-use row to a RuleUseDTO for ReportQueryDao.
 */
class RuleUseRowMapper implements RowMapper {

    private final ReportQueryDao outerDao;

    RuleUseRowMapper(ReportQueryDao outerDao) {
        this.outerDao = outerDao;
    }
}
