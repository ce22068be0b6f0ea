/*
 * Static helpers for a rule verification run. validateRequiredParams checks the entry parameters
 * and may fill one of them. buildRuleIdList removes duplicate requested rule IDs and then fetches
 * the rules from RuleCache. The grouping, report-ID collection, summing and compare-filter methods
 * then shape ExpRule lists and FelContext variables during evaluation. No method keeps state of
 * its own: results go back through return values or through the lists, DTOs and FelContext the
 * caller passes in. validateRequiredParams changes entryParam, so code that reads the survey
 * target system code sees the filled value only after it has run.
 */
package branefen.verify.exec;

import com.jalroria.branefen.common.ReportRedesignInfo;
import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.common.model.RedesignReportInfoDTO;
import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.ExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verify.runtime.model.RuleEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyEntryParamDTO;
import com.jalroria.common.model.UserData;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;
import app.verify.cache.RuleCache;
import fel.rule.ExpRuleCollector;
import fel.rule.VerifyConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleVerifyUtils {
	
	/**
	 * 功能：对入口参数中的规则ID列表去重后，按报表ID、规则用途分类代码等取得规则明细
	 * @param entryParam 校验规则入口参数
	 * @param verifyParam 校验任务入口参数
	 * @return 规则明细
	 */
	public static List<RuleDTO> buildRuleIdList(RuleEntryParamDTO entryParam,
			VerifyEntryParamDTO verifyParam) throws ThtfException {
		UserData currentUserData = verifyParam.getCurrentUserData();
		//规则用途分类代码
		String gzytfldm = entryParam.getGzytfldm();
		//规则ID列表
		List<String> ruleIdList = entryParam.getRuleIdList();
		// Removes duplicates but keeps first-seen order, e.g. [a, b, a] becomes [a, b]. Because of
		// contains, the cost grows with the square of the list size. A null or empty list reaches
		// RuleCache unchanged.
		if (ruleIdList != null && !ruleIdList.isEmpty()) {
			List<String> list = new ArrayList<String>();
			
			for (String ruleId : ruleIdList) {
				if (!list.contains(ruleId)) {
					list.add(ruleId);
				}
			}
			ruleIdList = list;
		}
		// The cache lookup depends on the user, the report ID, the purpose classification code,
		// getSfgt and the deduplicated ID list, so duplicate IDs never reach it.
		return RuleCache.getRules(currentUserData, entryParam.getReportId(), gzytfldm, entryParam.getSfgt(), ruleIdList);
	}
	
	/**
	 * 功能：将规则DTO转为规则对象
	 * @param ruleDTO
	 * @return
	 */
	public static Rule convertToRule(RuleDTO ruleDTO) {
		// Maps fields to positions that do not follow getter order: getGzID goes to second,
		// getGzbds to first, getGzgljg to third and getRuleExplainType to fourth. Code that reads
		// a Rule must use this same mapping.
		Rule rule = new Rule();
		rule.setSecondCode(ruleDTO.getGzID()); // gzid
		rule.setFirstCode(ruleDTO.getGzbds()); // gzbds
		rule.setThirdCode(ruleDTO.getGzgljg()); // gzgljg
		rule.setFourthCode(ruleDTO.getRuleExplainType());
		return rule;
	}
	
	/**
	 * 功能：按规则的结束索引对规则进行分组
	 * @param ruleList
	 */
	public static Map<Integer, List<ExpRule>> groupRulesByType(List<ExpRule> ruleList) {
		// Buckets rules by end index, whatever the method name says. Each bucket keeps input
		// order, e.g. end indexes 3, 5, 3 give {3: [r0, r2], 5: [r1]}. An empty input gives an
		// empty map.
		Map<Integer, List<ExpRule>> map = new HashMap<Integer, List<ExpRule>>();
		int size = ruleList.size();
		for (int i = 0; i < size; i++) {
			ExpRule rule = ruleList.get(i);
			int endIndex = rule.getEndIndex();
			List<ExpRule> list = null;
			if (map.containsKey(endIndex)) {
				list = map.get(endIndex);
			} else {
				list = new ArrayList<ExpRule>();
				map.put(endIndex, list);
			}
			list.add(rule);
		}
		return map;
	}
	
	/**
	 * 功能：按类型进行分组，带类型的规则只保留类型与给定类型相同的，其余规则归入给定类型
	 * @param ruleList
	 * @param orignalType
	 */
	public static Map<String, List<ExpRule>> groupRulesByName(
			List<ExpRule> ruleList, String orignalType) {
		// The map has at most one key, orignalType. Valid rules of any other type are dropped, and
		// invalid rules are filed under orignalType whatever their own type.
		Map<String, List<ExpRule>> map = new HashMap<String, List<ExpRule>>();
		int size = ruleList.size();
		for (int i = 0; i < size; i++) {
			ExpRule rule = ruleList.get(i);
			String type = "";
			if(rule.isValid()){
				// equals is called on the type only for valid rules, so each valid rule must carry
				// a non-null type.
				if(!rule.getType().equals(orignalType)){
					continue;
				}
				type = rule.getType();
			}else{
				type = orignalType;
			}	
			
			List<ExpRule> list = null;
			if (map.containsKey(type)) {
				list = map.get(type);
			} else {
				list = new ArrayList<ExpRule>();
				map.put(type, list);
			}
			list.add(rule);
		}
		return map;
	}
	
	/**
	 * 功能：格式化规则取值结果，值为List类型时逐个输出其中规则的值，
	 * 否则就直接显示
	 * @param ruleValue
	 * @return
	 */
	public static String formatRuleValue(Object ruleValue) {
		// Wraps each value in brackets, e.g. a list of ExpRules with values 1 and 2 gives "[1][2]"
		// and the string x gives "[x]". Null, and any type not tested below (Long, for example),
		// gives an empty string.
		StringBuffer sb = new StringBuffer();
		if (ruleValue instanceof List<?>) {
			List list = (List) ruleValue;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				// Each list element is cast to ExpRule, so a list holding anything else throws
				// ClassCastException.
				ExpRule expRule = (ExpRule) list.get(i);
				sb.append("[").append(expRule.getValue()).append("]");
			}
		} else if (ruleValue instanceof String) {
			sb.append("[").append(ruleValue.toString()).append("]");
		} else if (ruleValue instanceof Double) {
			sb.append("[").append(((Double) ruleValue).doubleValue()).append("]");
		} else if (ruleValue instanceof BigDecimal) {
			sb.append("[").append((BigDecimal) ruleValue).append("]");
		} else if (ruleValue instanceof Double) {
			sb.append("[").append(((Double) ruleValue).doubleValue()).append("]");
		} else if (ruleValue instanceof Integer) {
			sb.append("[").append(((Integer) ruleValue).intValue()).append("]");
		}
		return sb.toString();
	}
	
	/**
	 * 功能：校验规则-非空字段校验，返回错误信息，无错误时返回空串；
	 * 单体时若未指定调查对象系统码，则按项目ID（项目ID为-999时按单位系统码）补上
	 * @param entryParam
	 * @param verifyParam
	 * @return
	 */
	public static String validateRequiredParams(RuleEntryParamDTO entryParam,VerifyEntryParamDTO verifyParam){
		String errMsg = "";
		StringBuffer  errBuf = new StringBuffer();
		// Batch mode applies only when both the corporation system code list and the project ID
		// list are non-empty. In that mode the list getters are checked; in single mode the
		// single-value getters are checked instead.
		if (hasBatchCodes(entryParam)) {
			if ((entryParam.getOrganizationCodeList()==null || entryParam.getOrganizationCodeList().isEmpty())
					&& StringUtils.isEmpty(entryParam.getTyshxydm())) {
				errBuf.append("RuleEntryParamDTO中的组织机构代码/统一社会信用代码不能同时为空！").append("\n");
			}

			if (entryParam.getSurveyTargetSysCodeList()==null || entryParam.getSurveyTargetSysCodeList().isEmpty()) {
				errBuf.append("RuleEntryParamDTO中的调查对象系统码不能为空！").append("\n");
			}

			if (entryParam.getCorporationSysCodeList()==null || entryParam.getCorporationSysCodeList().isEmpty()) {
				errBuf.append("RuleEntryParamDTO中的单位系统码不能为空！").append("\n");
			}
			if (entryParam.getProjectIDList()==null || entryParam.getProjectIDList().isEmpty()) {
				errBuf.append("RuleEntryParamDTO中的项目ID不能为空！").append("\n");
			}
		} else {
			if (StringUtils.isEmpty(entryParam.getOrganizationCode()) && StringUtils.isEmpty(entryParam.getTyshxydm())) {
				errBuf.append("RuleEntryParamDTO中的组织机构代码/统一社会信用代码不能同时为空！").append("\n");
			}
			String corporationSysCode= entryParam.getCorporationSysCode();
			if (StringUtils.isEmpty(corporationSysCode)) {
				errBuf.append("RuleEntryParamDTO中的单位系统码不能为空！").append("\n");
			}
			String projectID = entryParam.getProjectID();
			if (StringUtils.isEmpty(projectID)) {
				errBuf.append("RuleEntryParamDTO中的项目ID不能为空！").append("\n");
			}
			// Filled only in single mode, and even when projectID is itself empty, in which case
			// that empty value is copied. Example: projectID -999 with corporation code C1 sets
			// C1; projectID P7 sets P7.
			if (StringUtils.isEmpty(entryParam.getSurveyTargetSysCode())) {
				// 项目ID为-999时以单位系统码作调查对象系统码，否则以项目ID
				if ("-999".equals(projectID)) {
					entryParam.setSurveyTargetSysCode(corporationSysCode);
				} else {
					entryParam.setSurveyTargetSysCode(projectID);
				}
			}
			if (StringUtils.isEmpty(verifyParam.getCurrCorporationSysCode())) {
				errBuf.append("VerifyEntryParamDTO中的单位系统码不能为空！").append("\n");
			}
			if (StringUtils.isEmpty(verifyParam.getCurrentProjectID())) {
				errBuf.append("VerifyEntryParamDTO中的项目ID不能为空！").append("\n");
			}
		}
		
		// These checks run in both modes. Each failed check adds its own line, so the caller gets
		// every problem at once, and an empty string means all checks passed.
		if (StringUtils.isEmpty(entryParam.getReportId())) {
			errBuf.append("报表ID不能为空！").append("\n");
		}
		if (StringUtils.isEmpty(entryParam.getReportPeriod())) {
			errBuf.append("当前报告期不能为空！").append("\n");
		}
		if (StringUtils.isEmpty(entryParam.getDataStateCode())) {
			errBuf.append("数据状态编码不能为空！").append("\n");
		}
		if (StringUtils.isEmpty(entryParam.getGzytfldm())) {
			errBuf.append("规则用途分类不能为空！").append("\n");
		}
		if (StringUtils.isEmpty(entryParam.getReportNumber())) {
			errBuf.append("表号不能为空！").append("\n");
		}
		if (StringUtils.isEmpty(entryParam.getRwid())) {
			errBuf.append("任务ID不能为空！").append("\n");
		}
		
		if (StringUtils.isEmpty(entryParam.getReportName())) {
			errBuf.append("报表中文名不能为空！").append("\n");
		}
		
		if (verifyParam.getReReportIdList()==null || verifyParam.getReReportIdList().isEmpty()) {
			errBuf.append("VerifyEntryParamDTO中的再设计报表id集合不能为空！").append("\n");
		}
		errMsg = errBuf.toString();
		return errMsg;
	}
	
	/**
	 * Both lists must be non-null and non-empty. If only one of them is filled, the entry falls
	 * back to single mode.
	 */
	public static boolean hasBatchCodes(RuleEntryParamDTO entryParam){
		List<String> corporationSysCodeList = entryParam.getCorporationSysCodeList();
		List<String> projectIDList= entryParam.getProjectIDList();
		
		return corporationSysCodeList != null && !corporationSysCodeList.isEmpty() &&
				projectIDList != null && !projectIDList.isEmpty();
	}
	
	/**
	* 功能：提取报表ID集合，即相同的报表不重复输出
	* @param ruleExpressionList
	* @param ruleExpReportIds
	*/
	public static void collectReportIds(List<ExpressionDTO> ruleExpressionList,
			List<String> ruleExpReportIds) {
		// Appends to the caller's list in encounter order. It skips null expressions, empty report
		// IDs, and IDs already present, including IDs that were in the list before the call.
		int size = ruleExpressionList.size();
		String reportId;
		for (int i = 0; i < size; i++) {
			ExpressionDTO expressionDTO = ruleExpressionList.get(i);
			reportId = "";
			if (expressionDTO != null) {
				reportId = expressionDTO.getReportId();
				if (StringUtils.isNotEmpty(reportId)) {
					addIfAbsent(reportId, ruleExpReportIds);
				}
			}
		}
	}
	
	/**
	 * Uses a linear contains check, so each ID added through here appears at most once.
	 */
	public static void addIfAbsent(String reportId, List<String> expRuleReportIds) {
		if (!expRuleReportIds.contains(reportId)) {
			expRuleReportIds.add(reportId);
		}
	}
	
	/**
	 * 功能：取得再设计报表集合中的所有报表ID
	 * @param rReportInfo
	 * @return
	 */
	public static List<String> getRedesignReportIds(ReportRedesignInfo rReportInfo) {
		// Returns report codes in input order and keeps duplicates. A null or empty report list
		// gives an empty result, but rReportInfo itself is dereferenced, so it must not be null.
		List<String> reportIds = new ArrayList<String>();
		List<RedesignReportInfoDTO> redesignedReports = rReportInfo.getReportInfos();
		if(redesignedReports != null && redesignedReports.size() >0){
			for(int i=0;i<redesignedReports.size();i++){
				reportIds.add(redesignedReports.get(i).getReportCode());
			}
		}
		return reportIds;
	}
	
	/**
	 * 功能：求和时，将数值类型单元格的值累加起来存入FEL上下文，并把每个单元格对应的规则加入规则列表
	 * @param cellDataList 要求和的单元格集合
	 * @param felContext 公式FEL上下文
	 * @param countVarName 求和结果的变量名称
	 * @param expressionDTO 表达式
	 * @param ruleList 符合条件的规则列表
	 * @param superRuleId 模板规则ID
	 * @param reportId 报表ID
	 */
	public static void sumCellValues(List<CellDataDTO> cellDataList,
			FelContext felContext, String countVarName,
			ExpressionDTO expressionDTO, List<ExpRule> ruleList,
			String superRuleId, String reportId) {// 执行求和规则
		// Builds the start value from VerifyConstants.zeroDouble through its string form so that
		// BigDecimal addition stays exact. For example, cells 0.1 and 0.2 add exactly 0.3, without
		// binary double error.
		BigDecimal sumValue = new BigDecimal(Double.toString(VerifyConstants.zeroDouble.doubleValue()));
		StringBuffer strValue = new StringBuffer(); // 文本类型单元格的值
		int size = cellDataList.size();
		for (int i = 0; i < size; i++) {
			CellDataDTO cellData = cellDataList.get(i);
			Object cellValue = cellData.getCellValue();
			// The suffix decides how a cell is treated. The number-type value means the cell is
			// summed, twoValue means its text is appended, and any other suffix adds nothing.
			String cellType = cellData.getSuffix(); // 判断是以string还是number对待
			if (VerifyConstants.numberTypeValue.equals(cellType)) {
				// 当前栏位为number类型
				if (cellValue != null) {
					// A number cell holding non-numeric text makes the BigDecimal constructor
					// throw NumberFormatException. The loop then stops partway, after the earlier
					// cells' rules were already added.
					sumValue = sumValue.add(new BigDecimal(cellValue.toString()));
				}
			} else if (VerifyConstants.twoValue.equals(cellType)) {
				if (cellValue != null) {
					strValue.append(cellValue.toString());
				}
			}
			// 增加对象到列表中
			ExpRule expRule = CommonFunction.createExpRule(expressionDTO,
					cellData);
			CommonFunction.addExpRuleToList(expRule,
					ruleList, superRuleId, reportId);
		}
		// Only the numeric total is stored under countVarName. If there are no number cells, it
		// equals the start value.
		felContext.set(countVarName, Double.valueOf(sumValue.doubleValue()));
	}
	
	public static List<ExpRule> filterRulesForCompare(String originalRule,
			List<ExpRule> ruleList, ExpRuleCollector collector){
		List<ExpRule> allRules = new ArrayList<ExpRule>();
		// Plain substring matching on the rule text, so a rule that contains any of these function
		// names, even inside a longer name, takes the collector path.
		if (originalRule.contains("YW_COMPAREROW")
				|| originalRule.contains("BOOLEAN_COMPAREROW") || originalRule.contains("BOOLEAN_OR_COMPAREROW")
				|| originalRule.contains("COUNTIF")|| originalRule.contains("SUMIF")|| originalRule.contains("SUMCM")
				|| originalRule.contains("RK_COMPARE1") || originalRule.contains("SHCX_TIME_COMPARE")
				|| originalRule.contains("SHCX_TIME_COMPARE1")  || originalRule.contains("SHCX_COMPARE")  || originalRule.contains("COMPAREMULU")) {
			// The result is always a new list and ruleList itself is not modified. Both sources go
			// through CommonFunction.addExpRuleToList only when the collector holds rules.
			List<ExpRule> tmpRules = collector.getRules();
			// 先加入收集到的规则，再加入传入的规则
			if(tmpRules != null && !tmpRules.isEmpty()){
				int tmpSize = tmpRules.size();
				for (int i = 0; i < tmpSize; i++) {
					ExpRule tmpExpRule = tmpRules.get(i);
					tmpExpRule.setEnabled(false); // 过滤规则设为无效
					CommonFunction.addExpRuleToList(tmpExpRule, allRules);
					
				}
				int ruleSize = ruleList.size();
				for (int i = 0; i < ruleSize; i++) {
					ExpRule subExpRule = ruleList.get(i);
					CommonFunction.addExpRuleToList(subExpRule, allRules);
					
				}
			}else{
				// With no collected rules, the result is a plain copy of ruleList, the same as in
				// the non-compare branch.
				allRules.addAll(ruleList);
			}
		} else {
			allRules.addAll(ruleList);
		}
		return allRules;
	}

}
