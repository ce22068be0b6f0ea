/*
 * Converts one row of the table query in ReportQueryDao.getTablesByReportIds into a
 * PhysicsTableDTO; because tableCode holds REPORTID, that method's map is keyed by report id.
 */
package app.report.dao;

import com.jalroria.branefen.common.model.PhysicsTableDTO;
import org.springframework.jdbc.core.RowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

class TableRowMapper implements RowMapper {

    private final ReportQueryDao outerDao;

    TableRowMapper(ReportQueryDao outerDao) {
        this.outerDao = outerDao;
    }

    /**
     * 与手机端缓存相同的取值：表编码取报表ID，表名取物理表名，表ID取存储类型代码
     */
    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
        PhysicsTableDTO table = new PhysicsTableDTO();
        table.setTableCode(rs.getString("REPORTID"));
        table.setTableName(rs.getString("WLBM"));
        table.setTableId(rs.getString("CCLXDM"));
        // TJJGDM goes into tableAlias and TJJGJBDM into tableRemark.
        table.setTableAlias(rs.getString("TJJGDM"));
        table.setTableRemark(rs.getString("TJJGJBDM"));
        return table;
    }
}
