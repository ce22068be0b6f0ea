/*
 * Runs a batch of verification rules for one report through a fixed pipeline: verify checks
 * parameters and fetches the enabled rules, then calls prepareRules, buildPackageMap, loadBgqData,
 * buildVerifyRuleList, prepareData, buildExecuteRules and executeRules in that order, each reading
 * what the earlier steps stored on one shared RuleExecuteParamDTO. Along the way rules are wrapped
 * as VerifyRuleDTO, their operands get table suffixes and report periods, cell data is loaded and
 * attached, and each rule text is rewritten so its operands become FEL parameter names grouped by
 * cell address. executeRules then fills the shared FEL context once per address group, evaluates
 * the rewritten text and asks the subclass to turn each non-null result into a VerifyResultDTO.
 * Subclasses must supply createVerifyResult, getVerifyName and resolveName, and may override
 * protected hooks such as isReplaceable, formatKey, prepareExpressions and collectVerifyColumns.
 */
package branefen.verify.exec;

import app.verify.cache.ReportPeriodUtil;
import app.verify.cache.RuleCache;
import app.verify.cache.VerifyDataAccess;
import app.schemacache.ModelCache;
import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.common.model.CwxxDTO;
import com.jalroria.branefen.common.model.PhysicsColumnDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;
import com.jalroria.branefen.common.model.ReportTaskResult;
import com.jalroria.branefen.verify.bsh.VerifyLogger;
import com.greenpineyu.fel.FelEngine;
import com.jalroria.branefen.verify.fel.FelRuleContext;
import com.jalroria.branefen.verify.fel.RuleFelEngine;
import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.jalroria.branefen.verify.fel.common.FelBuilder;
import com.jalroria.branefen.verify.fel.context.RuleFelContext;
import com.greenpineyu.fel.context.FelContext;
import com.jalroria.branefen.verify.fel.optimizer.FelExpressionOptimizer;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.ExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verify.runtime.model.RuleEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.RuleExecuteParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyErrorParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyExecuteExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyExecuteRuleDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyRuleDTO;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;
import com.jalroria.yyrjzyaqgl.model.domain.GyTjZyDTO;
import fel.rule.ExpRuleCollector;
import fel.rule.VerifyConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校验规则执行核心，具体策略由子类实现
 */
public abstract class BaseRuleVerifier {

    /**
     * Set once by the constructor; the base class methods do not read it, so it is there for
     * subclasses.
     */
    protected ReportFieldCodes verifyContext;

    /**
     * Registers the data-access service with RuleCache through a static call, so it is in place
     * before verify makes its first RuleCache lookup.
     */
    public BaseRuleVerifier(ReportFieldCodes verifyContext, VerifyDataAccess dataAccessService) {
        this.verifyContext = verifyContext;
        RuleCache.setDataSource(dataAccessService);
    }

    /**
     * Joins the getTjZyValue of each entry with commas and no trailing separator; entries with
     * values A and B yield "A,B". A null list and an empty list both give an empty string.
     */
    private String joinTjyhzydm(List<GyTjZyDTO> gyTjZys) {
        String tjyhzydm = "";
        if (gyTjZys != null) {
            int i = 0;
            for (int size = gyTjZys.size(); i < size; i++) {
                GyTjZyDTO gyTjZy = gyTjZys.get(i);
                // The comma is added before every element except the first, so separators fall
                // only between values.
                if (i != 0) {
                    tjyhzydm = tjyhzydm + ",";
                }
                tjyhzydm = tjyhzydm + gyTjZy.getTjZyValue();
            }
        }
        return tjyhzydm;
    }

    /**
     * Fills the joined code list on ruleEntryParam, supplies re-report ids when the caller gave
     * none, rejects invalid parameters with a ThtfException carrying the validation message, and
     * then either runs the full pipeline or returns a new empty list when no rules are enabled.
     */
    public List<VerifyResultDTO> verify(RuleEntryParamDTO ruleEntryParam, VerifyEntryParamDTO verifyEntryParam) throws ThtfException {
        List verifyResults = null;
        // getCurrentUserData() is dereferenced here, before validateRequiredParams runs, so the
        // caller must supply it.
        ruleEntryParam.setTjyhzydm(joinTjyhzydm(verifyEntryParam.getCurrentUserData().getZyList()));
        String reportId = ruleEntryParam.getReportId();
        // Re-report ids are derived from the cached report info only when the caller passed a null
        // or empty list; a list the caller supplied is kept as it is.
        if (verifyEntryParam.getReReportIdList() == null || verifyEntryParam.getReReportIdList().isEmpty()) {
            verifyEntryParam.setReReportIdList(RuleVerifyUtils.getRedesignReportIds(RuleCache.getReportInfo(reportId)));
        }
        // The timer starts after the code join and the re-report lookup, so the logged durations
        // cover validation and the pipeline only.
        long start = System.currentTimeMillis();
        // Validation runs after the two setters above, so a rejected call has already changed
        // tjyhzydm and possibly the re-report list.
        String errorMessage = RuleVerifyUtils.validateRequiredParams(ruleEntryParam, verifyEntryParam);
        if (StringUtils.isNotEmpty(errorMessage)) {
            throw new ThtfException(errorMessage);
        }
        // Null and empty both take the no-rules branch at the end.
        List enableRules = RuleVerifyUtils.buildRuleIdList(ruleEntryParam, verifyEntryParam);
        if ((enableRules != null) && (!enableRules.isEmpty())) {
            // Records the rule list under the report id only when the caller supplied the map and
            // only the first time this report is seen, so a later call for the same report keeps
            // the first list.
            if ((verifyEntryParam.getCorpoOrProReportRulesListMap() != null) && (!verifyEntryParam.getCorpoOrProReportRulesListMap().containsKey(reportId))) {
                verifyEntryParam.getCorpoOrProReportRulesListMap().put(reportId, enableRules);
            }
            // The first report verified with a shared VerifyEntryParamDTO stays marked as current;
            // later calls do not overwrite it.
            if (StringUtils.isEmpty(verifyEntryParam.getCurrVerifyingReportID())) {
                verifyEntryParam.setCurrVerifyingReportID(reportId);
            }
            // Copies period, data-state code, user role name and re-report ids out of the two
            // entry objects so later steps read them from one place; the role name becomes yhlx,
            // which applyYSuffix and loadVerifyData compare against "01" and "02".
            RuleExecuteParamDTO executeParam = new RuleExecuteParamDTO();
            executeParam.setReportId(reportId);
            executeParam.setRuleList(enableRules);
            executeParam.setCurrentBgq(ruleEntryParam.getReportPeriod());
            executeParam.setRuleEntryParamDTO(ruleEntryParam);
            executeParam.setVerifyEntryParamDTO(verifyEntryParam);
            executeParam.setDataStateCode(ruleEntryParam.getDataStateCode());
            executeParam.setYhlx(verifyEntryParam.getCurrentUserData().getRoleName());
            executeParam.setReReportIdList(verifyEntryParam.getReReportIdList());

            // Must run first: it fills rwid and bh on each rule and builds the report id list and
            // merged column map that buildPackageMap, loadBgqData and loadVerifyData read.
            prepareRules(executeParam);

            // The package map built here is read by applyYSuffix during prepareData.
            buildPackageMap(executeParam);

            // The period maps filled here are read by resolveBgq and fillExpressionResults, so
            // this step must come before prepareData.
            loadBgqData(executeParam);

            // prepareData, buildExecuteRules and executeRules all iterate the VerifyRuleDTO list
            // this step stores.
            buildVerifyRuleList(executeParam);

            // Suffixes tables, resolves periods, loads cell data and attaches values to each
            // operand; buildExecuteRules depends on the value lists filled here.
            prepareData(executeParam);

            // Rewrites each rule text into FEL form and groups its operands by address key;
            // executeRules looks the result up by rule id.
            buildExecuteRules(executeParam);

            verifyResults = executeRules(executeParam);

            // Elapsed time covers validation plus every pipeline step, including evaluation.
            VerifyLogger.log("执行" + getVerifyName() + "需要的时间为:" + (System.currentTimeMillis() - start) + "ms");
        } else {
            // The no-rules path still logs the elapsed time and returns a fresh empty list rather
            // than null.
            VerifyLogger.log("VERIFY=" + getVerifyName() + "没有查到规则：" + (System.currentTimeMillis() - start) + "ms");
            verifyResults = new ArrayList();
        }
        return verifyResults;
    }

    /**
     * For each rule, looks up the cached field names of its report (rule.getBbID()) and copies the
     * SSRW and BH entries onto the rule as rwid and bh, which evaluateExpression later passes into
     * the FEL rule context. prepareExpressions then adds every report id referenced by the rule's
     * expressions to the shared id list. Finally the current report id is added if absent, and the
     * merged physics column map for all collected ids is stored for loadVerifyData.
     */
    protected void prepareRules(RuleExecuteParamDTO executeParam) throws ThtfException {
        List<RuleDTO> ruleList = executeParam.getRuleList();
        int i = 0;
        for (int size = ruleList.size(); i < size; i++) {
            RuleDTO rule = ruleList.get(i);
            // The casts expect string values; a missing SSRW or BH key simply leaves the rule's
            // rwid or bh null.
            Map fieldNames = RuleCache.getFieldNames(rule.getBbID());
            rule.setRwid((String) fieldNames.get("SSRW"));
            rule.setBh((String) fieldNames.get("BH"));
            prepareExpressions(rule, executeParam);
        }
        // Read after the loop, so the list already holds the ids collected from every rule's
        // expressions.
        List reportIdList = executeParam.getReportIdList();
        // The report being verified is always included even when none of its rules' expressions
        // name it.
        RuleVerifyUtils.addIfAbsent(executeParam.getReportId(), reportIdList);
        executeParam.setPhysicsColumnMapMapMap(RuleCache.getMergedColumns(reportIdList));
    }

    /**
     * Hook run once per rule from prepareRules; the base version only collects the report ids the
     * rule's expressions reference. An override has to keep that collection, since
     * buildPackageMap, loadBgqData and the merged column map all work from the resulting id list.
     */
    protected void prepareExpressions(RuleDTO rule, RuleExecuteParamDTO executeParam) {
        RuleVerifyUtils.collectReportIds(rule.getExpressionList(), executeParam.getReportIdList());
    }

    /**
     * Decides whether this operand's tables are read from their "_Y" variants and rewrites the
     * VerifyExpressionDTO's table list and maps so each table name carries that suffix. The suffix
     * applies when yhlx is "02" and the point is code0 or code1, or when yhlx is "01", the data
     * state code is "2" or "3", the point is code0 or code1, and the operand's report is either a
     * re-report or marked true in the package map. Any other combination leaves the names
     * unchanged.
     */
    private void applyYSuffix(VerifyExpressionDTO verifyExpressionDTO, RuleExecuteParamDTO executeParam) {
        // Suffixed names are built from the ExpressionDTO's names rather than from the
        // VerifyExpressionDTO's current ones.
        ExpressionDTO expressionDTO = verifyExpressionDTO.getExpressionDTO();
        List tableNameList = expressionDTO.getTableNameList();
        Map tableTypeMap = expressionDTO.getTableTypeMap();
        Map columnNameListMap = expressionDTO.getColumnNameListMap();
        Map columnTypeListMap = expressionDTO.getColumnTypeListMap();
        String suffix = "";
        Map<String, Boolean> packageMap = executeParam.getPackageMap();
        String yhlx = executeParam.getYhlx();
        if ("02".equals(yhlx)) {
            if ((VerifyConstants.code0.equals(expressionDTO.getPoint())) || (VerifyConstants.code1.equals(expressionDTO.getPoint()))) {
                suffix = "_Y";
            }
        } else if ("01".equals(yhlx)) {
            String dataStateCode = executeParam.getDataStateCode();
            if (("2".equals(dataStateCode)) || ("3".equals(dataStateCode))) {
                // The re-report check runs first, so the package map is consulted only for reports
                // that are not re-reports; that lookup needs an entry for the operand's report id,
                // which buildPackageMap provides for every id prepareRules collected.
                if (((VerifyConstants.code0.equals(expressionDTO.getPoint())) || (VerifyConstants.code1.equals(expressionDTO.getPoint()))) && ((executeParam.getReReportIdList().contains(expressionDTO.getReportId())) || (packageMap.get(expressionDTO.getReportId()).booleanValue()))) {
                    suffix = "_Y";
                }
            }
        }
        // Clearing first replaces any earlier contents. Example: with suffix "_Y" and source table
        // T1, the lists end as [T1_Y], with the maps keyed by T1_Y holding T1's type, column names
        // and column types.
        verifyExpressionDTO.getTableNameList().clear();
        verifyExpressionDTO.getTableTypeMap().clear();
        verifyExpressionDTO.getColumnNameListMap().clear();
        verifyExpressionDTO.getColumnTypeListMap().clear();
        int i = 0;
        for (int size = tableNameList.size(); i < size; i++) {
            String tableName = (String) tableNameList.get(i);
            String tableNameY = tableName + suffix;
            String tableType = (String) tableTypeMap.get(tableName);
            List columnNameList = (List) columnNameListMap.get(tableName);
            List columnTypeList = (List) columnTypeListMap.get(tableName);
            verifyExpressionDTO.getTableNameList().add(tableNameY);
            verifyExpressionDTO.getTableTypeMap().put(tableNameY, tableType);
            verifyExpressionDTO.getColumnNameListMap().put(tableNameY, columnNameList);
            verifyExpressionDTO.getColumnTypeListMap().put(tableNameY, columnTypeList);
        }
    }

    /**
     * Marks, for every report id in the list, whether it shares a result with the report being
     * verified. In compile mode every id is marked false without touching ModelCache. Otherwise an
     * id is true only when the current report's result id is non-empty and equal to that id's
     * result id, so the current report itself is true whenever it has a result id.
     */
    protected void buildPackageMap(RuleExecuteParamDTO executeParam) {
        List reportIdList = executeParam.getReportIdList();
        Map packageMap = new HashMap();
        if (executeParam.isCompileFlag()) {
            int i = 0;
            for (int size = reportIdList.size(); i < size; i++) {
                packageMap.put(reportIdList.get(i), Boolean.valueOf(false));
            }
        } else {
            // Both the current report and every listed id need a ModelCache entry, since
            // getResultId is read from each directly.
            ReportTaskResult baseResult = ModelCache.get(executeParam.getReportId());
            int i = 0;
            for (int size = reportIdList.size(); i < size; i++) {
                String rId = (String) reportIdList.get(i);
                ReportTaskResult iResult = ModelCache.get(rId);
                // Example: current result id R and a listed report with result id R gives true; a
                // listed report with a different result id gives false.
                if ((StringUtils.isNotEmpty(baseResult.getResultId())) && (baseResult.getResultId().equals(iResult.getResultId()))) {
                    packageMap.put(rId, Boolean.valueOf(true));
                } else {
                    packageMap.put(rId, Boolean.valueOf(false));
                }
            }
        }
        executeParam.setPackageMap(packageMap);
    }

    /**
     * Hands the execute param's own current, previous and last-year period maps to
     * ReportPeriodUtil together with the report id list, the current report, its period and the
     * cached pd map for those ids. resolveBgq and fillExpressionResults later read these maps by
     * report id, and the integer period map is derived from the current-period map, so the two
     * calls must keep this order.
     */
    protected void loadBgqData(RuleExecuteParamDTO executeParam) throws ThtfException {
        List reportIdList = executeParam.getReportIdList();
        String reportId = executeParam.getReportId();
        String currentBgq = executeParam.getCurrentBgq();
        Map currentBgqMap = executeParam.getCurrentBgqMap();
        Map preBgqMap = executeParam.getPreBgqMap();
        Map lastYearBgqMap = executeParam.getLastYearBgqMap();
        Map currentBgqIntDataMap = executeParam.getCurrentBgqIntDataMap();
        Map pdMap = RuleCache.getPdMap(reportIdList);
        ReportPeriodUtil.fillPeriodMaps(reportIdList, currentBgqMap, preBgqMap, lastYearBgqMap, reportId, currentBgq, pdMap);
        ReportPeriodUtil.fillPeriodIndexMap(currentBgqMap, currentBgqIntDataMap);
    }

    /**
     * Evaluates every prepared rule once per address group. For each rule it fetches the
     * VerifyExecuteRuleDTO that buildRuleExecute stored under the rule id, then for each address
     * key builds a VerifyErrorParamDTO, loads that group's values into the shared FEL context and
     * evaluates the rewritten text. Each non-null result is stored on the error param and handed
     * to createVerifyResult; null results add no entry. Rules keep list order, but groups within a
     * rule follow the HashMap iteration order of the address map.
     */
    protected List<VerifyResultDTO> executeRules(RuleExecuteParamDTO executeParam) throws ThtfException {
        List verifyResultList = new ArrayList();
        // One engine and context serve the whole run, which is why evaluateExpression clears the
        // context after each evaluation.
        initFel(executeParam);

        List<VerifyRuleDTO> verifyRuleList = executeParam.getVerifyRuleList();
        int j = 0;
        for (int rSize = verifyRuleList.size(); j < rSize; j++) {
            VerifyRuleDTO verifyRuleDTO = verifyRuleList.get(j);
            RuleDTO ruleDTO = verifyRuleDTO.getRuleDTO();

            String gzId = ruleDTO.getGzID();
            VerifyExecuteRuleDTO verifyExecuteRuleDTO = verifyRuleDTO.getVerifyExecuteRuleMap().get(gzId);

            // Passed through unchanged to every error param built for this rule.
            List errorVerifyExecuteRuleList = (List) verifyRuleDTO.getErrorVerifyExecuteRuleListMap().get(gzId);

            String newRuleExpression = verifyExecuteRuleDTO.getNewRuleExpression();

            // Counts address groups within the rule and becomes the error param's verify index, so
            // the first group evaluated is 0.
            int i = 0;

            Map<String, VerifyExecuteExpressionDTO> verifyExecuteExpressionMap = verifyExecuteRuleDTO.getVerifyExecuteExpressionMap();
            for (String pointKey : verifyExecuteExpressionMap.keySet()) {
                VerifyExecuteExpressionDTO verifyExecuteExpressionDTO = verifyExecuteExpressionMap.get(pointKey);

                VerifyErrorParamDTO errorParam = new VerifyErrorParamDTO();
                errorParam.setRuleDTO(ruleDTO);
                errorParam.setCaculateOrExtraTargetVerifyExpressionDTO(verifyExecuteRuleDTO.getCaculateOrExtraTargetVerifyExpressionDTO());
                errorParam.setErrorVerifyExecuteRuleList(errorVerifyExecuteRuleList);
                errorParam.setPointKey(pointKey);
                errorParam.setVerifyExpressionList(verifyExecuteExpressionDTO.getVerifyExpressionList());
                errorParam.setVerifyIndex(i);

                // Resolved by the subclass from the rewritten text and handed to fillFelContext
                // for this group.
                String expressionClassName = resolveName(verifyExecuteRuleDTO.getNewRuleExpression());
                // Must run before evaluation: it binds each operand's parameter name to this
                // group's value and installs the fresh ExpRuleCollector that evaluateExpression
                // reads back afterwards.
                fillFelContext(expressionClassName, errorParam, executeParam);

                Object result = null;
                // In compile mode any evaluation error propagates and stops the run; otherwise the
                // exception is caught and the group is recorded as Boolean false, so the remaining
                // groups and rules still run.
                if (executeParam.isCompileFlag()) {
                    result = evaluateExpression(newRuleExpression, gzId, ruleDTO, 0, errorParam, executeParam);
                } else {
                    try {
                        result = evaluateExpression(newRuleExpression, gzId, ruleDTO, 0, errorParam, executeParam);
                    } catch (Exception ex) {
                        result = Boolean.valueOf(false);
                    }
                }

                // Only null is skipped; a false result, including one from a caught failure, still
                // yields a result entry.
                if (result != null) {
                    errorParam.setVerifyResult(result);

                    VerifyResultDTO verifyResultDTO = createVerifyResult(errorParam, executeParam);
                    verifyResultList.add(verifyResultDTO);
                }
                i++;
            }
        }
        return verifyResultList;
    }

    /**
     * The base version returns null for every input; it is protected so a subclass can supply the
     * list.
     */
    protected List<CwxxDTO> buildCwxxList(List<ExpRule> expRuleList, Rule rule, Map<Integer, String> cellFormatCodeMap, VerifyErrorParamDTO errorParam, RuleExecuteParamDTO executeParam) {
        return null;
    }

    /**
     * Builds the engine with FelBuilder.engine(false) and stores it and its own context on the
     * execute param, replacing any earlier pair; fillFelContext and evaluateExpression read them
     * from there.
     */
    public void initFel(RuleExecuteParamDTO executeParam) {
        FelEngine fel = FelBuilder.engine(false);

        FelContext felContext = fel.getContext();

        executeParam.setFel(fel);
        executeParam.setFelContext(felContext);
    }

    /**
     * Evaluates one rewritten rule text against the shared FEL context. In compile mode it first
     * fills a FelRuleContext with rule id, class version, gzytfl, rwid, bh and a logic class name,
     * sets the time parameter to zeroValue, compiles and then evaluates; otherwise it sets the
     * time parameter to oneValue and evaluates directly. Any exception is logged with the rule id
     * and rethrown as a ThtfException with the same message. In both cases the finally block
     * updates the error param's ExpRule list and clears the context.
     */
    public Object evaluateExpression(String expression, String ruleId, RuleDTO ruleDTO, int index, VerifyErrorParamDTO errorParam, RuleExecuteParamDTO executeParam) throws ThtfException {
        Object verifyResult = null;
        boolean compileFlag = executeParam.isCompileFlag();
        FelEngine fel = executeParam.getFel();
        FelContext felContext = executeParam.getFelContext();
        // The engine is put into the context under felKey so it is reachable from the context
        // during evaluation.
        felContext.set(VerifyConstants.felKey, fel);
        try {
            String rwid = ruleDTO.getRwid();
            String bh = ruleDTO.getBh();
            String classVersion = ruleDTO.getClassVersion();
            if (compileFlag) {
                FelRuleContext context = new FelRuleContext();
                context.setClassVersion(classVersion);
                context.setRuleId(ruleId);
                context.setGzytfl(ruleDTO.getGzytfl());
                context.setRwid(rwid);
                context.setBh(bh);

                String logicClassName = VerifyConstants.getLogicClassName(ruleId, classVersion, 0);
                context.setLogicClassName(logicClassName);
                ((RuleFelEngine) fel).setRuleContext(context);
                // The compile path sets zeroValue and the direct path oneValue under the same time
                // parameter, so expressions can tell the two modes apart.
                felContext.set(VerifyConstants.timeParamName, VerifyConstants.zeroValue);
                // Compiles with no optimizers; the value still comes from the eval call that
                // follows on the same text and context.
                fel.compile(expression, felContext, new FelExpressionOptimizer[0]);
                verifyResult = fel.eval(expression, felContext);
            } else {
                felContext.set(VerifyConstants.timeParamName, VerifyConstants.oneValue);
                verifyResult = fel.eval(expression, felContext);
            }
        } catch (Exception ex) {
            // Only the message is carried into the ThtfException; the stack trace is printed to
            // standard error.
            VerifyLogger.log(ruleId + "=" + ex.getMessage());
            ex.printStackTrace();

            throw new ThtfException(ex.getMessage());
        } finally {
            // Runs even when evaluation threw, so failed groups update the ExpRule list too; it
            // reads the collector fillFelContext stored under specialMethodClassIndexKey, so that
            // key must still be set at this point.
            ExpRuleCollector currentExpRuleList = (ExpRuleCollector) felContext.get(VerifyConstants.specialMethodClassIndexKey);

            List expRuleList = RuleVerifyUtils.filterRulesForCompare(expression, errorParam.getErrorLocationExpRuleList(), currentExpRuleList);
            // The error param's list is replaced with the one filterRulesForCompare builds from
            // the text, the list fillFelContext stored and the collected ExpRules; the context is
            // cleared only after this, since the collector lives in it.
            errorParam.setErrorLocationExpRuleList(expRuleList);

            ((RuleFelContext) felContext).clearFelContext();
        }
        return verifyResult;
    }

    /**
     * Binds every operand of one address group into the shared FEL context under its
     * replace-parameter name, along with its data type under the derived data-type name and the
     * whole VerifyExpressionDTO under the name plus verifyDataKey. It then sets the rule-wide
     * keys: project id, package class name, class version, rule id, rwid, bh, unit system code and
     * a fresh ExpRuleCollector. ExpRules for single-cell operands are gathered and stored on the
     * error param as its starting location list.
     */
    public void fillFelContext(String expressionClassName, VerifyErrorParamDTO errorParam, RuleExecuteParamDTO executeParam) {
        List verifyExpressionList = errorParam.getVerifyExpressionList();
        String pointKey = errorParam.getPointKey();
        String rwid = errorParam.getRwid();
        String bh = errorParam.getBh();

        List expRuleList = new ArrayList();
        FelContext felContext = executeParam.getFelContext();

        int i = 0;
        for (int size = verifyExpressionList.size(); i < size; i++) {
            VerifyExpressionDTO verifyExpressionDTO = (VerifyExpressionDTO) verifyExpressionList.get(i);
            ExpressionDTO expressionDTO = verifyExpressionDTO.getExpressionDTO();
            // The context key under which this operand's value is bound.
            String expressionParamName = expressionDTO.getReplaceParamValue();
            String specialFunctionType = expressionDTO.getSpecialFunctionType();

            // Only statusValue1 operands carry cell data; every other type binds the value
            // fillValueList computed as its special-function value.
            if (VerifyConstants.statusValue1.equals(specialFunctionType)) {
                List valueList = verifyExpressionDTO.getValueList();
                boolean sumFormulaFlag = expressionDTO.isSumFormulaFlag();
                // Sum formulas are reduced through RuleVerifyUtils.sumCellValues, which also
                // receives the ExpRule list, rwid and bh.
                if (sumFormulaFlag) {
                    RuleVerifyUtils.sumCellValues(valueList, felContext, expressionDTO.getReplaceParamValue(), expressionDTO, expRuleList, rwid, bh);
                } else if ((expressionDTO.isYwComparerowFlag()) || (expressionDTO.isBooleanComparerowFlag()) || (expressionDTO.isBooleanOrComparerowFlag()) || (expressionDTO.isSumifFlag()) || (expressionDTO.isCountifFlag()) || (expressionDTO.isRkCompare1Flag()) || (expressionDTO.isShcxCompareJyzt2Flg()) || (expressionDTO.isShcxTimeCompareFlag()) || (expressionDTO.isShcxTimeCompare1Flag()) || (expressionDTO.isShcxCompareFlag())) {
                    felContext.set(expressionParamName, expressionDTO);
                } else if ((expressionDTO.isComparemuluFlag()) || (expressionDTO.isCompareProjectFlag()) || (expressionDTO.isSumcmFlag()) || (expressionDTO.isRepeatFlag()) || (expressionDTO.isIndexestimeseriesFlag())) {
                    felContext.set(expressionParamName, createExpRules(valueList, expressionDTO));
                } else {
                    String expressionType = expressionDTO.getExpressionType();
                    Object cellData = null;
                    // A cell expression takes the first value in its list, which splitExpressions
                    // limits to at most one entry for rules outside categoryOne; other types take
                    // the cell stored under this group's address key.
                    if (VerifyConstants.celExprType.equals(expressionType)) {
                        if (!valueList.isEmpty()) {
                            cellData = valueList.get(0);
                        }
                    } else {
                        cellData = verifyExpressionDTO.getValueMap().get(pointKey);
                    }
                    // A found cell binds its value typed by its suffix, records that suffix as the
                    // data type and adds an ExpRule for error location.
                    if (cellData != null) {
                        String dataTypeKey = ((CellDataDTO) cellData).getSuffix();
                        CommonFunction.setFelContext(dataTypeKey, expressionParamName, felContext, ((CellDataDTO) cellData).getCellValue());
                        felContext.set(VerifyConstants.getDataTypeParamName(expressionParamName), dataTypeKey);

                        ExpRule expRule = CommonFunction.createExpRule(expressionDTO, (CellDataDTO) cellData);
                        CommonFunction.addExpRuleToList(expRule, expRuleList, rwid, bh);
                    } else if (expressionDTO.isLockRuleExpressionFlag()) {
                        felContext.set(VerifyConstants.getDataTypeParamName(expressionParamName), "");
                    } else {
                        // Otherwise the operand is bound to null, typed by the first column type
                        // of its first table, so a missing cell still reaches FEL with a declared
                        // type; the operand needs at least one table with one column type.
                        String tableName = verifyExpressionDTO.getTableNameList().get(0);
                        List columnTypeList = (List) verifyExpressionDTO.getColumnTypeListMap().get(tableName);
                        String dataType = (String) columnTypeList.get(0);
                        CommonFunction.setFelContext(dataType, expressionParamName, felContext, null);
                        felContext.set(VerifyConstants.getDataTypeParamName(expressionParamName), dataType);
                    }
                }
            } else {
                Object specialFunctionValue = verifyExpressionDTO.getSpecialFunctionValue();
                felContext.set(expressionParamName, specialFunctionValue);
            }
            // Set for every operand whatever its type.
            felContext.set(expressionParamName + VerifyConstants.verifyDataKey, verifyExpressionDTO);
        }
        // Replaces any earlier list on the error param; evaluateExpression later combines it with
        // the ExpRules collected during evaluation.
        errorParam.setErrorLocationExpRuleList(expRuleList);

        String classVersion = errorParam.getClassVersion();
        String ruleId = errorParam.getRuleId();

        VerifyEntryParamDTO verifyEntryParamDTO = executeParam.getVerifyEntryParamDTO();
        // The defaults "-999" and an empty unit system code apply only when no VerifyEntryParamDTO
        // is set; when one exists its values are used even if they are null.
        String xmid = "-999";
        String dwxtm = "";
        if (verifyEntryParamDTO != null) {
            xmid = verifyEntryParamDTO.getCurrentProjectID();
            dwxtm = verifyEntryParamDTO.getCurrCorporationSysCode();
        }
        felContext.set(VerifyConstants.currentProjectIdKey, xmid);
        // The package class name is derived from the rwid and bh read from the error param.
        felContext.set(VerifyConstants.packageParamName, VerifyConstants.getCompileClassName(rwid, bh));
        felContext.set(VerifyConstants.classVersionKey, classVersion);
        felContext.set(VerifyConstants.classRuleIdParamName, ruleId);
        felContext.set(VerifyConstants.rwidPrefix, rwid);
        felContext.set(VerifyConstants.bhPrefix, bh);

        // A new collector per group, so ExpRules from an earlier group never carry into this one;
        // evaluateExpression reads it back in its finally block.
        felContext.set(VerifyConstants.specialMethodClassIndexKey, ExpRuleCollector.create());
        felContext.set(VerifyConstants.dwxtmParam, dwxtm);
        felContext.set(VerifyConstants.xmidParam, xmid);
    }

    /**
     * One ExpRule per cell, in list order; an empty value list gives an empty list.
     */
    private List<ExpRule> createExpRules(List<CellDataDTO> cellDataList, ExpressionDTO expressionDTO) {
        List expRuleList = new ArrayList();
        int i = 0;
        for (int size = cellDataList.size(); i < size; i++) {
            ExpRule expRule = CommonFunction.createExpRule(expressionDTO, cellDataList.get(i));
            expRuleList.add(expRule);
        }
        return expRuleList;
    }

    /**
     * Runs buildRuleExecute for each VerifyRuleDTO in list order; a ThtfException from any rule
     * stops the loop.
     */
    protected void buildExecuteRules(RuleExecuteParamDTO executeParam) throws ThtfException {
        List<VerifyRuleDTO> verifyRuleList = executeParam.getVerifyRuleList();
        int i = 0;
        for (int size = verifyRuleList.size(); i < size; i++) {
            VerifyRuleDTO verifyRuleDTO = verifyRuleList.get(i);
            buildRuleExecute(verifyRuleDTO, executeParam);
        }
    }

    /**
     * Rewrites one rule's text (gzbds) and stores the result in the rule's execute map under its
     * gzId, the key executeRules uses to find it. Whether gzkxmshdm equals categoryOne decides
     * whether splitExpressions checks the value count of cell expressions.
     */
    protected void buildRuleExecute(VerifyRuleDTO verifyRuleDTO, RuleExecuteParamDTO executeParam) throws ThtfException {
        List verifyExpressionList = verifyRuleDTO.getRuleVerifyExpressionDTOList();

        RuleDTO ruleDTO = verifyRuleDTO.getRuleDTO();
        String gzId = ruleDTO.getGzID();
        String gzbds = ruleDTO.getGzbds();

        boolean categoryOne = VerifyConstants.categoryOne.equals(ruleDTO.getGzkxmshdm());
        VerifyExecuteRuleDTO verifyExecuteRuleDTO = splitExpressions(categoryOne, gzbds, verifyExpressionList, executeParam);

        verifyRuleDTO.getVerifyExecuteRuleMap().put(gzId, verifyExecuteRuleDTO);
    }

    /**
     * Turns the original rule text into its executable form by replacing each operand, in order,
     * with its parameter name, and sorts the operands into two groups. Function-style operands,
     * cell expressions and operands of any non-statusValue1 type go to the replace list together
     * with their positions; the other statusValue1 operands go to verifyExpressions and later
     * split the rule into one evaluation per address. An operand rejected by isReplaceable becomes
     * the calculated target and the text keeps only what follows the first "=".
     */
    protected VerifyExecuteRuleDTO splitExpressions(boolean categoryOne, String originalExpression, List<VerifyExpressionDTO> verifyExpressionList, RuleExecuteParamDTO executeParam) throws ThtfException {
        // newRuleExpression is rewritten step by step while originalExpression is kept for
        // setRuleExpression at the end.
        String newRuleExpression = new String(originalExpression);

        List replaceVerifyExpressionDTOList = new ArrayList();
        List indexList = new ArrayList();

        List verifyExpressions = new ArrayList();

        VerifyExpressionDTO caculateOrExtraTargetVerifyExpressionDTO = null;

        int i = 0 ;
        for (int size = verifyExpressionList.size(); i < size; i++) {
            VerifyExpressionDTO verifyExpressionDTO = verifyExpressionList.get(i);
            ExpressionDTO expressionDTO = verifyExpressionDTO.getExpressionDTO();
            // Saved as the DTO's param name; buildExecuteExpressionMap later compares it with each
            // operand's getReplaceParamValue() to find operands missing from a group.
            String replaceParamValue = expressionDTO.getReplaceParamValue(i);

            verifyExpressionDTO.setParamName(replaceParamValue);

            // In the base class every index is replaceable, so this branch runs only when a
            // subclass overrides isReplaceable. There "A=B+C" becomes "B+C"; text with no "="
            // gives indexOf -1, so substring(0) keeps it whole.
            if (!isReplaceable(i)) {
                int pos = newRuleExpression.indexOf("=");
                newRuleExpression = newRuleExpression.substring(pos + 1, newRuleExpression.length());
                // the expression left of "=" is the calculated or extra target
                caculateOrExtraTargetVerifyExpressionDTO = verifyExpressionDTO;
            } else {
                // Both summation-sign characters are stripped from the whole text on every
                // replaceable operand.
                newRuleExpression = newRuleExpression.replaceAll("Σ", "").replace("∑", "");

                // Only the first match is replaced, so operands must be listed in the order they
                // appear in the text. replaceFirst treats the replace expression as a regular
                // expression and the parameter name as a replacement string. Example: text "A+A"
                // with two operands matching "A" and names P0 and P1 becomes "P0+A" and then
                // "P0+P1".
                newRuleExpression = newRuleExpression.replaceFirst(expressionDTO.getReplaceValueExpression(), replaceParamValue);

                String specialFunctionType = expressionDTO.getSpecialFunctionType();
                if (VerifyConstants.statusValue1.equals(specialFunctionType)) {
                    // Function-style operands go into the replace list with their index, so they
                    // appear in every address group.
                    if ((expressionDTO.isSumFormulaFlag()) || (expressionDTO.isCountifFlag()) || (expressionDTO.isRkCompare1Flag()) || (expressionDTO.isShcxTimeCompareFlag()) || (expressionDTO.isShcxTimeCompare1Flag()) || (expressionDTO.isShcxCompareJyzt2Flg()) || (expressionDTO.isShcxCompareFlag()) || (expressionDTO.isComparemuluFlag()) || (expressionDTO.isSumcmFlag()) || (expressionDTO.isSumifFlag()) || (expressionDTO.isRepeatFlag()) || (expressionDTO.isYwComparerowFlag()) || (expressionDTO.isBooleanOrComparerowFlag()) || (expressionDTO.isBooleanComparerowFlag()) || (expressionDTO.isIndexestimeseriesFlag())) {
                        replaceVerifyExpressionDTOList.add(verifyExpressionDTO);
                        indexList.add(Integer.valueOf(i));
                    } else {
                        String expressionType = expressionDTO.getExpressionType();
                        // A cell expression is also kept in every group. For rules outside
                        // categoryOne its value list must hold zero or one cell: one cell is
                        // stored under the empty address key, and two or more stop the run with a
                        // ThtfException naming the unit system code, rule id, value expression and
                        // count.
                        if (VerifyConstants.celExprType.equals(expressionType)) {
                            replaceVerifyExpressionDTOList.add(verifyExpressionDTO);
                            indexList.add(Integer.valueOf(i));
                            if (!categoryOne) {
                                List valueList = verifyExpressionDTO.getValueList();
                                int valueSize = valueList.size();
                                if (valueSize != 0) {
                                    if (valueSize != 1) {
                                        StringBuffer errorMsg = new StringBuffer().append("VERIFY=单位系统码:").append(executeParam.getRuleEntryParamDTO().getCorporationSysCode()).append("规则id:").append(expressionDTO.getRuleId()).append("的值表达式:").append(expressionDTO.getValueExpression()).append("数据个数:").append(valueSize).append("单元格规则数据个数赋值不对，请联系管理员检查！");

                                        throw new ThtfException(errorMsg.toString());
                                    }
                                    ((Map) verifyExpressionDTO.getValueMap()).put("", valueList.get(0));
                                }
                            }
                        } else {
                            // The remaining statusValue1 operands drive the per-address split in
                            // buildExecuteExpressionMap.
                            verifyExpressions.add(verifyExpressionDTO);
                        }
                    }
                } else {
                    // Operands of any other special-function type are kept in every group; their
                    // value comes from fillValueList rather than cell data.
                    replaceVerifyExpressionDTOList.add(verifyExpressionDTO);
                    indexList.add(Integer.valueOf(i));
                }
            }
        }

        // Every group of this rule shares the same rewritten text set on the next line.
        VerifyExecuteRuleDTO verifyExecuteRuleDTO = buildExecuteExpressionMap(replaceVerifyExpressionDTOList, indexList, verifyExpressions, verifyExpressionList);
        verifyExecuteRuleDTO.setNewRuleExpression(newRuleExpression);
        verifyExecuteRuleDTO.setRuleExpression(originalExpression);
        verifyExecuteRuleDTO.setCaculateOrExtraTargetVerifyExpressionDTO(caculateOrExtraTargetVerifyExpressionDTO);
        return verifyExecuteRuleDTO;
    }

    /**
     * Builds the map from address key to the ordered operand list for each evaluation. With no
     * per-address operands there is a single group, under the empty key, holding the replace list.
     * Otherwise each cell of each per-address operand picks a key, the operand joins that key's
     * group and records the cell under that key in its value map; then the replace-list operands
     * are inserted back at their original positions, and any operand still missing from a group
     * gets an empty entry so the group still lists it.
     */
    private VerifyExecuteRuleDTO buildExecuteExpressionMap(List<VerifyExpressionDTO> replaceVerifyExpressionDTOList, List<Integer> indexList, List<VerifyExpressionDTO> verifyExpressions, List<VerifyExpressionDTO> allVerifyExpressionList) {
        VerifyExecuteRuleDTO verifyExecuteRuleDTO = new VerifyExecuteRuleDTO();

        Map verifyExecuteExpressionMap = new HashMap();
        if (verifyExpressions.isEmpty()) {
            VerifyExecuteExpressionDTO addressDTO = new VerifyExecuteExpressionDTO();
            addressDTO.getVerifyExpressionList().addAll(replaceVerifyExpressionDTOList);

            // With no per-address operands the rule is evaluated once, under the empty address
            // key.
            String address = "";
            verifyExecuteExpressionMap.put(address, addressDTO);
        } else {
            Map<String, VerifyExecuteExpressionDTO> verifyExecuteExpressiontempMap = new HashMap<>();
            int i = 0;
            for (int size = verifyExpressions.size(); i < size; i++) {
                VerifyExpressionDTO verifyExpressionDTO = verifyExpressions.get(i);
                ExpressionDTO expressionDTO = verifyExpressionDTO.getExpressionDTO();
                String expressionType = expressionDTO.getExpressionType();
                List valueList = verifyExpressionDTO.getValueList();
                int valueSize = valueList.size();
                for (int j = 0; j < valueSize; j++) {
                    CellDataDTO cellDataDTO = (CellDataDTO) valueList.get(j);
                    String address = "";
                    // Row expressions group by "X@" plus the cell's fill color and column
                    // expressions by buildPointKey; any other type falls under the empty key.
                    // Example: two row cells with fill colors 3 and 5 give the groups "X@3" and
                    // "X@5".
                    if (VerifyConstants.rowExprType.equals(expressionType)) {
                        address = "X@" + cellDataDTO.getFillColor();
                    } else if (VerifyConstants.colExprType.equals(expressionType)) {
                        address = buildPointKey(cellDataDTO);
                    }
                    VerifyExecuteExpressionDTO addressDTO = null;
                    // Cells of different operands with the same key share one group, which is how
                    // operands from the same row or code are evaluated together.
                    if (verifyExecuteExpressiontempMap.containsKey(address)) {
                        addressDTO = verifyExecuteExpressiontempMap.get(address);
                    } else {
                        addressDTO = new VerifyExecuteExpressionDTO();
                        verifyExecuteExpressiontempMap.put(address, addressDTO);
                    }
                    // The value map keeps one cell per key, so a second cell of the same operand
                    // at the same key replaces the first while the operand is listed in the group
                    // again.
                    verifyExpressionDTO.getValueMap().put(address, cellDataDTO);
                    addressDTO.getVerifyExpressionList().add(verifyExpressionDTO);
                }
            }
            // The iteration order of this HashMap decides the order of groups, and so the verify
            // index in executeRules.
            for (String address : verifyExecuteExpressiontempMap.keySet()) {
                VerifyExecuteExpressionDTO verifyExecuteExpressionDTO = verifyExecuteExpressiontempMap.get(address);
                List verifyExpressionList = verifyExecuteExpressionDTO.getVerifyExpressionList();
                int indexCount = indexList.size();
                // indexList is ascending, so inserting in this order restores each replace operand
                // at its original index, clamped to the current size. Example: group [B] with
                // replace operand A at index 0 gives [A, B]; a replace operand at index 5 in a
                // two-entry list is appended at position 2.
                for (int j = 0; j < indexCount; j++) {
                    int index = indexList.get(j).intValue();
                    verifyExpressionList.add(Math.min(index, verifyExpressionList.size()), replaceVerifyExpressionDTOList.get(j));
                }
                int listSize = verifyExpressionList.size();
                // A size different from the full operand list triggers a search for operands with
                // no entry in this group, matching replace-param values against the param names
                // already present.
                if (listSize != allVerifyExpressionList.size()) {
                    List lostIndexList = new ArrayList();
                    int m = 0;
                    for (int expressionCount = allVerifyExpressionList.size(); m < expressionCount; m++) {
                        VerifyExpressionDTO verifyDTO = allVerifyExpressionList.get(m);
                        ExpressionDTO expressionDTO = verifyDTO.getExpressionDTO();
                        boolean exists = false;
                        int k = 0;
                        for (int listLen = verifyExpressionList.size(); k < listLen; k++) {
                            VerifyExpressionDTO sameVerifyDTO = (VerifyExpressionDTO) verifyExpressionList.get(k);
                            String paramName = sameVerifyDTO.getParamName();
                            if (expressionDTO.getReplaceParamValue().equals(paramName)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            lostIndexList.add(Integer.valueOf(m));
                        }
                    }
                    // Lost indexes are collected in ascending order, so each empty entry is
                    // inserted at its original position after the earlier ones are in place.
                    // Example: operands [A, B, C] with B lacking a cell at this key gives [A, C],
                    // lost index 1, and then [A, empty B entry, C].
                    int n = 0;
                    for (int lostCount = lostIndexList.size(); n < lostCount; n++) {
                        int intIndex = ((Integer) lostIndexList.get(n)).intValue();

                        VerifyExpressionDTO lostVerifyDTO = createPlaceholderExpression(address, allVerifyExpressionList.get(intIndex));
                        verifyExpressionList.add(intIndex, lostVerifyDTO);
                    }
                }
                verifyExecuteExpressionMap.put(address, verifyExecuteExpressionDTO);
            }
        }
        verifyExecuteRuleDTO.setVerifyExecuteExpressionMap(verifyExecuteExpressionMap);

        return verifyExecuteRuleDTO;
    }

    /**
     * Column groups use "CODE@" plus the cell's unit name when it is non-empty, otherwise "Y@"
     * plus its prefix; for two-dimensional data loadVerifyData fills both from the row's CODE cell
     * when they are empty. Example: unit name U1 gives "CODE@U1", and an empty unit name with
     * prefix 7 gives "Y@7".
     */
    protected String buildPointKey(CellDataDTO cellData) {
        String pointKey;
        if (StringUtils.isNotEmpty(cellData.getUnitName())) {
            pointKey = "CODE@" + cellData.getUnitName();
        } else {
            pointKey = "Y@" + cellData.getPrefix();
        }
        return pointKey;
    }

    /**
     * Builds the empty entry for an operand that has no cell in a group: it shares the source's
     * ExpressionDTO and holds one cell under the group's key, typed by the first column type of
     * the source's first table. A numberTypeValue type gets a null value, twoValue an empty
     * string, and any other type keeps whatever value a new CellDataDTO starts with. No table
     * lists or param name are copied onto the new DTO.
     */
    private VerifyExpressionDTO createPlaceholderExpression(String emptyKey, VerifyExpressionDTO sourceExpression) {
        VerifyExpressionDTO targetExpression = new VerifyExpressionDTO();
        ExpressionDTO expressionDTO = sourceExpression.getExpressionDTO();

        String tableName = expressionDTO.getTableNameList().get(0);
        List columnTypeList = (List) expressionDTO.getColumnTypeListMap().get(tableName);

        String tableTypeName = (String) columnTypeList.get(0);

        CellDataDTO cellDataDTO = new CellDataDTO();
        cellDataDTO.setSuffix(tableTypeName);
        if (VerifyConstants.numberTypeValue.equals(tableTypeName)) {
            cellDataDTO.setCellValue(null);
        } else if (VerifyConstants.twoValue.equals(tableTypeName)) {
            cellDataDTO.setCellValue("");
        }
        targetExpression.setExpressionDTO(expressionDTO);
        targetExpression.getValueMap().put(emptyKey, cellDataDTO);
        return targetExpression;
    }

    /**
     * Consulted by splitExpressions for each operand index; the base answer is true for every
     * index, so no target is split off the text.
     */
    protected boolean isReplaceable(int index) {
        return true;
    }

    /**
     * Per rule, suffixes tables, resolves each operand's period and registers the tables and
     * columns it needs; then loads the cell data for all registered columns in one go; then
     * attaches the loaded cells to each operand. The passes must stay in this order, because
     * loading reads the registered columns and attaching reads the loaded data.
     */
    protected void prepareData(RuleExecuteParamDTO executeParam) throws ThtfException {
        List<VerifyRuleDTO> verifyRuleList = executeParam.getVerifyRuleList();
        int i = 0;
        for (int size = verifyRuleList.size(); i < size; i++) {
            VerifyRuleDTO verifyRuleDTO = verifyRuleList.get(i);
            prepareRuleExpressions(verifyRuleDTO, executeParam);
        }
        loadVerifyData(executeParam);

        fillResultData(executeParam);
    }

    /**
     * Produces the nested data map that fillExpressionResults reads: report key, then period row
     * key, then table name, then column or format code, then a list of cells. With no
     * caller-supplied report data everything comes from RuleCache.getAuditData. With supplied
     * data, collectVerifyColumns runs first and the cache is queried only if any columns are
     * requested; the supplied one- and two-dimensional cells are then merged under the current
     * report's key and current period, typed from the current report's column metadata.
     */
    public void loadVerifyData(RuleExecuteParamDTO executeParam) throws ThtfException {
        List reportIdList = executeParam.getReportIdList();
        Map xmFlagMap = RuleCache.getXmFlags(reportIdList);

        RuleEntryParamDTO ruleEntryParamDTO = executeParam.getRuleEntryParamDTO();
        VerifyEntryParamDTO verifyEntryParamDTO = executeParam.getVerifyEntryParamDTO();
        String yhlx = executeParam.getYhlx();
        String dataStateCode = executeParam.getDataStateCode();
        String reportId = executeParam.getReportId();
        String corporationSysCode = ruleEntryParamDTO.getCorporationSysCode();
        String projectID = ruleEntryParamDTO.getProjectID();
        String currentBgq = executeParam.getCurrentBgq();

        String rwid = ruleEntryParamDTO.getRwid();
        String bh = ruleEntryParamDTO.getReportNumber();

        // Column metadata for the current report only, keyed by "CJCL."-prefixed name and then by
        // format code; all supplied cells are typed against it.
        Map physicsColumnMapMap = (Map) executeParam.getPhysicsColumnMapMapMap().get(reportId);

        Map verifyTableAndColumnListMap = executeParam.getVerifyTableAndColumnListMap();

        Map verifyResultListMapMapMapMap = new HashMap();

        List corpoOrProReportDataList = verifyEntryParamDTO.getCorpoOrProReportDataList();

        if ((corpoOrProReportDataList != null) && (!corpoOrProReportDataList.isEmpty())) {
            // The base collectVerifyColumns leaves the map as prepareExpressionList filled it; a
            // subclass can change it before the cache query.
            collectVerifyColumns(verifyEntryParamDTO, verifyTableAndColumnListMap, reportIdList, reportId, currentBgq);

            // When nothing is requested the cache is not queried and the supplied data is the only
            // source.
            if (!verifyTableAndColumnListMap.isEmpty()) {
                verifyResultListMapMapMapMap = RuleCache.getAuditData(reportId, verifyTableAndColumnListMap, corporationSysCode, projectID, xmFlagMap, reportIdList, this);
            }
            Map currentReportAndBgqCellListMap = new HashMap();
            // The base formatKey returns the report id alone, so supplied cells are stored under
            // the same key fillExpressionResults builds for operands of this report.
            String tempKey = formatKey(reportId, rwid, bh);
            if (verifyResultListMapMapMapMap.containsKey(tempKey)) {
                currentReportAndBgqCellListMap = (Map) verifyResultListMapMapMapMap.get(tempKey);
            } else {
                verifyResultListMapMapMapMap.put(tempKey, currentReportAndBgqCellListMap);
            }
            int i = 0;
            for (int size = corpoOrProReportDataList.size(); i < size; i++) {
                RuleEntryParamDTO corpoOrProRuleEntryParamDTO = (RuleEntryParamDTO) corpoOrProReportDataList.get(i);
                if (corpoOrProRuleEntryParamDTO != null) {
                    Map<String, List<CellDataDTO>> oneDimension = corpoOrProRuleEntryParamDTO.getOneDimension();
                    if ((oneDimension != null) && (!oneDimension.isEmpty())) {
                        for (String dimensionKey : oneDimension.keySet()) {
                            String columnName = dimensionKey;
                            // Keys are brought to the "CJCL." prefix to match the column metadata
                            // keys; a key that already has it is kept as is.
                            if (!columnName.startsWith("CJCL.")) {
                                columnName = "CJCL." + columnName;
                            }
                            // Metadata is looked up with the unsuffixed name, before "_Y" is
                            // appended for storage below.
                            Map physicsColumnMap = (Map) physicsColumnMapMap.get(columnName);
                            Map CurrentBgqAndColumnCellListMap = new HashMap();
                            if (currentReportAndBgqCellListMap.containsKey(currentBgq)) {
                                CurrentBgqAndColumnCellListMap = (Map) currentReportAndBgqCellListMap.get(currentBgq);
                            } else {
                                currentReportAndBgqCellListMap.put(currentBgq, CurrentBgqAndColumnCellListMap);
                            }
                            // The storage name gets "_Y" under the same yhlx and data-state
                            // conditions applyYSuffix uses, though without its point and report
                            // checks, so supplied cells land under the suffixed table name the
                            // operands ask for.
                            if ("02".equals(yhlx)) {
                                columnName = columnName + "_Y";
                            } else if ("01".equals(yhlx)) {
                                if (("2".equals(dataStateCode)) || ("3".equals(dataStateCode))) {
                                    columnName = columnName + "_Y";
                                }
                            }
                            Map formatCodeAndCellMap = new HashMap();
                            if (CurrentBgqAndColumnCellListMap.containsKey(columnName)) {
                                formatCodeAndCellMap = (Map) CurrentBgqAndColumnCellListMap.get(columnName);
                            } else {
                                CurrentBgqAndColumnCellListMap.put(columnName, formatCodeAndCellMap);
                            }
                            List cellList = (List) oneDimension.get(dimensionKey);
                            int j = 0;
                            for (int cellCount = cellList.size(); j < cellCount; j++) {
                                CellDataDTO cellDataDTO = (CellDataDTO) cellList.get(j);
                                String formatCode = cellDataDTO.getFormatCode();

                                List templistCellDataDTO = null;
                                // The list for a format code is created before the metadata check,
                                // so a code whose cells are all dropped still appears with an
                                // empty list.
                                if (formatCodeAndCellMap.containsKey(formatCode)) {
                                    templistCellDataDTO = (List) formatCodeAndCellMap.get(formatCode);
                                } else {
                                    templistCellDataDTO = new ArrayList();
                                    formatCodeAndCellMap.put(formatCode, templistCellDataDTO);
                                }
                                // This branch upper-cases the format code for the metadata lookup,
                                // while the two-dimensional branch uses it unchanged.
                                PhysicsColumnDTO physicsColumnDTO = (PhysicsColumnDTO) physicsColumnMap.get(formatCode.toUpperCase());
                                // Cells whose format code has no column metadata are left out.
                                if (physicsColumnDTO != null) {
                                    cellDataDTO.setSuffix(physicsColumnDTO.getDataSource());

                                    // Numeric cells are normalized to Double: a non-empty string
                                    // is parsed, an empty string becomes nullDouble, any Number
                                    // goes through its text form, and null stays null; a
                                    // non-numeric string makes parseDouble throw
                                    // NumberFormatException.
                                    if (VerifyConstants.numberTypeValue.equals(cellDataDTO.getSuffix())) {
                                        Object cellValue = cellDataDTO.getCellValue();
                                        if (cellValue != null) {
                                            if ((cellValue instanceof String)) {
                                                String value = cellValue.toString();
                                                if (StringUtils.isNotEmpty(value)) {
                                                    cellDataDTO.setCellValue(Double.valueOf(Double.parseDouble(value)));
                                                } else {
                                                    cellDataDTO.setCellValue(VerifyConstants.nullDouble);
                                                }
                                            } else if ((cellValue instanceof Number)) {
                                                cellDataDTO.setCellValue(Double.valueOf(Double.parseDouble(cellValue.toString())));
                                            }
                                        }
                                    }
                                    templistCellDataDTO.add(cellDataDTO);
                                }
                            }
                        }
                    }
                    // Each key holds a list of rows; every row is handled like the one-dimensional
                    // cells, but its cells also get formula, unit name and prefix filled.
                    Map<String, List<List<CellDataDTO>>> twoDimension = corpoOrProRuleEntryParamDTO.getTwoDimension();
                    if ((twoDimension != null) && (!twoDimension.isEmpty())) {
                        for (String dimensionKey : twoDimension.keySet()) {
                            String columnName = dimensionKey;
                            if (!columnName.startsWith("CJCL.")) {
                                columnName = "CJCL." + columnName;
                            }
                            Map physicsColumnMap = (Map) physicsColumnMapMap.get(columnName);
                            Map CurrentBgqAndColumnCellListMap = new HashMap();
                            if (currentReportAndBgqCellListMap.containsKey(currentBgq)) {
                                CurrentBgqAndColumnCellListMap = (Map) currentReportAndBgqCellListMap.get(currentBgq);
                            } else {
                                currentReportAndBgqCellListMap.put(currentBgq, CurrentBgqAndColumnCellListMap);
                            }
                            if ("02".equals(yhlx)) {
                                columnName = columnName + "_Y";
                            } else if ("01".equals(yhlx)) {
                                if (("2".equals(dataStateCode)) || ("3".equals(dataStateCode))) {
                                    columnName = columnName + "_Y";
                                }
                            }
                            Map formatCodeAndCellMap = new HashMap();
                            if (CurrentBgqAndColumnCellListMap.containsKey(columnName)) {
                                formatCodeAndCellMap = (Map) CurrentBgqAndColumnCellListMap.get(columnName);
                            } else {
                                CurrentBgqAndColumnCellListMap.put(columnName, formatCodeAndCellMap);
                            }
                            List rowList = (List) twoDimension.get(dimensionKey);
                            int j = 0;
                            for (int rowCount = rowList.size(); j < rowCount; j++) {
                                List cellList = (List) rowList.get(j);
                                // The row's CODE cell supplies defaults: its formula becomes the
                                // unit name and its prefix the prefix of cells lacking them, which
                                // buildPointKey then uses for column grouping. These are read
                                // before the loop, so they see the CODE cell's original formula.
                                String codeName = findCodeName(cellList);

                                String codeKey = findCodeKey(cellList);
                                int k = 0;
                                for (int cellCount = cellList.size(); k < cellCount; k++) {
                                    CellDataDTO cellDataDTO = (CellDataDTO) cellList.get(k);
                                    String formatCode = cellDataDTO.getFormatCode();
                                    // Every cell of a two-dimensional row must have column
                                    // metadata here, since its data source and data key are read
                                    // from it; there is no skip as in the one-dimensional branch.
                                    PhysicsColumnDTO physicsColumnDTO = (PhysicsColumnDTO) physicsColumnMap.get(formatCode);

                                    List templistCellDataDTO = null;
                                    if (formatCodeAndCellMap.containsKey(formatCode)) {
                                        templistCellDataDTO = (List) formatCodeAndCellMap.get(formatCode);
                                    } else {
                                        templistCellDataDTO = new ArrayList();
                                        formatCodeAndCellMap.put(formatCode, templistCellDataDTO);
                                    }
                                    cellDataDTO.setSuffix(physicsColumnDTO.getDataSource());

                                    if (VerifyConstants.numberTypeValue.equals(cellDataDTO.getSuffix())) {
                                        Object cellValue = cellDataDTO.getCellValue();
                                        if (cellValue != null) {
                                            if ((cellValue instanceof String)) {
                                                String value = cellValue.toString();
                                                if (StringUtils.isNotEmpty(value)) {
                                                    cellDataDTO.setCellValue(Double.valueOf(Double.parseDouble(value)));
                                                } else {
                                                    cellDataDTO.setCellValue(VerifyConstants.nullDouble);
                                                }
                                            } else if ((cellValue instanceof Number)) {
                                                cellDataDTO.setCellValue(Double.valueOf(Double.parseDouble(cellValue.toString())));
                                            }
                                        }
                                    }
                                    // The column's data key replaces the cell's formula, including
                                    // on the CODE cell itself.
                                    cellDataDTO.setFormula(physicsColumnDTO.getDataKey());
                                    if (StringUtils.isEmpty(cellDataDTO.getUnitName())) {
                                        cellDataDTO.setUnitName(codeName);
                                    }
                                    if (StringUtils.isEmpty(cellDataDTO.getPrefix())) {
                                        cellDataDTO.setPrefix(codeKey);
                                    }
                                    templistCellDataDTO.add(cellDataDTO);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without supplied data the cache query runs even for an empty column map.
            verifyResultListMapMapMapMap = RuleCache.getAuditData(reportId, verifyTableAndColumnListMap, corporationSysCode, projectID, xmFlagMap, reportIdList, this);
        }
        // Replaces the whole map on the execute param; fillExpressionResults reads it next.
        executeParam.setVerifyResultListMapMapMapMap(verifyResultListMapMapMapMap);
    }

    /**
     * Called only when caller-supplied report data is present, before the cache query; the base
     * version leaves the column map untouched.
     */
    public void collectVerifyColumns(VerifyEntryParamDTO verifyEntryParamDTO, Map<String, List<String>> verifyTableAndColumnListMap, List<String> reportIdList, String reportId, String currentBgq) {}

    /**
     * Scans the whole row and keeps the formula of the last cell whose format code is "CODE"; a
     * row without one yields an empty string.
     */
    private String findCodeName(List<CellDataDTO> list) {
        String codeName = "";
        int i = 0;
        for (int size = list.size(); i < size; i++) {
            CellDataDTO cellDataDTO = list.get(i);
            codeName = "CODE".equals(cellDataDTO.getFormatCode()) ? cellDataDTO.getFormula() : codeName;
        }
        return codeName;
    }

    /**
     * Same scan as findCodeName but returns the prefix of the last "CODE" cell, or an empty string
     * when there is none.
     */
    private String findCodeKey(List<CellDataDTO> list) {
        String codeKey = "";
        int i = 0;
        for (int size = list.size(); i < size; i++) {
            CellDataDTO cellDataDTO = list.get(i);
            codeKey = "CODE".equals(cellDataDTO.getFormatCode()) ? cellDataDTO.getPrefix() : codeKey;
        }
        return codeKey;
    }

    /**
     * Runs fillRuleResults for each rule in list order, after loadVerifyData has stored the data
     * map.
     */
    private void fillResultData(RuleExecuteParamDTO executeParam) throws ThtfException {
        List<VerifyRuleDTO> verifyRuleList = executeParam.getVerifyRuleList();
        int i = 0;
        for (int size = verifyRuleList.size(); i < size; i++) {
            VerifyRuleDTO verifyRuleDTO = verifyRuleList.get(i);
            fillRuleResults(verifyRuleDTO, executeParam);
        }
    }

    /**
     * Passes gzkxmshdm along because categoryOne rules look up data under a different row key.
     */
    protected void fillRuleResults(VerifyRuleDTO verifyRuleDTO, RuleExecuteParamDTO executeParam) throws ThtfException {
        List verifyExpressionList = verifyRuleDTO.getRuleVerifyExpressionDTOList();
        String ruleClassify = verifyRuleDTO.getRuleDTO().getGzkxmshdm();
        fillExpressionResults(ruleClassify, verifyExpressionList, executeParam);
    }

    /**
     * For every operand that is not locked, finds its report's data through formatKey, picks the
     * row map for its period and fills it through fillValueList. For categoryOne rules the row key
     * is the period plus "@" and xmAllValue, falling back to the plain period when that row is
     * missing or empty; other rules use the period directly. Missing report data passes a null row
     * map, which fillValueList treats as having no cells.
     */
    protected void fillExpressionResults(String ruleClassify, List<VerifyExpressionDTO> verifyExpressionList, RuleExecuteParamDTO executeParam) throws ThtfException {
        Map currentBgqMap = executeParam.getCurrentBgqMap();
        Map currentBgqIntDataMap = executeParam.getCurrentBgqIntDataMap();
        Map verifyResultListMapMapMapMap = executeParam.getVerifyResultListMapMapMapMap();

        int i = 0;
        for (int size = verifyExpressionList.size(); i < size; i++) {
            VerifyExpressionDTO verifyExpressionDTO = verifyExpressionList.get(i);
            ExpressionDTO expressionDTO = verifyExpressionDTO.getExpressionDTO();
            if (!expressionDTO.isLockRuleExpressionFlag()) {
                String reportId = expressionDTO.getReportId();
                String bgq = verifyExpressionDTO.getBgq();

                Map allXmMapList = (Map) verifyResultListMapMapMapMap.get(formatKey(reportId, expressionDTO.getRwid(), expressionDTO.getBh()));
                String rowKey = bgq;
                if (VerifyConstants.categoryOne.equals(ruleClassify)) {
                    rowKey = bgq + "@" + VerifyConstants.xmAllValue;
                }
                Map rowKeyMap = null;
                if ((allXmMapList != null) && (!allXmMapList.isEmpty())) {
                    rowKeyMap = (Map) allXmMapList.get(rowKey);
                    if ((rowKeyMap == null) || (rowKeyMap.isEmpty())) {
                        rowKeyMap = (Map) allXmMapList.get(bgq);
                    }
                }
                // Both current-period maps need an entry for this report id, since the Integer is
                // unboxed directly.
                fillValueList(verifyExpressionDTO, (String) currentBgqMap.get(reportId), ((Integer) currentBgqIntDataMap.get(reportId)).intValue(), rowKeyMap, executeParam);
            }
        }
    }

    /**
     * Key into the loaded data map; the base version ignores rwid and bh and returns the report
     * id, so every task of one report shares one entry. An override changes both where
     * loadVerifyData stores supplied cells and where fillExpressionResults looks them up.
     */
    public String formatKey(String reportId, String rwid, String bh) {
        return reportId;
    }

    /**
     * Fills one operand's data according to its special-function type. statusValue1 operands get
     * cells appended to their value list from the row map, table by table and column by column;
     * statusValue2 operands get a special-function value taken from the current period or the rule
     * entry param; statusValue3 operands get either the CURRENTTIME argument text or null.
     * Operands of any other type are left unchanged.
     */
    private void fillValueList(VerifyExpressionDTO verifyExpressionDTO, String currentBgq, int currentBgqInt, Map<String, Map<String, List<CellDataDTO>>> columnNameAndAllCellDataListMap, RuleExecuteParamDTO executeParam) throws ThtfException {
        RuleEntryParamDTO ruleEntryParamDTO = executeParam.getRuleEntryParamDTO();
        ExpressionDTO expressionDTO = verifyExpressionDTO.getExpressionDTO();
        String specialFunctionType = expressionDTO.getSpecialFunctionType();
        if (VerifyConstants.statusValue1.equals(specialFunctionType)) {
            String unitSysCode = expressionDTO.getCode();
            String mlid = expressionDTO.getMlid();

            String bgq = verifyExpressionDTO.getBgq();
            // An operand whose period was never resolved stops the whole run with a ThtfException
            // naming its rule and value expression.
            if (StringUtils.isEmpty(bgq)) {
                throw new ThtfException(expressionDTO.getRuleId() + "中的表达式" + expressionDTO.getValueExpression() + "报告期不能为空！");
            }
            // Data is loaded unless the operand is a code2 point whose period equals the current
            // period; that one combination leaves the value list as it was.
            if (!bgq.equals(currentBgq) || !VerifyConstants.code2.equals(expressionDTO.getPoint())) {
                Map<String, PhysicsTableDTO> tablesByCode = RuleCache.getTablesByCode(expressionDTO.getReportId());

                List tableNameList = verifyExpressionDTO.getTableNameList();
                int k = 0;
                for (int tSize = tableNameList.size(); k < tSize; k++) {
                    String tableName = (String) tableNameList.get(k);
                    if ((columnNameAndAllCellDataListMap != null) && (columnNameAndAllCellDataListMap.containsKey(tableName))) {
                        Map columnNameAndCellDataListMap = (Map) columnNameAndAllCellDataListMap.get(tableName);
                        if ((columnNameAndCellDataListMap != null) && (!columnNameAndCellDataListMap.isEmpty())) {
                            String physicsTableName = tableName;
                            // Suffixed names are cut at the first "_Y" to find the physics table,
                            // so T1_Y maps to T1.
                            if (physicsTableName.endsWith("_Y")) {
                                physicsTableName = physicsTableName.substring(0, physicsTableName.indexOf("_Y"));
                            }
                            PhysicsTableDTO physicsTableDTO = tablesByCode.get(physicsTableName);

                            List tempColumnNameList = (List) verifyExpressionDTO.getColumnNameListMap().get(tableName);
                            int l = 0;
                            for (int cSize = tempColumnNameList.size(); l < cSize; l++) {
                                String columnName = (String) tempColumnNameList.get(l);
                                if (columnNameAndCellDataListMap.containsKey(columnName)) {
                                    List cellDataList = (List) columnNameAndCellDataListMap.get(columnName);

                                    if ((cellDataList != null) && (!cellDataList.isEmpty())) {
                                        int m;
                                        // Without an mlid, cell expressions on tables whose table
                                        // id is "2" take only the first cell whose fill color and
                                        // prefix equal the operand's x and y points; every other
                                        // case takes all cells of the column. The physics table
                                        // must be found by code for this check.
                                        if (StringUtils.isEmpty(mlid)) {
                                            if (("2".equals(physicsTableDTO.getTableId())) && (VerifyConstants.celExprType.equals(expressionDTO.getExpressionType()))) {
                                                m = 0;
                                                for (int cellSize = cellDataList.size(); m < cellSize; m++) {
                                                    CellDataDTO cellData = (CellDataDTO) cellDataList.get(m);
                                                    if ((cellData.getFillColor().equals(expressionDTO.getxPoint())) && (cellData.getPrefix().equals(expressionDTO.getyPoint()))) {
                                                        verifyExpressionDTO.getValueList().add(cellData);
                                                        break;
                                                    }
                                                }
                                            } else {
                                                verifyExpressionDTO.getValueList().addAll(cellDataList);
                                            }
                                        } else {
                                            // With an mlid, only cells whose fill color equals it
                                            // are taken, further limited to the operand's code as
                                            // unit name when that code is non-empty.
                                            m = 0;
                                            for (int cellSize = cellDataList.size(); m < cellSize; m++) {
                                                CellDataDTO cellData = (CellDataDTO) cellDataList.get(m);
                                                if (mlid.equals(cellData.getFillColor())) {
                                                    if (StringUtils.isNotEmpty(unitSysCode)) {
                                                        if (unitSysCode.equals(cellData.getUnitName())) {
                                                            verifyExpressionDTO.getValueList().add(cellData);
                                                        }
                                                    } else {
                                                        verifyExpressionDTO.getValueList().add(cellData);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (VerifyConstants.statusValue2.equals(specialFunctionType)) {
            String specialFunctionName = expressionDTO.getSpecialFunctionName();
            Object specialFunctionValue = null;
            // CURRENTBGQ yields the integer period and CURRENTBGQFULL the period text; the next
            // four names read fields from the rule entry param, falling back to an empty string
            // when it is null. Any other name sets the value to null.
            if ("CURRENTBGQ".equals(specialFunctionName)) {
                specialFunctionValue = Integer.valueOf(currentBgqInt);
            } else if ("CURRENTBGQFULL".equals(specialFunctionName)) {
                specialFunctionValue = currentBgq;
            } else if (("ZZJGDM".equals(specialFunctionName)) || ("TJZYDM".equals(specialFunctionName))) {
                specialFunctionValue = ruleEntryParamDTO != null ? ruleEntryParamDTO.getOrganizationCode() : "";
            } else if ("DCDXXTM".equals(specialFunctionName)) {
                specialFunctionValue = ruleEntryParamDTO != null ? ruleEntryParamDTO.getSurveyTargetSysCode() : "";
            } else if ("GLJG".equals(specialFunctionName)) {
                specialFunctionValue = ruleEntryParamDTO != null ? ruleEntryParamDTO.getGljg() : "";
            } else if ("TJYHZYDM".equals(specialFunctionName)) {
                // Combines the comma-joined codes set by verify with the operand's value
                // expression, separated by ";". Example: codes "A,B" and value expression "X" give
                // "A,B;X".
                String tjyhzydm = ruleEntryParamDTO != null ? ruleEntryParamDTO.getTjyhzydm() : "";
                specialFunctionValue = new StringBuilder().append(tjyhzydm).append(";").append(expressionDTO.getValueExpression()).toString();
            }
            verifyExpressionDTO.setSpecialFunctionValue(specialFunctionValue);
        } else if (VerifyConstants.statusValue3.equals(specialFunctionType)) {
            if ("CURRENTTIME".equals(expressionDTO.getSpecialFunctionName())) {
                // Drops the first and last characters of the value expression; "[x]" gives "x". A
                // value expression shorter than two characters makes substring throw.
                String paramValue = expressionDTO.getValueExpression().substring(1, expressionDTO.getValueExpression().length() - 1);
                verifyExpressionDTO.setSpecialFunctionValue(paramValue);
            } else {
                verifyExpressionDTO.setSpecialFunctionValue(null);
            }
        }
    }

    /**
     * Hook run once per rule from prepareData; the base version hands the rule's operands to
     * prepareExpressionList.
     */
    protected void prepareRuleExpressions(VerifyRuleDTO verifyRuleDTO, RuleExecuteParamDTO executeParam) {
        List verifyExpressionList = verifyRuleDTO.getRuleVerifyExpressionDTOList();
        prepareExpressionList(verifyExpressionList, verifyRuleDTO, executeParam);
    }

    /**
     * For each operand, applies the table suffix, resolves its period and registers its columns in
     * the shared request map under a key of report id, rwid, bh, table name, table type and period
     * joined by ":", such as "R1:W:3:T_Y:1:P". For categoryOne rules on reports whose xm flag is
     * set, the same columns are registered again under that key plus ":" and xmAllValue. Operands
     * reading the same table and period share one request list.
     */
    protected void prepareExpressionList(List<VerifyExpressionDTO> verifyExpressionList, VerifyRuleDTO verifyRuleDTO, RuleExecuteParamDTO executeParam) {
        Map verifyTableAndColumnListMap = executeParam.getVerifyTableAndColumnListMap();
        int i = 0;
        for (int size = verifyExpressionList.size(); i < size; i++) {
            VerifyExpressionDTO verifyExpressionDTO = verifyExpressionList.get(i);

            // Suffixing comes first because the request key and the later data lookups use the
            // suffixed table names.
            applyYSuffix(verifyExpressionDTO, executeParam);

            // The period is resolved before the request key is built, since the key embeds it.
            resolveBgq(verifyExpressionDTO, executeParam);

            List tableNameList = verifyExpressionDTO.getTableNameList();
            Map tableTypeMap = verifyExpressionDTO.getTableTypeMap();
            Map columnNameListMap = verifyExpressionDTO.getColumnNameListMap();

            ExpressionDTO expressionDTO = verifyExpressionDTO.getExpressionDTO();
            String reportId = expressionDTO.getReportId();

            String rwid = expressionDTO.getRwid();
            String bh = expressionDTO.getBh();

            String bgq = verifyExpressionDTO.getBgq();

            int j = 0;
            for (int tableCount = tableNameList.size(); j < tableCount; j++) {
                String tableName = (String) tableNameList.get(j);
                String tableType = (String) tableTypeMap.get(tableName);
                List columnNameList = (List) columnNameListMap.get(tableName);
                String dxCode = reportId + ":" + rwid + ":" + bh + ":" + tableName + ":" + tableType + ":" + bgq;

                addColumns(dxCode, verifyTableAndColumnListMap, columnNameList);
                if ((RuleCache.getXmFlag(reportId)) && (VerifyConstants.categoryOne.equals(verifyRuleDTO.getRuleDTO().getGzkxmshdm()))) {
                    dxCode = reportId + ":" + rwid + ":" + bh + ":" + tableName + ":" + tableType + ":" + bgq + ":" + VerifyConstants.xmAllValue;
                    addColumns(dxCode, verifyTableAndColumnListMap, columnNameList);
                }
            }
        }
    }

    /**
     * Chooses the operand's period from its point: the all-periods value for time-series operands,
     * a pd-map-prefixed form for points of six or more characters, the current, previous or
     * last-year period of its report for code0/code1, code2/code3 and code4/code5, and for a
     * negative number the current period shifted by it. A non-negative number leaves the period as
     * it was, and a short point that is none of these and not an integer makes parseInt throw
     * NumberFormatException.
     */
    private void resolveBgq(VerifyExpressionDTO verifyExpressionDTO, RuleExecuteParamDTO executeParam) {
        List reportIdList = executeParam.getReportIdList();
        Map currentBgqMap = executeParam.getCurrentBgqMap();
        Map preBgqMap = executeParam.getPreBgqMap();
        Map lastYearBgqMap = executeParam.getLastYearBgqMap();

        ExpressionDTO expressionDTO = verifyExpressionDTO.getExpressionDTO();
        String reportId = expressionDTO.getReportId();
        String point = expressionDTO.getPoint();

        // Fetched from the cache for the whole report id list on every call, so once per operand.
        Map pdMap = RuleCache.getPdMap(reportIdList);
        if (expressionDTO.isIndexestimeseriesFlag()) {
            verifyExpressionDTO.setBgq(VerifyConstants.bgqAllValue);
        } else if (point.length() >= 6) {
            verifyExpressionDTO.setBgq(ReportPeriodUtil.prefixWithMapValue(reportId, point, pdMap));
        } else if ((VerifyConstants.code0.equals(point)) || (VerifyConstants.code1.equals(point))) {
            verifyExpressionDTO.setBgq((String) currentBgqMap.get(reportId));
        } else if ((VerifyConstants.code2.equals(point)) || (VerifyConstants.code3.equals(point))) {
            verifyExpressionDTO.setBgq((String) preBgqMap.get(reportId));
        } else if ((VerifyConstants.code4.equals(point)) || (VerifyConstants.code5.equals(point))) {
            verifyExpressionDTO.setBgq((String) lastYearBgqMap.get(reportId));
        } else {
            int pointInt = Integer.parseInt(point);
            if (pointInt < 0) {
                verifyExpressionDTO.setBgq(ReportPeriodUtil.shiftReportPeriod((String) currentBgqMap.get(reportId), point));
            }
        }
    }

    /**
     * Appends each column to the list under dxCode, creating the list on first use and skipping
     * names already present, so it keeps first-seen order without duplicates. Example: existing
     * [A] plus [A, B] gives [A, B].
     */
    private void addColumns(String dxCode, Map<String, List<String>> verifyTableAndColumnListMap, List<String> columnNameList) {
        List tempColumnNameList = null;
        if (verifyTableAndColumnListMap.containsKey(dxCode)) {
            tempColumnNameList = (List) verifyTableAndColumnListMap.get(dxCode);
        } else {
            tempColumnNameList = new ArrayList();
            verifyTableAndColumnListMap.put(dxCode, tempColumnNameList);
        }
        int k = 0;
        for (int tSize = columnNameList.size(); k < tSize; k++) {
            String columnName = columnNameList.get(k);
            if (!tempColumnNameList.contains(columnName)) {
                tempColumnNameList.add(columnName);
            }
        }
    }

    /**
     * Wraps each rule as a new VerifyRuleDTO in the same order, builds its operands from the
     * rule's expression list and replaces the execute param's verify rule list.
     */
    protected void buildVerifyRuleList(RuleExecuteParamDTO executeParam) {
        List ruleList = executeParam.getRuleList();
        List verifyRuleList = new ArrayList();
        int i = 0;
        for (int size = ruleList.size(); i < size; i++) {
            RuleDTO ruleDTO = (RuleDTO) ruleList.get(i);
            VerifyRuleDTO verifyRuleDTO = new VerifyRuleDTO();
            verifyRuleDTO.setRuleDTO(ruleDTO);
            verifyRuleList.add(verifyRuleDTO);
            buildRuleExpressions(ruleDTO, verifyRuleDTO);
        }
        executeParam.setVerifyRuleList(verifyRuleList);
    }

    protected void buildRuleExpressions(RuleDTO ruleDTO, VerifyRuleDTO verifyRuleDTO) {
        List expressionList = ruleDTO.getExpressionList();
        List verifyExpressionList = toVerifyExpressions(expressionList);
        verifyRuleDTO.setRuleVerifyExpressionDTOList(verifyExpressionList);
    }

    /**
     * Creates one VerifyExpressionDTO per ExpressionDTO, referencing it and adding its table names
     * and its table, column and column-type maps into the new DTO's collections, which
     * applyYSuffix later rewrites. putAll copies map entries, so the column lists inside are the
     * same list objects as in the ExpressionDTO.
     */
    protected List<VerifyExpressionDTO> toVerifyExpressions(List<ExpressionDTO> expressionDTOList) {
        List retList = new ArrayList();
        int i = 0;
        for (int size = expressionDTOList.size(); i < size; i++) {
            ExpressionDTO expressionDTO = expressionDTOList.get(i);
            VerifyExpressionDTO verifyExpressionDTO = new VerifyExpressionDTO();
            verifyExpressionDTO.setExpressionDTO(expressionDTO);
            verifyExpressionDTO.getTableNameList().addAll(expressionDTO.getTableNameList());
            verifyExpressionDTO.getTableTypeMap().putAll(expressionDTO.getTableTypeMap());
            verifyExpressionDTO.getColumnNameListMap().putAll(expressionDTO.getColumnNameListMap());
            verifyExpressionDTO.getColumnTypeListMap().putAll(expressionDTO.getColumnTypeListMap());
            retList.add(verifyExpressionDTO);
        }
        return retList;
    }

    /**
     * Called by executeRules for each non-null result after it has been stored on errorParam; the
     * subclass builds the VerifyResultDTO from it.
     */
    public abstract VerifyResultDTO createVerifyResult(VerifyErrorParamDTO errorParam, RuleExecuteParamDTO executeParam) throws ThtfException;

    /**
     * Name written into the timing log lines of verify.
     */
    protected abstract String getVerifyName();

    /**
     * Receives the rewritten rule text in executeRules; its return value is passed to
     * fillFelContext as the expression class name.
     */
    protected abstract String resolveName(String ruleExpression);
}
