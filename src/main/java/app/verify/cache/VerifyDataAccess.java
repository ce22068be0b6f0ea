package app.verify.cache;

import com.jalroria.branefen.common.ReportRedesignInfo;
import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;
import com.jalroria.branefen.verify.dao.DaoFactory;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.common.model.UserData;
import com.jalroria.core.exception.ThtfException;

import metadata.lookup.RuleMetadataService;
import app.schemacache.MetaCache;

import java.util.List;
import java.util.Map;

/**
 * 校验数据访问的抽象基类，封装了校验所需要的各项数据查询方法。
 */
public abstract class VerifyDataAccess {

    /**
     * 上下文对象
     */
    private Object context;

    /**
     * 获取上下文对象
     *
     * @return 上下文对象
     */
    public Object getContext() {
        return context;
    }

    /**
     * 设置上下文对象
     *
     * @param context 上下文对象
     */
    public void setContext(Object context) {
        // Any object, including null, is stored as given; nothing here reads it back except
        // getContext.
        this.context = context;
    }

    /**
     * 查询校验规则列表
     *
     * @param user       用户信息
     * @param info       报表重构信息
     * @param period     报告期
     * @param reportCode 报表代码
     * @return 校验规则列表
     */
    public List<RuleDTO> queryRules(UserData user, ReportRedesignInfo info,
            String period, String reportCode) {

        // The DAO is fetched from DaoFactory on every call, and this class keeps no result between
        // calls.
        return DaoFactory.getAbstractFastExpressionDAO().queryRules(
                user, info, period, reportCode);
    }

    /**
     * 创建报表重构信息
     *
     * @param reportCode 报表代码
     * @return 报表重构信息
     * @throws ThtfException 创建过程中的异常
     */
    public ReportRedesignInfo createReportInfo(String reportCode)
            throws ThtfException {

        // The only statement here is the constructor, so any checked ThtfException can come only
        // from the ReportRedesignInfo constructor.
        return new ReportRedesignInfo(reportCode);
    }

    /**
     * 查询任务ID和表号的映射
     *
     * @param period 查询参数
     * @return 任务ID和表号的映射
     */
    public Map<String, String> queryRwidAndBh(String period) {

        // The period string goes to the DAO unchanged; no format check is made here.
        return DaoFactory.getAbstractFastExpressionDAO().queryRwidAndBh(period);
    }

    /**
     * 查询报表ID列表
     *
     * @return 报表ID列表
     */
    public List<String> queryReportIdList() {

        return DaoFactory.getAbstractFastExpressionDAO().queryReportIdList();
    }

    /**
     * 批量查询报表的 dcpd 与 xm 标志映射
     *
     * @param reportCodeList 报表代码列表
     * @return 标志映射
     */
    public Map<String, Map<String, ?>> queryDcpdAndXmFlagMap(
            List<String> reportCodeList) {

        // This is the same DAO call as queryDcpdAndXmFlagMapAlt, so a change to one must be
        // repeated in the other or the two will diverge.
        return DaoFactory.getAbstractFastExpressionDAO()
                .getDcpdAndXmFlagMap(reportCodeList);
    }

    /**
     * 批量查询报表的 dcpd 与 xm 标志映射（备用方法）
     *
     * @param reportCodeList 报表代码列表
     * @return 标志映射
     */
    public Map<String, Map<String, ?>> queryDcpdAndXmFlagMapAlt(
            List<String> reportCodeList) {

        return DaoFactory.getAbstractFastExpressionDAO()
                .getDcpdAndXmFlagMap(reportCodeList);
    }

    /**
     * 批量查询报表的物理字段信息
     *
     * @param reportCodeList 报表代码列表
     * @return 物理字段信息
     */
    public Map<String, Map<String, Map<String, PhysicsColumnDTO>>>
        queryPhysicsColumns(List<String> reportCodeList) {

        // This is backed by getPhysicsColumns, while queryPhysicsColumnGroups uses
        // getPhysicsColumnsMap; the return types match but the source methods differ.
        return RuleMetadataService.getInstance()
                .getPhysicsColumns(reportCodeList);
    }

    /**
     * 批量查询报表的物理表信息
     *
     * @param reportCodeList 报表代码列表
     * @return 物理表信息
     */
    public Map<String, List<PhysicsTableDTO>> queryPhysicsTables(
            List<String> reportCodeList) {

        return RuleMetadataService.getInstance()
                .getPhysicsTables(reportCodeList);
    }

    /**
     * 批量查询报表字段元数据
     *
     * @param reportCodeList 报表代码列表
     * @return 字段元数据
     */
    public Map<String, Map<String, Map<String, PhysicsColumnDTO>>>
        queryPhysicsColumnGroups(List<String> reportCodeList) {

        return RuleMetadataService.getInstance()
                .getPhysicsColumnsMap(reportCodeList);
    }

    /**
     * 批量查询报表物理字段的取值范围
     *
     * @param reportCodeList 报表代码列表
     * @return 取值范围
     */
    public Map<String, Map<String, Map<String, List<String[]>>>>
        queryPhysicsIndexes(List<String> reportCodeList) {

        // Despite the method name, the data comes from getColumnValueRanges: three levels of
        // string keys, then a list of String arrays.
        return RuleMetadataService.getInstance()
                .getColumnValueRanges(reportCodeList);
    }

    /**
     * 查询码表编码与名称的映射
     *
     * @param codeIds 码表id列表
     * @return 码表编码名称映射
     */
    public Map<String, Map<String, String>> queryCodeNames(
            List<String> codeIds) {

        // Code names come from MetaCache, not from the DAO or RuleMetadataService used by the
        // other queries here.
        return MetaCache.loadCodeMap(codeIds);
    }

    /**
     * 查询校验数据
     *
     * @param key        报表id
     * @param conditions 条件
     * @param period     报告期
     * @param demo       查询参数
     * @param queryMap   查询标志
     * @return 校验数据结果集
     */
    public Map<String, List<Map<String, Object>>> queryVerifyData(
            String key, Map<String, List<String>> conditions,
            String period, String demo, Map<String, Boolean> queryMap) {

        // All five arguments go to the DAO unchanged and in the same order.
        return DaoFactory.getAbstractFastExpressionDAO().queryVerifyData(
                key, conditions, period, demo, queryMap);
    }

    /**
     * 批量查询报表的选项映射
     *
     * @param reportCodeList 报表代码列表
     * @return 选项映射
     */
    public Map<String, Map<String, String>> queryPhysicsDescriptions(
            List<String> reportCodeList) {

        // Despite the method name, the data comes from getRuleOptions.
        return RuleMetadataService.getInstance()
                .getRuleOptions(reportCodeList);
    }
}
