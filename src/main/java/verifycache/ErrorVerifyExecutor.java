/*
 * Turns the raw outcome of an audit rule into a VerifyResultDTO that carries error records.
 * createVerifyResult reads the result: Boolean true or an empty List passes, while false or a
 * non-empty List fails and is passed to the private buildCwxxList. That method groups the failing
 * expression rules by project name and then by type index, builds an explanation for each group by
 * evaluating the rule's embedded expressions, and has ErrorReportBuilder produce the records for
 * each group. In compile mode the grouping still runs but produces no records and passed is not
 * set. The entry's current project id is switched for each group and restored at the end.
 */
package verifycache;

import com.jalroria.branefen.common.model.CwxxDTO;
import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verify.runtime.model.RuleEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.RuleExecuteParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyErrorParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyExecuteExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyExecuteRuleDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;

import app.verify.ErrorReportBuilder;
import app.verify.cache.VerifyDataAccess;
import branefen.verify.exec.RuleVerifyUtils;
import verify.rule2.AuditRule;
import verify.rule2.DefaultRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErrorVerifyExecutor extends AuditRule {

    public ErrorVerifyExecutor(VerifyDataAccess dataAccess) {
        super(new DefaultRule(), dataAccess);
    }

    @Override
    public VerifyResultDTO createVerifyResult(VerifyErrorParamDTO errorParam, RuleExecuteParamDTO executeParam) throws ThtfException {
        Object result = errorParam.getVerifyResult();
        List<ExpRule> errorExpRuleList = errorParam.getErrorLocationExpRuleList();

        VerifyResultDTO verifyResult = new VerifyResultDTO();// 校验结果
        List<CwxxDTO> cwxxList = null;

        // A result that is neither Boolean nor List leaves passed unset and the record list null.
        if (result instanceof Boolean) {
            if (executeParam.isCompileFlag())// 编译状态，直接生成错误信息
                cwxxList = buildCwxxList(errorExpRuleList, errorParam, executeParam);
            else if (((Boolean) result).booleanValue() == true) verifyResult.setPassed(true);
            else {
                verifyResult.setPassed(false);
                cwxxList = buildCwxxList(errorExpRuleList, errorParam, executeParam);
            }
        } else if (result instanceof List<?>) {
            List tempList = (List) result;
            if (executeParam.isCompileFlag())
                cwxxList = buildCwxxList(errorExpRuleList, errorParam, executeParam);
            else if (tempList.isEmpty()) verifyResult.setPassed(true);
            else {
                verifyResult.setPassed(false);
                // In the List case the failing items returned by the evaluation are used as the
                // error rules, instead of the configured error-location rules used in the Boolean
                // case.
                cwxxList = buildCwxxList(tempList, errorParam, executeParam);
            }
        }
        verifyResult.setCwxxList(cwxxList);// 添加到results中
        return verifyResult;
    }

    private List<CwxxDTO> buildCwxxList(List<ExpRule> errorExpRuleList, VerifyErrorParamDTO errorParam, RuleExecuteParamDTO executeParam) throws ThtfException {
        RuleEntryParamDTO ruleEntryParam = executeParam.getRuleEntryParamDTO();
        VerifyEntryParamDTO verifyEntryParam = executeParam.getVerifyEntryParamDTO();
        RuleDTO ruleDTO = errorParam.getRuleDTO();
        String pointKey = errorParam.getPointKey(); // 具体的单元格y@a
        // When no cell key was supplied, a key is derived again for every type group from that
        // group's first rule.
        boolean breakFlag = StringUtils.isBlank(pointKey);
        List<VerifyExecuteRuleDTO> errorVerifyExecuteRuleList = errorParam.getErrorVerifyExecuteRuleList();
        List<CwxxDTO> cwxxList = new ArrayList<>();// 错误信息
        Map<Integer, String> ruleNoContentMap = new HashMap<>();// 错误索引位置和错误解释
        List<String> verifyErrorProjectIdList = new ArrayList<>();
        // "-999" is used when there is no verify entry; filterByProject accepts rules of every
        // type when the project id equals this same value.
        String projectFlag =
                verifyEntryParam != null ? verifyEntryParam.getCurrentProjectID() : "-999";
        Map<String, List<ExpRule>> groupNameExpRulesMap = RuleVerifyUtils.groupRulesByName(errorExpRuleList, projectFlag);
        for (String name : groupNameExpRulesMap.keySet()) {
            // Location rules already present in the error rules are left out, which matters in the
            // List case, where the error rules differ from the location list.
            List<ExpRule> commonErrorExpRuleList = filterByProject(errorExpRuleList, errorParam.getErrorLocationExpRuleList(), name);// 获取持有的公式数据
            verifyErrorProjectIdList.add(name);
            // The current project is set to this group's name so that expression evaluation during
            // explanation sees it; the original value is restored after the loop.
            if (verifyEntryParam != null) verifyEntryParam.setCurrentProjectID(name);
            List<ExpRule> expRuleList = groupNameExpRulesMap.get(name);
            Map<Integer, List<ExpRule>> expRuleMap = RuleVerifyUtils.groupRulesByType(expRuleList);
            for (Integer errorIndex : expRuleMap.keySet()) {
                List<ExpRule> typeGroup = expRuleMap.get(errorIndex);
                // The first rule's end index becomes the group's line number; the explanation is
                // stored under it and every rule in the merged group is rewritten to it.
                int lineNo = typeGroup.get(0).getEndIndex();
                if (breakFlag) {
                    String valueExpression = typeGroup.get(0).getValueExpression();
                    String tableName = typeGroup.get(0).getTableName();
                    if (StringUtils.isNotBlank(tableName))
                        pointKey = "CODE@" + tableName;
                    else
                        pointKey = "Y@" + valueExpression;//表头公式
                }
                //获取错误解释
                String contentStr = buildErrorDescription(errorVerifyExecuteRuleList, pointKey, ruleDTO, executeParam);
                // The map is shared across all groups and keeps growing, so each later group's
                // report build also receives the entries added for earlier groups.
                ruleNoContentMap.put(lineNo, contentStr);
                // The common rules come first, then this type group. setEndIndex changes the
                // shared ExpRule objects, so after the loop the common rules hold the line number
                // of the last group.
                List<ExpRule> groupRules = new ArrayList<>();
                groupRules.addAll(commonErrorExpRuleList);
                groupRules.addAll(typeGroup);
                int length = groupRules.size();
                for (int k = 0; k < length; k++) {
                    ExpRule expRule = groupRules.get(k);
                    expRule.setEndIndex(lineNo);
                }
                Rule rule = RuleVerifyUtils.convertToRule(ruleDTO);
                // Compile mode stops here, so the caller receives an empty list.
                if (!executeParam.isCompileFlag())
                    cwxxList.addAll(buildCwxxList(groupRules, rule, ruleNoContentMap, errorParam, executeParam));
            }
        }
        // Restores the project id that was current before grouping; the list of project names
        // visited is then published on the rule entry.
        if (verifyEntryParam != null) verifyEntryParam.setCurrentProjectID(projectFlag);
        if (ruleEntryParam != null)
            ruleEntryParam.setVerifyErrorProjectIdList(verifyErrorProjectIdList);
        return cwxxList;
    }

    /**
     * 获取当前项目错误解释中的公式
     *
     * @param errorLocationExpRuleList 错误方案中的公式
     * @param projectId                项目标识
     */
    private List<ExpRule> filterByProject(List<ExpRule> errorExpRuleList, List<ExpRule> errorLocationExpRuleList, String projectId) {
        // Keeps a location rule only if it is not already among the error rules, according to
        // CommonFunction.checkExpRuleExists, and either the project id is "-999" or it equals the
        // rule's type. For example, project P1 keeps a rule of type P1 and drops one of type P2.
        List<ExpRule> commonErrorExpRuleList = new ArrayList<>();
        int errorExpRuleListSize = errorLocationExpRuleList.size();
        for (int j = 0; j < errorExpRuleListSize; j++) {
            ExpRule expRule = errorLocationExpRuleList.get(j);
            // 判断该公式是否在表达式中已出现,出现就不再重复添加
            boolean exist = CommonFunction.checkExpRuleExists(expRule, errorExpRuleList);
            if (!exist) {
                if ("-999".equals(projectId))
                    commonErrorExpRuleList.add(expRule);
                else
                    // 判断该公式是否在当前项目的规则中
                    if (projectId.equals(expRule.getType()))
                        commonErrorExpRuleList.add(expRule);
            }
        }
        return commonErrorExpRuleList;
    }

    /**
     * 根据表达式和项目标识生成错误解释
     */
    private String buildErrorDescription(List<VerifyExecuteRuleDTO> errorVerifyExecuteRuleList, String pointKey, RuleDTO ruleDTO, RuleExecuteParamDTO executeParam) throws ThtfException {
        String explain = ruleDTO.getGzsmxx();
        // 默认的错误信息内容
        if (StringUtils.isBlank(explain) || errorVerifyExecuteRuleList == null
                || errorVerifyExecuteRuleList.isEmpty()) {
            // Returns the explanation unchanged, even if it is null or blank, when there is no
            // text or there are no execute rules to evaluate.
            return explain;
        }
        String ruleID = ruleDTO.getGzID();
        explain = new String(explain);
        int size = errorVerifyExecuteRuleList.size();
        for (int i = 0; i < size; i++) {
            VerifyExecuteRuleDTO verifyExecuteRule = errorVerifyExecuteRuleList.get(i);
            String fel = verifyExecuteRule.getNewRuleExpression();
            String oldFel = verifyExecuteRule.getRuleExpression();
            Map<String, VerifyExecuteExpressionDTO> verifyExpressionMap = verifyExecuteRule
                    .getVerifyExecuteExpressionMap();
            VerifyExecuteExpressionDTO verifyExecuteExpression = null;
            // A map whose only key is the empty string applies to every cell; otherwise only the
            // entry for the current point key is used, and rules with neither are skipped.
            if (verifyExpressionMap.size() == 1 && verifyExpressionMap.containsKey("")) {
                verifyExecuteExpression = verifyExpressionMap.get("");
            } else if (verifyExpressionMap.containsKey(pointKey)) {
                verifyExecuteExpression = verifyExpressionMap.get(pointKey);
            }
            if (verifyExecuteExpression == null) continue;
            // Each execute rule gets its own error parameter, which carries its index so the
            // evaluation can find its expressions.
            VerifyErrorParamDTO errorParam = new VerifyErrorParamDTO();
            errorParam.setRuleDTO(ruleDTO);
            errorParam.setErrorVerifyExecuteRuleList(errorVerifyExecuteRuleList);
            errorParam.setPointKey(pointKey);
            errorParam.setVerifyExpressionList(verifyExecuteExpression.getVerifyExpressionList());
            errorParam.setVerifyIndex(i);
            // The FEL context has to be filled before evaluation. The evaluation key is the rule
            // id followed by the index, so rule R7 at index 2 uses R72.
            super.fillFelContext(fel, errorParam, executeParam);
            // 获取执行后的值
            Object value = evaluateExpression(fel, ruleID + i, ruleDTO, 0, errorParam, executeParam);
            String resultValue = RuleVerifyUtils.formatRuleValue(value);
            // Replaces only the first #expression# placeholder, with both sides quoted so that
            // regex characters in the expression or value are taken literally; for example "sum
            // #a+b# wrong" with a formatted value of "5" becomes "sum 5 wrong".
            explain = explain.replaceFirst(Pattern.quote("#" + oldFel + "#"), Matcher.quoteReplacement(resultValue));
        }
        return explain;
    }

    /**
     * 生成错误信息列表
     */
    @Override
    protected List<CwxxDTO> buildCwxxList(List<ExpRule> errorExpRuleList, Rule rule, Map<Integer, String> ruleNoContentMap, VerifyErrorParamDTO errorParam, RuleExecuteParamDTO executeParam) {
        RuleEntryParamDTO entryParam = executeParam.getRuleEntryParamDTO();
        VerifyEntryParamDTO verifyEntryParam = executeParam.getVerifyEntryParamDTO();
        RuleDTO ruleDTO = errorParam.getRuleDTO();
        //针对代码频度的传递规则，过程中是代码频度，返回是代码
        try {
            String pointKey = errorParam.getPointKey();
            // Uses the point key stored on errorParam, not the key the caller derives for each
            // group. For CODE@T1 the code value becomes T1. Any exception, such as a key with no
            // "@", is ignored, and the report is built either way.
            if (StringUtils.isNotBlank(pointKey) && pointKey.contains("CODE")) {
                String codeValue = pointKey.split("@")[1];
                entryParam.setCodeValue(codeValue);
            }
        } catch (Exception e) {
        }
        return ErrorReportBuilder.getInstance().buildReportList(ruleDTO, rule, errorExpRuleList,
                entryParam, verifyEntryParam, ruleNoContentMap);
    }

    @Override
    protected void buildPackageMap(RuleExecuteParamDTO executeParam) {
        List<String> schemaCodeList = executeParam.getReportIdList();
        Map<String, Boolean> flagMap = new HashMap<>();
        // Every report id maps to false, and duplicate ids collapse into one entry; a null id list
        // throws NullPointerException.
        for (int i = 0; i < schemaCodeList.size(); i++) flagMap.put(schemaCodeList.get(i), false);
        executeParam.setPackageMap(flagMap);
    }

    public List<CwxxDTO> collectFailedCwxx(List<VerifyResultDTO> verifyResultList) {
        // Collects the records of failed results only; a null result list gives an empty list.
        List<CwxxDTO> errorList = new ArrayList<>();
        if (verifyResultList != null) {
            for (int i = 0; i < verifyResultList.size(); i++) {
                VerifyResultDTO verifyResult = verifyResultList.get(i);
                if (!verifyResult.isPassed()) errorList.addAll(verifyResult.getCwxxList());
            }
        }
        return errorList;
    }
}
