package app.report.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.schemacache.MetaCache;
import cache.rules.RuleCache;
import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;
import com.jalroria.branefen.common.ReportRedesignInfo;
import com.jalroria.branefen.common.model.ReportTaskResult;
import com.jalroria.core.dao.jdbc.CommonDAO;
import metadata.lookup.RuleMetadataService;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The server's Oracle database is stood in for by H2 in Oracle mode, with CJCL as the default
 * schema, built from src/main/assets/server_schema.sql.
 */
public class ServerQueryTest {

    private static JdbcTemplate server;

    @BeforeClass
    public static void createServer() {
        DriverManagerDataSource dataSource = new DriverManagerDataSource(
                "jdbc:h2:mem:server;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=CREATE SCHEMA IF NOT EXISTS CJCL\\;SET SCHEMA CJCL");
        server = new JdbcTemplate(dataSource);
        // Oracle's TO_NUMBER, which this H2 lacks
        server.execute("CREATE ALIAS TO_NUMBER FOR \"java.lang.Double.valueOf(java.lang.String)\"");
        new ResourceDatabasePopulator(new FileSystemResource("src/main/assets/server_schema.sql")).execute(dataSource);
        CommonDAO.setDataSource(dataSource);
    }

    @Test
    public void reportPeriodsTablesColumnsAndRuleUse() {
        // report periods: the redesign chain DD8BEEDA0 -> DD8BEEDA1, oldest first, titled by the
        // newest period; a single report is multiple only when a catalog has other organisations
        ReportRedesignInfo redesign = new ReportRedesignInfo("DD8BEEDA0");
        assertTrue(redesign.isMultiple());
        assertEquals("2018_01", redesign.getReportInfos().get(0).getReportPeriod());
        assertEquals("DD8BEEDA0", redesign.getReportInfos().get(1).getReportCode());
        assertEquals("2019_01", redesign.getReportInfos().get(1).getReportPeriod());
        assertEquals(1, new ReportRedesignInfo("DD8BEEDA1").getReportInfos().size());
        assertTrue(new ReportRedesignInfo("DD8BEEDA1").isMultiple());
        // the collection result of a report: its own package table (DCLYLX 1) or its node's (2)
        assertEquals("P001", new ReportTaskResult("DD8BEEDA0").getResultId());
        assertEquals("P002", new ReportTaskResult("DD8BEEDA1").getResultId());
        // an unknown report has no result rather than an exception
        assertEquals(null, new ReportTaskResult("NOPE").getResultId());

        // physical tables, grouped by report
        RuleMetadataService service = RuleMetadataService.getInstance();
        List<String> reports = Arrays.asList("DD8BEEDA0", "DD8BEEDA1");
        Map<String, List<PhysicsTableDTO>> tables = service.getPhysicsTables(reports);
        assertEquals(2, tables.get("DD8BEEDA0").size());
        assertEquals("CJCL.D2020_000000_R101_1", tables.get("DD8BEEDA0").get(0).getTableName());
        assertEquals("1", tables.get("DD8BEEDA0").get(0).getTableId());
        assertEquals("CJCL.D2020_000000_R102_1", tables.get("DD8BEEDA1").get(0).getTableName());

        // columns: report -> table -> column, with type and catalog
        Map<String, PhysicsColumnDTO> columns = service.getPhysicsColumns(reports).get("DD8BEEDA0").get("CJCL.D2020_000000_R101_1");
        assertEquals(2, columns.size());
        assertEquals("1", columns.get("H9").getDataSource());
        assertEquals("2", columns.get("H1").getDataSource());
        assertEquals("ML01", service.getPhysicsColumnsMap(reports).get("DD8BEEDA0").get("CJCL.D2020_000000_R101_1_1").get("R1_1").getDataKey());
        // coordinates in numeric order, whatever the case of the column name
        List<String[]> h1 = service.getColumnValueRanges(reports).get("DD8BEEDA0").get("CJCL.D2020_000000_R101_1").get("H1");
        assertEquals("2", h1.get(0)[0]);
        assertEquals("10", h1.get(1)[0]);
        // storage type 3 splits into 3 (with catalog) and 4 (without)
        Map<String, Map<String, String>> types = service.getRuleAttributes(reports);
        assertEquals("3", types.get("DD8BEEDA0").get("CJCL.D2020_000000_R101_1_1"));
        assertEquals("4", types.get("DD8BEEDA1").get("CJCL.D2020_000000_R102_1"));

        // rule use: enabled, disabled, and a newer update time reloads the caches
        MetaCache.loadCodeMap(Arrays.asList("DD8BEEDA0"));
        assertTrue(RuleCache.isRuleEnabled("DD8BEEDA0"));
        assertFalse(RuleCache.isRuleEnabled("DD8BEEDA1"));
        assertFalse(MetaCache.codeMaps.isEmpty());
        server.update("UPDATE GH_GZ_USE SET GXSJ = TIMESTAMP '2019-06-01 00:00:00' WHERE REPORTID = ?", "DD8BEEDA0");
        assertTrue(RuleCache.isRuleEnabled("DD8BEEDA0"));
        assertTrue(MetaCache.codeMaps.isEmpty());
    }
}
