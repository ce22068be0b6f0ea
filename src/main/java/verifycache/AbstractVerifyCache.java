/*
 * Answers the VerifyDataAccess queries from local SQLite storage: each query method except
 * createReportInfo casts getContext() to SQLiteDatabase, obtains a new store from
 * VerifyStoreFactory.create and returns that store's lookup result directly. A new store is
 * created on every call, so no store state carries over between calls; the context object is the
 * only shared input. createReportInfo touches no storage and builds its result in memory, and
 * queryRules also logs how long its lookup took.
 */
package verifycache;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.branefen.common.ReportRedesignInfo;
import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;
import com.jalroria.branefen.common.model.RedesignReportInfoDTO;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.common.model.UserData;
import com.jalroria.core.exception.ThtfException;

import app.verify.cache.VerifyDataAccess;
import dao.VerifyStoreFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractVerifyCache extends VerifyDataAccess {

    @Override
    public Map<String, Map<String, ?>> queryDcpdAndXmFlagMap(List<String> schemaCodeList) {
        // The context must be an SQLiteDatabase; any other object makes this cast throw
        // ClassCastException before the lookup runs.
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findFrequencyAndProjectFlags(schemaCodeList);
    }

    @Override
    public Map<String, Map<String, ?>> queryDcpdAndXmFlagMapAlt(List<String> schemaCodeList) {
        // Runs the same store call with the same argument as queryDcpdAndXmFlagMap.
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findFrequencyAndProjectFlags(schemaCodeList);
    }

    @Override
    public Map<String, String> queryRwidAndBh(String reportId) {
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findSsrwBhByReportId(reportId);
    }

    @Override
    public List<String> queryReportIdList() {
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findReportIds();
    }

    @Override
    public Map<String, Map<String, Map<String, List<String[]>>>> queryPhysicsIndexes(List<String> schemaCodeList) {
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findColumnCoordinates(schemaCodeList);
    }

    @Override
    public Map<String, List<PhysicsTableDTO>> queryPhysicsTables(List<String> schemaCodeList) {
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findPhysicsTablesByReport(schemaCodeList);
    }

    @Override
    public Map<String, Map<String, Map<String, PhysicsColumnDTO>>> queryPhysicsColumns(List<String> schemaCodeList) {
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findPhysicsColumnsByReport(schemaCodeList);
    }

    @Override
    public Map<String, Map<String, Map<String, PhysicsColumnDTO>>> queryPhysicsColumnGroups(List<String> schemaCodeList) {
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findPhysicsColumnsByCatalog(schemaCodeList);
    }

    @Override
    public ReportRedesignInfo createReportInfo(String schemaCode) throws ThtfException {
        // Builds a one-entry report info purely in memory, using the schema code both as the
        // single entry's report code and as the report id; for example "A01" gives reportId "A01"
        // holding one info whose report code is "A01".
        RedesignReportInfoDTO info = new RedesignReportInfoDTO();
        info.setReportCode(schemaCode);
        List<RedesignReportInfoDTO> infoList = new ArrayList<>();
        infoList.add(info);
        ReportRedesignInfo redesignInfo = new ReportRedesignInfo();
        redesignInfo.setReportInfos(infoList);
        redesignInfo.setReportId(schemaCode);
        return redesignInfo;
    }

    @Override
    public Map<String, Map<String, String>> queryCodeNames(List<String> schemaCodeList) {
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findPhysicsTableTypes(schemaCodeList);
    }

    @Override
    public List<RuleDTO> queryRules(UserData user, ReportRedesignInfo reportInfo, String ruleType, String reportCode) {
        // Wall-clock timestamps taken around the store call; their difference in milliseconds is
        // logged at info level under the tag verifyCache.
        long start = System.currentTimeMillis();
        // The store receives user, ruleType, reportCode and reportInfo in that order, which
        // differs from this method's parameter order.
        List<RuleDTO> ruleList = VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findRules(user, ruleType, reportCode, reportInfo);
        long end = System.currentTimeMillis();
        Log.i("verifyCache", "queryRules time : " + (end - start));
        return ruleList;
    }

    @Override
    public Map<String, List<Map<String, Object>>> queryVerifyData(String schemaCode, Map<String, List<String>> sqlMap, String startCode, String endCode, Map<String, Boolean> totalLevelfMap) {
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findAuditData(sqlMap, startCode, endCode, totalLevelfMap);
    }

    @Override
    public Map<String, Map<String, String>> queryPhysicsDescriptions(List<String> schemaCodeList) {
        return VerifyStoreFactory.create((SQLiteDatabase) this.getContext()).findFieldTypes(schemaCodeList);
    }

}
