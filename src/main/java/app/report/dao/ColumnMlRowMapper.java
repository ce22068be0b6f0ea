/*
 * Turns one row of the field-catalog query in ReportQueryDao.getColumnsByMl into a
 * PhysicsColumnDTO, filling the same report, table and field slots that ColumnRowMapper fills.
 */
package app.report.dao;

import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import org.springframework.jdbc.core.RowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

class ColumnMlRowMapper implements RowMapper {

    private final ReportQueryDao outerDao;

    ColumnMlRowMapper(ReportQueryDao outerDao) {
        this.outerDao = outerDao;
    }

    /**
     * 分组同 ColumnRowMapper；目录ID、目录项ID放在 dataKey、dataFormat
     */
    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
        PhysicsColumnDTO column = new PhysicsColumnDTO();
        // REPORTID, WLBM and ZDMC supply the three keys that getColumnsByMl groups by, and the
        // field name is upper-cased there.
        column.setColumnCode(rs.getString("REPORTID"));
        column.setColumnName(rs.getString("WLBM"));
        column.setColumnAlias(rs.getString("ZDMC"));
        column.setDataKey(rs.getString("MLID"));
        column.setDataFormat(rs.getString("MLXID"));
        return column;
    }
}
