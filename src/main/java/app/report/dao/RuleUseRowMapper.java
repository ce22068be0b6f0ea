/*
 * Converts a GH_GZ_USE row into a RuleUseDTO for ReportQueryDao.getRuleUse and reads only two
 * columns, even though that query selects every column.
 */
package app.report.dao;

import com.jalroria.branefen.common.model.RuleUseDTO;
import org.springframework.jdbc.core.RowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

class RuleUseRowMapper implements RowMapper {

    private final ReportQueryDao outerDao;

    RuleUseRowMapper(ReportQueryDao outerDao) {
        this.outerDao = outerDao;
    }

    /**
     * GH_GZ_USE：SFQY 为 "1" 表示启用，GXSJ 为最后更新时间
     */
    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
        RuleUseDTO ruleUse = new RuleUseDTO();
        // Any SFQY value other than exactly 1, including null, gives false.
        ruleUse.setEnabled("1".equals(rs.getString("SFQY")));
        ruleUse.setUpdateTime(rs.getTimestamp("GXSJ"));
        return ruleUse;
    }
}
