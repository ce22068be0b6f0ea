/*
 * Turns one row of the field query in ReportQueryDao.getColumnsByReportIds into a
 * PhysicsColumnDTO, reading each selected column as a string into a fixed DTO slot.
 */
package app.report.dao;

import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import org.springframework.jdbc.core.RowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;

class ColumnRowMapper implements RowMapper {

    private final ReportQueryDao outerDao;

    ColumnRowMapper(ReportQueryDao outerDao) {
        this.outerDao = outerDao;
    }

    /**
     * ReportQueryDao 按 报表ID(columnCode)->物理表(columnName)->字段名(columnAlias) 分组
     */
    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
        PhysicsColumnDTO column = new PhysicsColumnDTO();
        column.setColumnCode(rs.getString("REPORTID"));
        column.setColumnName(rs.getString("WLBM"));
        column.setColumnAlias(rs.getString("ZDMC"));
        // The other seven columns go into slots whose names differ from their sources, from ZDLXDM
        // in dataSource to ZDFLDM in displayOrder, so readers must look them up by these slot
        // names.
        column.setDataSource(rs.getString("ZDLXDM"));
        column.setSortField(rs.getString("ZDCD"));
        column.setFilterField(rs.getString("ZDJD"));
        column.setGroupField(rs.getString("ZBID"));
        column.setAggregateField(rs.getString("ZBDM"));
        column.setDefaultValue(rs.getString("MBXDM"));
        column.setDisplayOrder(rs.getString("ZDFLDM"));
        return column;
    }
}
