/*
 * Verifies audit rules. Besides the expressions handled by BaseRuleVerifier, each rule carries
 * error expressions, which the overridden hooks build, prepare, fill with results and finally
 * group by error index into VerifyExecuteRuleDTOs stored under the rule id. prepareExpressions
 * adds report ids to the list that loadVerifyData later passes to RuleCache when it fetches audit
 * data. createVerifyResult turns an evaluated result into a pass flag and a list of CwxxDTO
 * errors, grouped first by project and then by error index. Each error message has its
 * #expression# placeholders filled by evaluating the matching execute rule. While grouping, the
 * current project id on VerifyEntryParamDTO is switched per project and restored afterwards.
 */
package verify.rule2;

import app.verify.cache.RuleCache;
import app.verify.cache.VerifyDataAccess;
import com.jalroria.branefen.common.model.CwxxDTO;
import fel.rule.VerifyConstants;
import branefen.verify.exec.BaseRuleVerifier;
import branefen.verify.exec.ReportFieldCodes;
import branefen.verify.exec.RuleVerifyUtils;
import com.jalroria.branefen.verify.fel.common.CommonFunction;
import verify.rule.RuleGroup;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 审核规则类
 * 
 */
public class AuditRule extends BaseRuleVerifier
{
    /**
     * 构造函数
     */
    public AuditRule()
    {
        // Passes a DefaultRule as the field codes and a new RuleGroup as the VerifyDataAccess to
        // the two-argument constructor.
        this(new DefaultRule(), new RuleGroup());
    }

    /**
     * 构造函数
     * 
     * @param reportFieldCodes
     *            ReportFieldCodes
     * @param verifyDataAccess
     *            VerifyDataAccess
     */
    public AuditRule(ReportFieldCodes reportFieldCodes, VerifyDataAccess verifyDataAccess)
    {
        super(reportFieldCodes, verifyDataAccess);
    }

    @Override
    public String getVerifyName()
    {
        return "审核规则";
    }

    /**
     * Audit rules keep the name as given. new String returns an equal copy, and a null name throws
     * NullPointerException.
     */
    @Override
    protected String resolveName(String name)
    {
        return new String(name);
    }

    /**
     * Runs the base preparation, then adds the report ids referenced by the error expressions to
     * the same report id list that loadVerifyData reads. This way data for tables named only in
     * error expressions is included when loading follows.
     */
    @Override
    protected void prepareExpressions(RuleDTO ruleDTO, RuleExecuteParamDTO ruleExecuteParamDTO)
    {
        super.prepareExpressions(ruleDTO, ruleExecuteParamDTO);
        // 收集错误公式中引用的表id
        RuleVerifyUtils.collectReportIds(ruleDTO.getErrorExpressionList(), ruleExecuteParamDTO.getReportIdList());
    }

    /**
     * Error expressions go through the same prepareExpressionList step as the base expressions,
     * using the list that buildRuleExpressions set on the rule.
     */
    @Override
    protected void prepareRuleExpressions(VerifyRuleDTO verifyRuleDTO, RuleExecuteParamDTO ruleExecuteParamDTO)
    {
        super.prepareRuleExpressions(verifyRuleDTO, ruleExecuteParamDTO);
        // 错误公式
        List<VerifyExpressionDTO> errorVerifyExpressionDTOList = verifyRuleDTO.getErrorVerifyExpressionDTOList();
        prepareExpressionList(errorVerifyExpressionDTOList, verifyRuleDTO, ruleExecuteParamDTO);
    }

    // 加载审核数据
    @Override
    public void loadVerifyData(RuleExecuteParamDTO ruleExecuteParamDTO) throws ThtfException
    {
        // This list includes the ids added in prepareExpressions. RuleCache.getXmFlags is called
        // with these ids, and the flags go to getAuditData together with the entry's corporation
        // code and project id.
        List<String> childReportIdList = ruleExecuteParamDTO.getReportIdList();
        Map<String, Boolean> xmFlagMap = RuleCache.getXmFlags(childReportIdList);
        RuleEntryParamDTO ruleEntryParamDTO = ruleExecuteParamDTO.getRuleEntryParamDTO();
        String corporationSysCode = ruleEntryParamDTO.getCorporationSysCode();
        String projectID = ruleEntryParamDTO.getProjectID();
        // The nested result map replaces whatever was stored on the execute parameters before;
        // this verifier itself is handed over as the last argument.
        ruleExecuteParamDTO.setVerifyResultListMapMapMapMap(RuleCache.getAuditData(ruleExecuteParamDTO.getReportId(), ruleExecuteParamDTO.getVerifyTableAndColumnListMap(), corporationSysCode, projectID, xmFlagMap, childReportIdList, this));
    }

    /**
     * prepareRuleExpressions, fillRuleResults and buildRuleExecute all read the error expression
     * list set here, so it has to be in place before any of them runs.
     */
    @Override
    protected void buildRuleExpressions(RuleDTO ruleDTO, VerifyRuleDTO verifyRuleDTO)
    {
        super.buildRuleExpressions(ruleDTO, verifyRuleDTO);
        // 找到每条审核公式
        verifyRuleDTO.setErrorVerifyExpressionDTOList(toVerifyExpressions(ruleDTO.getErrorExpressionList()));
    }

    /**
     * Fills results for the error expressions too, with the rule's gzkxmshdm value as the first
     * argument of fillExpressionResults.
     */
    @Override
    protected void fillRuleResults(VerifyRuleDTO verifyRuleDTO, RuleExecuteParamDTO ruleExecuteParamDTO) throws ThtfException
    {
        super.fillRuleResults(verifyRuleDTO, ruleExecuteParamDTO);
        // 错误公式
        List<VerifyExpressionDTO> errorVerifyExpressionDTOList = verifyRuleDTO.getErrorVerifyExpressionDTOList();
        RuleDTO ruleDto = verifyRuleDTO.getRuleDTO();
        this.fillExpressionResults(ruleDto.getGzkxmshdm(), errorVerifyExpressionDTOList, ruleExecuteParamDTO);
    }

    /**
     * Produces one VerifyExecuteRuleDTO per distinct error index, in the order the indexes first
     * appear. For example, indexes 2, 1, 2 give groups 2 → [first, third] and 1 → [second]. An
     * empty error list leaves the map unchanged, and the list must not be null since isEmpty is
     * called on it directly.
     */
    @Override
    protected void buildRuleExecute(VerifyRuleDTO verifyRuleDTO, RuleExecuteParamDTO ruleExecuteParamDTO) throws ThtfException
    {
        super.buildRuleExecute(verifyRuleDTO, ruleExecuteParamDTO);
        // 错误公式列表
        List<VerifyExpressionDTO> errorVerifyExpressionDTOList = verifyRuleDTO.getErrorVerifyExpressionDTOList();
        if (!errorVerifyExpressionDTOList.isEmpty())
        {
            RuleDTO ruleDto = verifyRuleDTO.getRuleDTO();
            String ruleId = ruleDto.getGzID();
            // 审核的该规则类别
            String category = ruleDto.getGzkxmshdm();
            // 错误公式的所有index
            List<Integer> allIndexList = new ArrayList<Integer>();
            // index对应的公式
            Map<Integer, String> expressionListMap = new HashMap<Integer, String>();
            Map<Integer, List<VerifyExpressionDTO>> exprMap = new HashMap<Integer, List<VerifyExpressionDTO>>();
            List<VerifyExpressionDTO> expressionDTOList;
            int i, size;
            size = errorVerifyExpressionDTOList.size();
            for (i = 0; i < size; i++)
            {
                VerifyExpressionDTO verifyExpressionDTO = errorVerifyExpressionDTOList.get(i);
                ExpressionDTO exprDto = verifyExpressionDTO.getExpressionDTO();
                int index = exprDto.getErrorIndex();
                String expr = exprDto.getRuleExpression();
                // allIndexList keeps first-seen order, which the HashMap key sets would not. It
                // also pins each index to the rule expression of its first member, so later
                // members with the same index only join the group.
                if (!allIndexList.contains(index))
                {
                    allIndexList.add(index);
                    expressionListMap.put(index, expr);
                }
                if (exprMap.containsKey(index))
                {
                    expressionDTOList = exprMap.get(index);
                }
                else
                {
                    expressionDTOList = new ArrayList<VerifyExpressionDTO>();
                    exprMap.put(index, expressionDTOList);
                }
                expressionDTOList.add(verifyExpressionDTO);
            }
            size = allIndexList.size();
            List<VerifyExecuteRuleDTO> resultVerifyExecuteRuleDTOList = new ArrayList<VerifyExecuteRuleDTO>();
            for (i = 0; i < size; i++)
            {
                int index = allIndexList.get(i);
                expressionDTOList = exprMap.get(index);
                String originExpr = expressionListMap.get(index);
                // The first argument is true only when the rule category equals
                // VerifyConstants.categoryOne. Each split receives the group's first expression
                // text together with all expressions of that group.
                VerifyExecuteRuleDTO verifyExecuteRuleDTO = splitExpressions(VerifyConstants.categoryOne.equals(category), originExpr, //
                        expressionDTOList, ruleExecuteParamDTO);
                resultVerifyExecuteRuleDTOList.add(verifyExecuteRuleDTO);
            }
            verifyRuleDTO.getErrorVerifyExecuteRuleListMap().put(ruleId, resultVerifyExecuteRuleDTOList);
        }
    }

    /**
     * 根据校验结果生成VerifyResultDTO
     * 
     * @param verifyErrorParamDTO
     *            VerifyErrorParamDTO
     * @param ruleExecuteParamDTO
     *            RuleExecuteParamDTO
     * @return VerifyResultDTO
     * @throws ThtfException
     */
    @Override
    public VerifyResultDTO createVerifyResult(VerifyErrorParamDTO verifyErrorParamDTO, RuleExecuteParamDTO ruleExecuteParamDTO) throws ThtfException
    {
        // A Boolean result passes when true and a List result passes when empty. Any other result
        // type leaves the CwxxDTO list null and passed unset. In compile mode, entries are
        // requested for both result types and passed is not set. However, buildProjectCwxxList
        // only collects CwxxDTOs outside compile mode, so the returned list is empty there.
        Object verifyResult = verifyErrorParamDTO.getVerifyResult();
        List<ExpRule> errorLocationExpRuleList = verifyErrorParamDTO.getErrorLocationExpRuleList();
        VerifyResultDTO verifyResultDTO = new VerifyResultDTO();
        List<CwxxDTO> cwxxList = null;
        if (verifyResult instanceof Boolean)
        {
            // 审核错误公式只返回boolean值
            Boolean result = (Boolean) verifyResult;
            if (ruleExecuteParamDTO.isCompileFlag())
            {
                // 当前程序为编译，不管结果的正确与否均需构建错误信息
                cwxxList = buildProjectCwxxList(errorLocationExpRuleList, verifyErrorParamDTO, ruleExecuteParamDTO);
            }
            else if (result)
            {
                // 结果为正确 不记录错误日志
                verifyResultDTO.setPassed(true);
            }
            else
            {
                // A false Boolean has no result list of its own, so the error-location rules are
                // reported as the errors.
                verifyResultDTO.setPassed(false);
                // 结果为错误 封装错误日志
                cwxxList = buildProjectCwxxList(errorLocationExpRuleList, verifyErrorParamDTO, ruleExecuteParamDTO);
            }
        }
        else if (verifyResult instanceof List)
        {
            // 审核错误公式返回集合
            List resultList = (List) verifyResult;
            if (ruleExecuteParamDTO.isCompileFlag())
            {
                // 当前程序为编译，不管结果的正确与否均需构建错误信息
                cwxxList = buildProjectCwxxList(errorLocationExpRuleList, verifyErrorParamDTO, ruleExecuteParamDTO);
            }
            else if (resultList.isEmpty())
            {
                // 结果为正确 不记录错误日志
                verifyResultDTO.setPassed(true);
            }
            else
            {
                // The non-empty result list itself becomes the set of errors, grouped by project
                // and index inside buildProjectCwxxList.
                verifyResultDTO.setPassed(false);
                // 结果为错误 封装错误日志
                cwxxList = buildProjectCwxxList(resultList, verifyErrorParamDTO, ruleExecuteParamDTO);
            }
        }
        verifyResultDTO.setCwxxList(cwxxList);
        return verifyResultDTO;
    }

    /**
     * 通过结果生成校验错误信息，并封装为CwxxDTO对象
     * 
     * @param resultList
     *            List
     * @param verifyErrorParamDTO
     *            VerifyErrorParamDTO
     * @param ruleExecuteParamDTO
     *            RuleExecuteParamDTO
     * @return List
     * @throws ThtfException
     */
    private List<CwxxDTO> buildProjectCwxxList(List<ExpRule> resultList, VerifyErrorParamDTO verifyErrorParamDTO, RuleExecuteParamDTO ruleExecuteParamDTO) throws ThtfException
    {
        // Groups the errors by project with RuleVerifyUtils.groupRulesByName and then by error
        // index with groupRulesByType. It builds one message per index group and collects the
        // CwxxDTOs that buildCwxxList returns for each group. indexMap is shared across all groups
        // and projects, so each buildCwxxList call sees every index message built so far.
        RuleEntryParamDTO ruleEntryParamDTO = ruleExecuteParamDTO.getRuleEntryParamDTO();
        VerifyEntryParamDTO verifyEntryParamDTO = ruleExecuteParamDTO.getVerifyEntryParamDTO();
        RuleDTO ruleDto = verifyErrorParamDTO.getRuleDTO();
        String pointKey = verifyErrorParamDTO.getPointKey();
        // With no point key given, a key is derived per index group below; otherwise the given key
        // serves every group.
        boolean addPointKey = StringUtils.isEmpty(pointKey);
        List<VerifyExecuteRuleDTO> errorVerifyExecuteRuleList = verifyErrorParamDTO.getErrorVerifyExecuteRuleList();

        // 返回结果
        List<CwxxDTO> allCwxxList = new ArrayList<CwxxDTO>();
        Map<Integer, String> indexMap = new HashMap<Integer, String>();

        List<String> corporationIdList = new ArrayList<String>();
        List<ExpRule> tmpList_1, indexErrors, errorLocationExpRuleProjectList;
        String currentProjectID;
        // 在项目的时候
        if (verifyEntryParamDTO != null)
        {
            currentProjectID = verifyEntryParamDTO.getCurrentProjectID();
        }
        else
        {
            // The value "-999" marks the non-project case, which filterByProject checks for when
            // selecting location rules.
            currentProjectID = "-999";
        }

        // 此时resultList为审核错误对象列表 按照项目id进行分组
        Map<String, List<ExpRule>> expRuleMap = RuleVerifyUtils.groupRulesByName(resultList, currentProjectID);
        // Each project's location rules are filtered before its groups are processed. The current
        // project id is switched to that project, so the calls below run with it as the current
        // one.
        for (String projectId : expRuleMap.keySet())
        {
            // 收集各个弱公式value都为true或空的对象放在一个列表中
            errorLocationExpRuleProjectList = filterByProject(resultList, verifyErrorParamDTO.getErrorLocationExpRuleList(), projectId);
            corporationIdList.add(projectId);
            if (verifyEntryParamDTO != null)
            {
                verifyEntryParamDTO.setCurrentProjectID(projectId);
            }

            // List<ExpRule>为基本审核对象
            List<ExpRule> projectVerifyErrorList = expRuleMap.get(projectId);
            // 此时tmpList1为基本审核对象
            tmpList_1 = projectVerifyErrorList;
            Map<Integer, List<ExpRule>> expRuleTypeMap = RuleVerifyUtils.groupRulesByType(tmpList_1);
            for (Integer errorIndex : expRuleTypeMap.keySet())
            {
                indexErrors = expRuleTypeMap.get(errorIndex);
                // The end index of the group's first error becomes the key of this group's message
                // in indexMap and the end index of every rule in the group.
                int index = indexErrors.get(0).getEndIndex();
                String pk = pointKey;
                // For example, a first error with table name T9 gives CODE@T9, and one with an
                // empty table name and value expression 12 gives Y@12.
                if (addPointKey)
                {
                    String yPoint = indexErrors.get(0).getValueExpression();
                    String tableName = indexErrors.get(0).getTableName();
                    if (StringUtils.isNotEmpty(tableName))
                    {
                        // 补漏时候
                        pk = "CODE@" + tableName;
                    }
                    else
                    {
                        pk = "Y@" + yPoint;
                    }
                }
                String message = buildErrorDescription(errorVerifyExecuteRuleList, pk, ruleDto, ruleExecuteParamDTO);
                indexMap.put(index, message);

                // 真实的审核错误
                List<ExpRule> allList = new ArrayList<ExpRule>();
                allList.addAll(errorLocationExpRuleProjectList);
                // Location rules come first, then the errors of this index group.
                allList.addAll(indexErrors);
                // The location rules are the same objects for every index group of a project. Each
                // group overwrites their end index, so the value left on them is the last group's.
                int n = allList.size();
                for (int j = 0; j < n; j++)
                {
                    allList.get(j).setEndIndex(index);
                }
                Rule rule = RuleVerifyUtils.convertToRule(ruleDto);
                // In compile mode no CwxxDTO is collected, although the message above has still
                // been evaluated.
                if (!ruleExecuteParamDTO.isCompileFlag())
                {
                    // 跟新错误信息
                    List<CwxxDTO> cwxxList = buildCwxxList(allList, rule, indexMap, verifyErrorParamDTO, ruleExecuteParamDTO);
                    if (cwxxList != null)
                    {
                        allCwxxList.addAll(cwxxList);
                    }
                }
            }
        }
        // Puts back the project id read before the loop, so the caller sees the value it set
        // rather than the last project processed.
        if (verifyEntryParamDTO != null)
        {
            verifyEntryParamDTO.setCurrentProjectID(currentProjectID);
        }
        // Records the ids of all projects processed above.
        if (ruleEntryParamDTO != null)
        {
            ruleEntryParamDTO.setVerifyErrorProjectIdList(corporationIdList);
        }
        return allCwxxList;
    }

    /**
     * 过滤得到每个项目/公司的位置列表和弱公式值为true或空的对象
     * 
     * @param errors
     *            审核错误对象列表
     * @param errorLocations
     *            错误位置列表
     * @param projectId
     *            项目id
     * @return List
     */
    private List<ExpRule> filterByProject(List<ExpRule> errors, List<ExpRule> errorLocations, String projectId)
    {
        // Keeps, in their original order, the location rules that
        // CommonFunction.checkExpRuleExists does not find among the errors. For "-999" every such
        // rule is kept; otherwise only those whose type equals the project id are kept. For
        // example, with project P1, a location of type P1 is kept and one of type P2 is dropped.
        List<ExpRule> errorLocationExpRuleProjectList = new ArrayList<ExpRule>();
        ExpRule errorLocationExpRule;
        int size = errorLocations.size();
        for (int i = 0; i < size; i++)
        {
            errorLocationExpRule = errorLocations.get(i);
            // 此标记位置弱公式为true或吧值为空 不能标记
            if (!CommonFunction.checkExpRuleExists(errorLocationExpRule, errors))
            {
                if ("-999".equals(projectId))
                {
                    // 非项目
                    errorLocationExpRuleProjectList.add(errorLocationExpRule);
                }
                else
                {
                    // 项目 项目ID为项目1
                    String type = errorLocationExpRule.getType();
                    if (projectId.equals(type))
                    {
                        errorLocationExpRuleProjectList.add(errorLocationExpRule);
                    }
                }
            }
        }
        return errorLocationExpRuleProjectList;
    }

    /**
     * 生成错误信息
     * 
     * @param errorVerifyExecuteRuleList
     *            List
     * @param pointKey
     *            String
     * @param ruleDto
     *            RuleDTO
     * @param ruleExecuteParamDTO
     *            RuleExecuteParamDTO
     * @return String
     * @throws ThtfException
     */
    private String buildErrorDescription(List<VerifyExecuteRuleDTO> errorVerifyExecuteRuleList, String pointKey, RuleDTO ruleDto, RuleExecuteParamDTO ruleExecuteParamDTO) throws ThtfException
    {
        // Fills the template gzsmxx by evaluating, for each execute rule, the expression chosen
        // for the point key and replacing the first #ruleExpression# with the formatted value. For
        // example, "Sum #A1+A2# is off" with A1+A2 evaluating to 30 gives "Sum 30 is off". An
        // empty template or an empty execute list returns the template unchanged, and execute
        // rules without a matching entry leave their placeholder in place.
        String message = ruleDto.getGzsmxx();
        if (StringUtils.isEmpty(message) || errorVerifyExecuteRuleList == null || errorVerifyExecuteRuleList.isEmpty())
        {
            return message;
        }
        String ruleId = ruleDto.getGzID();
        message = new String(message);
        int i, size = errorVerifyExecuteRuleList.size();
        for (i = 0; i < size; i++)
        {
            // 取出执行对象
            VerifyExecuteRuleDTO verifyExecuteRuleDTO = errorVerifyExecuteRuleList.get(i);
            String newRuleExpression = verifyExecuteRuleDTO.getNewRuleExpression();
            String ruleExpression = verifyExecuteRuleDTO.getRuleExpression();
            Map<String, VerifyExecuteExpressionDTO> verifyExecuteExpressionMap = verifyExecuteRuleDTO.getVerifyExecuteExpressionMap();
            VerifyExecuteExpressionDTO verifyExecuteExpressionDTO = null;
            // A map whose single key is the empty string applies to every point key; otherwise
            // only an entry stored under this point key is used.
            if (verifyExecuteExpressionMap.size() == 1 && verifyExecuteExpressionMap.containsKey(""))
            {
                // 结果为固定值的错误公式 例如：B12** = 1111=B12 同一行的错误结果为1
                verifyExecuteExpressionDTO = verifyExecuteExpressionMap.get("");
            }
            else
            {
                if (verifyExecuteExpressionMap.containsKey(pointKey))
                {
                    // 存在单点或行
                    verifyExecuteExpressionDTO = verifyExecuteExpressionMap.get(pointKey);
                }
                else
                {
                    continue;
                }
            }
            if (verifyExecuteExpressionDTO == null)
            {
                continue;
            }
            // replaceFirst treats its pattern as a regex, so the expression is quoted literally.
            ruleExpression = Pattern.quote(ruleExpression);
            // A fresh parameter object carries the rule, the point key, this execute rule's
            // expressions and its position i into fillFelContext and evaluateExpression.
            VerifyErrorParamDTO verifyErrorParamDTO = new VerifyErrorParamDTO();
            verifyErrorParamDTO.setRuleDTO(ruleDto);
            verifyErrorParamDTO.setErrorVerifyExecuteRuleList(errorVerifyExecuteRuleList);
            verifyErrorParamDTO.setPointKey(pointKey);
            verifyErrorParamDTO.setVerifyExpressionList(verifyExecuteExpressionDTO.getVerifyExpressionList());
            verifyErrorParamDTO.setVerifyIndex(i);
            fillFelContext(newRuleExpression, verifyErrorParamDTO, ruleExecuteParamDTO);
            // The evaluation id is the rule id with i appended as text; for example, rule id R7
            // and i 2 give R72.
            Object evaluated = evaluateExpression(newRuleExpression, ruleId + i, ruleDto, 0, verifyErrorParamDTO, ruleExecuteParamDTO);
            String value = RuleVerifyUtils.formatRuleValue(evaluated);
            // quoteReplacement keeps $ and backslash in the value literal. Since only the first
            // match is replaced, each execute rule with the same expression text fills the next
            // remaining occurrence.
            message = message.replaceFirst("#" + ruleExpression + "#", Matcher.quoteReplacement(value));
        }

        return message;
    }
}
