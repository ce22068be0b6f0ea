/*
 * Turns the expression rules that failed verification into error records. buildReportList first
 * groups the ExpRule list into ErrorListDTO groups, one per run of rules sharing an end index,
 * each holding one ErrorLocationDTO per rule. It then converts every group into a CwxxDTO with
 * CwdwDTO sections. A group's remark comes either from the timeResolve map or from the rule's
 * explanation text, whose #formula# and {…} parts are run through RuleVerifier after CURRENTY() is
 * replaced with location Y values. Indicator names, code maps, data type codes and report grids
 * come from the verifying context in verifyParams, and are cached in instance maps that last as
 * long as the builder.
 */
package app.verify;

import com.jalroria.branefen.collection.domain.model.ViewDataDTO;
import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.common.model.CwdwDTO;
import com.jalroria.branefen.common.model.CwxxDTO;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verify.runtime.model.RuleEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import com.jalroria.branefen.verifying.domain.model.CurrentVerifyingInfoDTO;
import com.jalroria.branefen.verifying.domain.model.ErrorListDTO;
import com.jalroria.branefen.verifying.domain.model.ErrorLocationDTO;
import com.jalroria.branefen.verifying.domain.model.QueryReportDataParamsDTO;
import com.jalroria.branefen.verifying.domain.model.VerifyingParamsDTO;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;

import branefen.verify.exec.BaseRuleVerifier;
import cache.rules.RuleCache;
import app.rules.RuleExpressionParser;
import app.text.TextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 审核错误结果构造器
 */
public final class ErrorReportBuilder {

    /**
     * 静态实例
     */
    private static ErrorReportBuilder instance;

    // 默认的取数实现由 VerifyingContext 提供

    /** 默认值处理类 */
    private static BaseRuleVerifier valueConverter;

    /** 数值解析类 */
    private static BaseRuleVerifier sectionConverter;

    /** 按单元格取值缓存的代码映射 */
    private Map<String, Map<String, String>> cellMap = new HashMap<String, Map<String, String>>();

    /** 验证参数 */
    private VerifyingParamsDTO verifyParams;

    /** 报表信息 */
    private ViewDataDTO viewData;

    /** 报表标识 */
    private String reportCode;

    /** 表达式验证器 */
    private RuleVerifier ruleVerifier = new RuleVerifier();

    /** 缓存报表标识对应的数据类型代码 */
    private Map<String, String> codeCache = new HashMap<String, String>();

    /** 缓存规则中报表数据 */
    private Map<String, Map<String, List<List<CellDataDTO>>>> dataCache = new HashMap<String, Map<String, List<List<CellDataDTO>>>>();

    /**
     * 获取实例
     * 
     * @return 返回实例
     */
    public static ErrorReportBuilder getInstance() {

        // The instance is created on the first call and returned to every later caller, so
        // cellMap, codeCache and dataCache fill up across all reports built through getInstance.
        if (instance == null) {
            instance = new ErrorReportBuilder();
        }
        return instance;
    }

    /**
     * 初始化默认值处理类
     */
    public ErrorReportBuilder() {

        // 审核数据取数接口
        // 取数接口由 VerifyingContext 提供(getReportDataQuery/getIndicatorService)

        // "时点数据"取数类
        // 时点数据与数值解析由规则执行器本身完成，这里不再单独创建

        // 数值解析类
    }

    /**
     * 构建一个审核结果列表
     * 
     * @param calcRule 计算规则
     * @param rule 表达式指标
     * @param verifiedRuleList 待生成审核错误报告的表达式列表
     * @param calcResultParam 验证中的公用一些储存信息
     * @param verifyEntryParamDTO 每次验证不同的多个参数
     * @param timeResolve 关于年份,时点数据的结果,(key:时点数据表达式结束位置;value:对应的结果 )
     * @return 构建一个审核结果列表
     */
    public List<CwxxDTO> buildReportList(RuleDTO calcRule, Rule rule, List<ExpRule> verifiedRuleList,
            RuleEntryParamDTO calcResultParam, VerifyEntryParamDTO verifyEntryParamDTO, Map<Integer, String> timeResolve) {

        // Grouping must run first: it sets each group's remark and may rewrite location X values,
        // and convertErrors only copies what grouping produced.
        List<ErrorListDTO> errorReportList = this.groupErrors(calcRule, verifiedRuleList, verifyEntryParamDTO, timeResolve);
        List<CwxxDTO> reportList = this.convertErrors(calcRule, rule, errorReportList, calcResultParam,
                verifyEntryParamDTO);
        return reportList;
    }

    /**
     * 把每条规则必须的对象分别处理
     * 
     * @param calcRule 计算规则
     * @param verifiedRuleList 该规则中计算公式待生成审核错误报告的表达式列表
     * @param verifyEntryParamDTO {@link VerifyEntryParamDTO}
     * @param timeResolve 对于有增删行及时点解析后的表达式结果
     * @return 公式规则的结果列表
     */
    private List<ErrorListDTO> groupErrors(RuleDTO calcRule, List<ExpRule> verifiedRuleList,
            VerifyEntryParamDTO verifyEntryParamDTO, Map<Integer, String> timeResolve) {

        List<ErrorListDTO> errors = null;
        ErrorListDTO errorReport = null;
        // With no failed expressions, at most one record is produced. It needs the rule enabled
        // for reportCode and a non-empty timeResolve entry under key 0 (the int autoboxes to an
        // Integer key). Its location list is empty, so buildCwxx later yields no sections.
        if (verifiedRuleList == null || verifiedRuleList.isEmpty()) {
            errors = new ArrayList<ErrorListDTO>();
            try {
                // If the cache check throws, the stack trace is printed and the empty list is
                // returned.
                if (RuleCache.isRuleEnabled(reportCode)) {
                    String es = timeResolve == null ? null : timeResolve.get(0);
                    if (StringUtils.isNotEmpty(es)) {
                        errorReport = new ErrorListDTO();
                        errorReport.setExpectedValue(verifyEntryParamDTO.getCurrCorporationSysCode());
                        errorReport.setTargetField(calcRule.getBbID());
                        errorReport.setErrorCode(calcRule.getGzID());
                        errorReport.setReportName(verifyEntryParamDTO.getCurrentUserData().getUserName());
                        errorReport.setTargetTable(calcRule.getGzytfl());
                        errorReport.setErrorMessage(calcRule.getGzmc());
                        errorReport.setSourceField(calcRule.getCwjb());
                        errorReport.setSourceTable(calcRule.getGjzb());
                        errorReport.setCheckValue(verifyEntryParamDTO.getCurrentProjectID());
                        errorReport.setReportPeriod(calcRule.getZyy());
                        errorReport.setRemark(es);
                        errorReport.setErrorLocations(new ArrayList<ErrorLocationDTO>());
                        errors.add(errorReport);
                    }
                }

            } catch (ThtfException e) {
                e.printStackTrace();
            }
        } else {
            // key holds the end index of the group being filled. Consecutive rules with equal end
            // indices share one ErrorListDTO, and a change closes the previous group. For example,
            // end indices 5,5,9 give two groups holding two and one locations, while 5,9,5 gives
            // three groups.
            int key = -999;
            List<ErrorLocationDTO> errorLocations = null;
            // The first rule's table id becomes the error code of every group here, whereas the
            // empty-list branch uses the rule's gzID.
            String tableId = verifiedRuleList.get(0).getTableId();
            for (int i = 0; i < verifiedRuleList.size(); i++) {
                ExpRule expRule = verifiedRuleList.get(i);
                if (expRule != null) {
                    // Null entries are skipped entirely, so they neither start a group nor add a
                    // location.
                    if (key != expRule.getEndIndex()) {
                        expRule.getEndIndex();
                        if (errorReport != null) {
                            // Closing the previous group only touches the remark when the rule has
                            // explanation text. With timeResolve, the remark is looked up by the
                            // end index of rule i-1, the last member of that group. Otherwise it
                            // is resolved from the text against that group's locations.
                            if (calcRule.getGzsmxx() != null) {
                                if (timeResolve == null) {
                                    errorReport.setRemark(this.resolveExpression(calcRule.getGzsmxx(),
                                            errorReport));
                                } else {
                                    errorReport.setRemark(timeResolve.get(new Integer(verifiedRuleList
                                            .get(i - 1).getEndIndex())));
                                }
                            }

                            if (errors == null) {
                                errors = new ArrayList<ErrorListDTO>();
                            }

                            errors.add(errorReport);
                        }
                        // key is updated before the new group is built, so the timeResolve lookup
                        // below uses this group's end index.
                        key = expRule.getEndIndex();

                        // 每次要初始化
                        errorReport = new ErrorListDTO();
                        // The same header fields are copied from the rule and entry parameters for
                        // every group; only the location list and remark differ between groups.
                        errorReport.setExpectedValue(verifyEntryParamDTO.getCurrCorporationSysCode());
                        errorReport.setTargetField(calcRule.getBbID());
                        errorReport.setErrorCode(tableId);
                        errorReport.setReportName(verifyEntryParamDTO.getCurrentUserData().getUserName());
                        errorReport.setTargetTable(calcRule.getGzytfl());
                        errorReport.setErrorMessage(calcRule.getGzmc());
                        errorReport.setSourceField(calcRule.getCwjb());
                        errorReport.setSourceTable(calcRule.getGjzb());
                        errorReport.setCheckValue(verifyEntryParamDTO.getCurrentProjectID());
                        errorLocations = new ArrayList<ErrorLocationDTO>();
                        errorReport.setErrorLocations(errorLocations);
                        errorReport.setReportPeriod(calcRule.getZyy());
                        // This remark may be replaced when the group is closed; without
                        // explanation text it stays as the timeResolve value.
                        if (timeResolve != null) {
                            errorReport.setRemark(timeResolve.get(key));
                        }

                    }
                    // Each non-null rule adds exactly one location to the group opened most
                    // recently.
                    ErrorLocationDTO errorLocationDTO = toErrorLocation(expRule);
                    errorLocations.add(errorLocationDTO);
                }
            }

            // The final group is closed outside the loop. When timeResolve is given, no close-time
            // lookup runs, so its remark remains the value set when it was opened.
            if (calcRule.getGzsmxx() != null && timeResolve == null) {
                errorReport.setRemark(this.resolveExpression(calcRule.getGzsmxx(), errorReport));
            }

            if (errors == null) {
                errors = new ArrayList<ErrorListDTO>();
            }
            // The final group is appended unconditionally, after all earlier groups, so list order
            // follows first appearance in verifiedRuleList.
            errors.add(errorReport);
        }

        return errors;
    }

    /**
     * 将规则的运算结果转换成最终需要进行返回的结果
     * 
     * @param calcRule 计算规则
     * @param rule {@link Rule}
     * @param errors 返回List<ErrorListDTO>{@link ErrorListDTO}
     * @param calcResultParam {@link RuleEntryParamDTO}
     * @param verifyEntryParamDTO {@link VerifyEntryParamDTO}
     * @return 规则结果
     */
    private List<CwxxDTO> convertErrors(RuleDTO calcRule, Rule rule, List<ErrorListDTO> errors,
            RuleEntryParamDTO calcResultParam, VerifyEntryParamDTO verifyEntryParamDTO) {

        List<CwxxDTO> reportList = new ArrayList<CwxxDTO>();

        // Each error group becomes one CwxxDTO, with the version taken from the rule's third code
        // and the owner department from the entry's rwid.
        if (errors != null) {
            for (int i = 0; i < errors.size(); i++) {
                ErrorListDTO error = errors.get(i);
                CwxxDTO cwxx = buildCwxx(error, calcResultParam, verifyEntryParamDTO);
                cwxx.setVersion(rule.getThirdCode());
                cwxx.setReportCode(calcResultParam.getReportNumber());
                cwxx.setOwnerDept(calcResultParam.getRwid());
                reportList.add(cwxx);
            }
        }

        return reportList;
    }

    /**
     * 将错误的表达式转换为数据写入的最小对象单元
     * 
     * @param verifiedRule {@link ExpRule}
     * @return 规则的错误信息对象
     */
    private ErrorLocationDTO toErrorLocation(ExpRule verifiedRule) {
        // Builds one error location per failed expression. The rule's table id goes to main
        // indicator, its expression to main catalog id, and its formula to main catalog value.
        ErrorLocationDTO error = new ErrorLocationDTO();
        String mainIndicatorId = verifiedRule.getReportId();
        String mainCatalogId = verifiedRule.getExpression();
        String mainCatalogValue = verifiedRule.getValueExpression();

        error.setReportId(mainIndicatorId);
        error.setMainIndicatorId(verifiedRule.getTableId());
        error.setMainCatalogId(mainCatalogId);
        // Y is the value expression, which resolveExpression and findErrorValue look up.
        error.setY(mainCatalogValue);
        // The start index is stored as its decimal string, and findErrorValue matches locations by
        // comparing against the same String form.
        error.setTimePoint(String.valueOf(verifiedRule.getStartIndex()));

        Object value = verifiedRule.getValue();
        // A null computed value is stored as an empty string rather than null.
        error.setErrorContent(value == null ? "" : value.toString());
        // X starts as the table name, or the x point (横轴) when there is none, which the device
        // looks the cell up by. resolveExpression may later overwrite it with a computed value.
        error.setX(StringUtils.defaultIfEmpty(verifiedRule.getTableName(), verifiedRule.getExpression()));
        error.setMainCatalogValue(verifiedRule.getFormula());

        return error;
    }

    /**
     * 取出第一个"{"与第一个"}"之间的内容
     * 
     * @param s 原始数据
     * @return 括号之间的内容
     */
    private String extractBraced(String s) {
        // Takes the text between the first "{" and the first "}". resolveExpression calls this
        // only after checking that a "}" follows the first "{".
        int start = s.indexOf("{");
        int end = s.indexOf("}");
        return s.substring(start + 1, end);
    }

    /**
     * 解析数值替换值
     * 
     * @param errorList 错误信息
     * @param s 原始数据
     * @return 解析后的值
     */
    private String evaluateExpression(ErrorListDTO errorList, String s) {
        // Evaluates the braced part of a remark. The braced text loses its first and last
        // characters: "x{(abc)}y" gives "(abc)" and then "abc". CURRENTY() is replaced with an
        // empty lookup value, and the result is the first verified value as a string. The result
        // is "" when there are no results or the value is null.
        Rule rule = new Rule();
        String braced = extractBraced(s);
        String expressionStr = replaceCurrenty(errorList, braced.substring(1, braced.length() - 1), "");
        rule.setFirstCode(expressionStr);
        // RuleVerifier builds a new runner on each call, so every evaluation starts from fresh
        // runner state.
        VerifyResultDTO resultDTO = ruleVerifier.verify(rule);
        List<ExpRule> resultList = resultDTO.getResultList();
        if (resultList == null || resultList.isEmpty()) {
            return "";
        }
        ExpRule first = resultList.get(0);
        Object value = first.getValue();
        return value == null ? "" : value.toString();
    }

    /**
     * 解析公式给出结果的值:#公式#文字说明
     * 
     * @param remark 需要解析的字符串
     * @param errorList 错误信息
     * @return 返回值
     */
    private String resolveExpression(String remark, ErrorListDTO errorList) {
        // When braces are present, their contents are evaluated once into times. The brace
        // characters are then removed while their contents stay, since StringTokenizer with
        // delimiters "{}" joins the pieces back: "a{b}c" becomes "abc".
        String oldRemark;
        boolean hasBraced;
        String times = "";
        if (remark.indexOf("{") >= 0 && remark.indexOf("}") > remark.indexOf("{")) {
            hasBraced = true;
            times = evaluateExpression(errorList, remark);
            StringTokenizer stk = new StringTokenizer(remark, "{}");
            oldRemark = "";
            while (stk.hasMoreTokens())
                oldRemark = oldRemark + stk.nextToken();
        } else {
            hasBraced = false;
            oldRemark = remark;
        }
        // Pieces at odd positions after splitting on "#" are formulas. "Total#A+B#differs#C#"
        // splits into four pieces, and the double increment picks index 1 "A+B" and index 3 "C".
        // String.split drops trailing empty pieces, so "x#A#" still yields "A".
        String[] expressionList = oldRemark.split("#");
        List<Rule> rules = new ArrayList<Rule>();
        if (expressionList != null && expressionList.length >= 2) {
            rules = new ArrayList<Rule>();
            for (int i = 0; i < expressionList.length - 1; i++) {
                Rule formulaRule = new Rule();
                i++;
                formulaRule.setFirstCode(expressionList[i]);
                rules.add(formulaRule);
            }
        }

        // Each formula is resolved in turn, and its "#formula#" text in the remark is replaced by
        // the result.
        if (rules != null && !rules.isEmpty()) {
            Rule rule;
            String expression;
            String resolved;
            List<ExpRule> results;
            StringBuffer sb;
            String yExpression = "";
            for (int i = 0; i < rules.size(); i++) {
                rule = rules.get(i);
                expression = rule.getFirstCode();
                // times is passed as the cell lookup code, which replaceCurrenty only uses for
                // elements whose expression is "-1".
                resolved = replaceCurrenty(errorList, expression, times);

                // 如果当前的表达式是合法的才进行下一步计算
                if (this.hasBrackets(resolved)) {
                    rule.setFirstCode(resolved);
                    results = ruleVerifier.verify(rule).getResultList();
                    if (results == null || results.size() == 0) {
                        resolved = "";
                    } else {
                        // Every result value is wrapped as "[v]" and a null value as "[空]", so two
                        // results 3 and null give "[3][空]".
                        sb = new StringBuffer();
                        ExpRule r;
                        for (int j = 0; j < results.size(); j++) {
                            r = results.get(j);
                            sb.append("[");
                            if (r.getValue() != null) {
                                sb.append(r.getValue().toString());
                            } else {
                                sb.append("空");
                            }
                            sb.append("]");
                            // Only with braces is yExpression taken, and it keeps the value
                            // expression of the last result.
                            yExpression = hasBraced ? r.getValueExpression() : yExpression;
                        }
                        resolved = sb.toString();

                        // 找出Y与表达式一致的错误对象，并将括号内计算出的值写入
                        if (hasBraced) {
                            List<ErrorLocationDTO> errorLocations = errorList.getErrorLocations();
                            int elSize = errorLocations.size();
                            ErrorLocationDTO el;
                            for (int k = 0; k < elSize; k++) {
                                el = errorLocations.get(k);
                                if (yExpression.equals(el.getY())) {
                                    el.setX(times);
                                }
                            }
                        }
                    }
                } else {
                    // When the resolved text is not bracketed, every location in the group gets it
                    // as X. A later formula in the same remark can overwrite X again.
                    List<ErrorLocationDTO> errs = errorList.getErrorLocations();
                    int locationCount = errs.size();
                    for (int k = 0; k < locationCount; k++) {
                        ErrorLocationDTO el = errs.get(k);
                        el.setX(resolved);
                    }
                }
                // 将对应的表达式进行以表达计算值进行替换,并消除两边的空格
                oldRemark = TextUtil.replaceTimes(oldRemark, new StringBuffer("#").append(expression)
                        .append("#").toString(), resolved.trim(), 1);
            }
        }
        return oldRemark;
    }

    /**
     * 判断字符串中是否同时含有"["和"]"的字符
     * 
     * @param s 原字符串
     * @return 返回是否同时含有"["和"]"的字符
     */
    private boolean hasBrackets(String s) {
        // Checks only that each bracket character is present somewhere, not their order or
        // pairing.
        return s.indexOf("[") != -1 && s.indexOf("]") != -1;
    }

    /**
     * 替换表达式中的CURRENTY()
     * 
     * @param errorList 错误信息
     * @param formulaExpression 公式表达式
     * @param xValue 用于查找单元格的值
     * @return 返回替换好的公式表达式
     */
    private String replaceCurrenty(ErrorListDTO errorList, String formulaExpression, String xValue) {
        // Each parsed element whose value expression is CURRENTY() is replaced by the Y of the
        // matching error location. The regex-escaped replaceFirst swaps the first remaining
        // literal "CURRENTY()" per element.
        List<ExpRule> rules = RuleExpressionParser.parseRuleList(formulaExpression);

        if (rules != null) {
            ExpRule r;
            for (int i = 0; i < rules.size(); i++) {
                r = rules.get(i);
                if ("CURRENTY()".equals(r.getValueExpression())) {
                    String result = this.findErrorValue(errorList, r.getReportId(), r.getStartIndex());

                    // 进行特殊的处理
                    if ("-1".equals(r.getExpression())) {
                        return this.lookupCellValue(result, xValue);
                    }
                    if (formulaExpression == null) {
                        System.err.println("当前规则id" + r.getTableId() + "所对应的表达式为null");
                        formulaExpression = "";
                    }

                    // A null Y leaves that CURRENTY() in the text and only prints a message.
                    if (result != null) {
                        formulaExpression = formulaExpression.replaceFirst("CURRENTY\\(\\)", result);
                    } else {
                        System.err.println("从当前规则id" + r.getTableId() + "所获得的yPoint的值为null");
                    }

                }
            }
        }
        return formulaExpression;
    }

    /**
     * 查找指标名称,取不到时按单元格代码查找对应值
     * 
     * @param expVal 表达式
     * @param value 单元格代码
     * @return String 最终值
     */
    private String lookupCellValue(String expVal, String value) {
        // Tries the indicator name first. If that is null or empty, it finds the code cell for
        // value and maps the cell's display value to a code map, then reads the entry for its unit
        // name. It returns "" whenever any step finds nothing.
        CellDataDTO cell = null;

        String result = this.findZbzwName(expVal);
        if (result == null || result.equals("")) {
            cell = findCellByCode(value);
            if (cell == null) {
                result = "";
            } else {
                String displayValue = cell.getDisplayValue();
                String unitName = cell.getUnitName();

                Map<String, String> codeMap = this.cellMap.get(displayValue);
                if (codeMap == null) {
                    try {
                        // A null code map is cached as an empty map, so the same display value is
                        // not queried again. If the call throws, nothing is cached, codeMap stays
                        // null and the result is "".
                        codeMap = this.verifyParams.getVerifyingContext().getIndicatorService().getCodeMap(displayValue);
                        // 无结果时缓存空映射
                        if (codeMap == null) {
                            this.cellMap.put(displayValue, new HashMap<String, String>());
                        } else {
                            this.cellMap.put(displayValue, codeMap);
                        }
                    } catch (ThtfException e) {
                        e.printStackTrace();
                    }
                }

                // 若单元格对应的map不存在或空则
                if ((codeMap == null || codeMap.isEmpty())) {
                    result = "";
                }
                // 从m取到值
                else {
                    result = codeMap.get(unitName);
                    if (result == null) {
                        result = "";
                    }
                }
            }
        }
        return result;
    }

    /**
     * 构造查询报表数据所需参数
     * 
     * @return 构造查询报表数据所需参数
     */
    private QueryReportDataParamsDTO buildQueryParams() {
        // The local names differ from the setters they feed: link URL goes to report year and
        // report name to report period. Read the setter calls for the real mapping.
        String indicatorId = viewData.getLevel();
        String indicatorCode = viewData.getHeaderText();
        String regionCode = viewData.getReportCode();
        String reportPeriod = viewData.getLinkUrl();
        String unitCode = viewData.getReportName();

        QueryReportDataParamsDTO params = new QueryReportDataParamsDTO();
        // 表id号
        params.setReportId(indicatorId);
        params.setReportPeriod(unitCode);
        params.setIndicatorCode(indicatorCode);
        params.setRegionCode(regionCode);
        params.setReportYear(reportPeriod);
        // The data type code is cached per level value. If the lookup throws, nothing is cached,
        // the code stays unset and the next call queries again.
        if (codeCache.containsKey(indicatorId)) {
            params.setDataTypeCode(codeCache.get(indicatorId));
        } else {
            try {
                String dataTypeCode = this.verifyParams.getVerifyingContext().getIndicatorService()
                        .getDataTypeCode(indicatorId);
                codeCache.put(indicatorId, dataTypeCode);
                params.setDataTypeCode(dataTypeCode);
            } catch (ThtfException e) {
                e.printStackTrace();
            }
        }
        params.setUserData(this.verifyParams.getUserData());
        // The verifying id comes from the first listed view whose header text, report code, link
        // URL and report name all equal the current view's.
        List<ViewDataDTO> viewDataList = this.verifyParams.getViewDataList();
        if (viewDataList != null && viewDataList.size() > 0) {
            Iterator<ViewDataDTO> iter = viewDataList.iterator();
            ViewDataDTO candidate = null;
            while (iter.hasNext()) {
                candidate = iter.next();
                if (indicatorCode.equals(candidate.getHeaderText())
                        && regionCode.equals(candidate.getReportCode())
                        && reportPeriod.equals(candidate.getLinkUrl())
                        && unitCode.equals(candidate.getReportName())) {
                    params.setVerifyingId(candidate.getSheetKey());
                    break;
                }
            }
        }

        // The unit code falls back to the header text when the link URL is "-999" or empty. This
        // is the same test as TextUtil.isValid, except that null is not covered.
        if ("-999".equals(reportPeriod) || "".equals(reportPeriod)) {
            params.setUnitCode(indicatorCode);
        } else {
            params.setUnitCode(reportPeriod);
        }

        return params;
    }

    /**
     * 构造当前验证相关信息
     * 
     * @return 构造当前验证相关信息
     */
    private CurrentVerifyingInfoDTO buildVerifyingInfo() {
        // Carries only the task id, as verifying name, and the rule from the verifying parameters.
        CurrentVerifyingInfoDTO info = new CurrentVerifyingInfoDTO();

        info.setVerifyingName(this.verifyParams.getTaskId());
        info.setRule(this.verifyParams.getRule());

        return info;
    }

    /**
     * 取报表数据
     * 
     * @return 取报表数据集
     */
    private Map<String, List<List<CellDataDTO>>> loadReportData() {
        // The cache key joins level, header text, link URL and report name with "_", so views that
        // differ only in report code share one cached grid.
        String reportKey = new StringBuffer(viewData.getLevel()).append("_").append(
                viewData.getHeaderText()).append("_").append(viewData.getLinkUrl()).append("_").append(
                viewData.getReportName()).toString();

        Map<String, List<List<CellDataDTO>>> gridMap;
        if (dataCache.containsKey(reportKey)) {
            gridMap = dataCache.get(reportKey);
        } else {
            QueryReportDataParamsDTO queryParams = this.buildQueryParams();
            CurrentVerifyingInfoDTO verifyInfo = this.buildVerifyingInfo();

            try {
                // This local viewData is separate from the field, so the loaded grid goes only
                // into dataCache and the field's grid map stays as it was.
                ViewDataDTO viewData = this.verifyParams.getVerifyingContext().getReportDataQuery()
                        .queryViewData(queryParams, verifyInfo, 0);
                gridMap = viewData.getGridMap();
                dataCache.put(reportKey, gridMap);
                gridMap = viewData.getGridMap();
            } catch (ThtfException e) {
                // On failure null is returned and nothing is cached, so the next lookup queries
                // again.
                e.printStackTrace();
                gridMap = null;
            }
        }
        return gridMap;
    }

    /**
     * 取单元格数据
     * 
     * @param code 值
     * @return 单元格
     */
    private CellDataDTO findCellByCode(String code) {
        // A null or empty code finds no cell without touching the grid data.
        if (code == null || "".equals(code)) {
            return null;
        }
        CellDataDTO codeCell;
        // The view's own grid map is used when present; loaded, cached report data is used only
        // when it is null.
        Map<String, List<List<CellDataDTO>>> tabs = viewData.getGridMap();
        if (tabs == null) {
            tabs = this.loadReportData();
        }
        if (tabs == null) {
            codeCell = null;
        } else {
            // In each tab, the first row whose first cell has the code as unit name is collected.
            // Rows from several tabs are gathered in the map's iteration order, and the first cell
            // with format code "CODE" among them is returned.
            List<CellDataDTO> cells = new ArrayList<CellDataDTO>();
            for (String tabKey : tabs.keySet()) {
                List<List<CellDataDTO>> rows = tabs.get(tabKey);
                if (rows == null || rows.isEmpty()) {
                    continue;
                }
                List<CellDataDTO> row;
                int rowsize = rows.size();
                CellDataDTO cell;
                for (int i = 0; i < rowsize; i++) {
                    row = rows.get(i);
                    if (row == null || row.isEmpty()) {
                        continue;
                    }
                    cell = row.get(0);
                    if (cell == null) {
                        continue;
                    }
                    // 匹配主码一致
                    if (code.equals(cell.getUnitName())) {
                        cells.addAll(row);
                        break;
                    }
                }
            }
            int size = cells.size();
            for (int i = 0; i < size; i++) {
                codeCell = cells.get(i);
                // 取出本行主码
                if (codeCell != null && "CODE".equals(codeCell.getFormatCode())) {
                    return codeCell;
                }
            }
            codeCell = null;
        }
        return codeCell;
    }

    /**
     * 查找指标名称
     * 
     * @param expression 表达式
     * @return 最终值
     */
    private String findZbzwName(String expression) {
        // If the service throws, the map stays empty, and ZBZWM then reads as null, which
        // lookupCellValue treats like "".
        Map<String, String> zb = new HashMap<String, String>();
        try {
            zb = this.verifyParams.getVerifyingContext().getIndicatorService().getIndicatorInfo(reportCode,
                    expression);
        } catch (ThtfException e) {
            e.printStackTrace();
        }
        String name;
        if (zb == null) {
            return "";
        }
        String mlid1 = zb.get("MLID1");
        String mlxdm1 = zb.get("MLXDM1");
        // The name is blanked only when MLID1 is not "-1" while MLXDM1 is "-1"; in every other
        // case ZBZWM is returned, possibly null.
        if (!"-1".equals(mlid1) && "-1".equals(mlxdm1)) {
            name = "";
        } else {
            name = zb.get("ZBZWM");
        }
        return name;
    }

    /**
     * 获取错误的id对象取Y的值
     * 
     * @param error 错误信息
     * @param reportId 报表id
     * @param startIdx 错误表达式的开始索引。
     * @return 若取不到值,则返回null
     */
    private String findErrorValue(ErrorListDTO error, String reportId, int startIdx) {
        // Returns the Y of the first location matching both report id and start index whose Y is
        // non-empty and parses to a non-negative int. For example, a Y of "-3" is skipped while
        // "7" is returned. Y is parsed with Integer.parseInt, so a non-numeric Y throws
        // NumberFormatException here.
        String result = null;
        List<ErrorLocationDTO> locations = error.getErrorLocations();
        if (locations != null && !locations.isEmpty()) {
            int size = locations.size();
            ErrorLocationDTO location;
            String yValue;
            for (int i = 0; i < size; i++) {
                location = locations.get(i);
                if (location.getReportId().equals(reportId)
                        && location.getTimePoint().equals(new Integer(startIdx).toString())) {
                    yValue = location.getY();
                    if (StringUtils.isEmpty(yValue) || Integer.parseInt(yValue) < 0) {
                        continue;
                    } else {
                        result = yValue;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 填充审核结果对象
     * 
     * @param errInfo 报告对象
     * @param calcResultParam 验证多个报表的查询条件
     * @param calcParams 验证时最基本的查询条件
     * @return 规则对象
     */
    private CwxxDTO buildCwxx(ErrorListDTO errInfo, RuleEntryParamDTO calcResultParam,
            VerifyEntryParamDTO calcParams) {
        // Copies group header fields and call parameters into the result. The source field fills
        // both attachment and period, and the remark resolved during grouping becomes the org
        // type.
        CwxxDTO cwxx = new CwxxDTO();
        cwxx.setSequence(errInfo.getReportPeriod());
        cwxx.setCategory(calcResultParam.getReportPeriod());
        cwxx.setReportCode(calcResultParam.getReportNumber());
        cwxx.setTypeCode(calcResultParam.getReportName());
        cwxx.setScope(calcResultParam.getCorporationSysCode());
        cwxx.setCheckStatus(errInfo.getTargetField());
        cwxx.setDeadline(errInfo.getCheckValue());
        cwxx.setAttachment(errInfo.getSourceField());
        cwxx.setOrgType(errInfo.getRemark());
        cwxx.setFormula(errInfo.getErrorCode());
        cwxx.setSubmitter(calcParams.getCurrentUserData().getUserId());
        cwxx.setRegionName(errInfo.getReportName());
        cwxx.setCreateTime(new Date());
        cwxx.setCatalogCode("1");
        cwxx.setOrgCode(errInfo.getTargetTable());
        cwxx.setPeriod(errInfo.getSourceField());

        List<CwdwDTO> sections = new ArrayList<CwdwDTO>();
        boolean hasValue = false;
        List<ErrorLocationDTO> locationList = errInfo.getErrorLocations();
        // Only locations whose report id equals the group's target field, the rule's bbID, become
        // sections. The first such location with a non-empty source code also supplies extra5 and
        // extra6.
        for (int i = 0; i < locationList.size(); i++) {
            CwdwDTO section = new CwdwDTO();
            ErrorLocationDTO location = locationList.get(i);
            if (errInfo.getTargetField().equals(location.getReportId())) {
                if (!hasValue && StringUtils.isNotEmpty(location.getSourceCode())) {
                    cwxx.setExtra5(location.getRemark());
                    cwxx.setExtra6(location.getSourceCode());
                    hasValue = true;
                }

                boolean flag = true;

                String yPoint = location.getTimePoint();

                // 时点为"0"或"1"时直接填充,否则仅当时点与当前报告期去掉末两位后相同时才填充
                if (!"0".equals(yPoint) && !"1".equals(yPoint)) {

                    flag = false;
                    if (yPoint.length() >= 6) {
                        String reportPeriod = calcResultParam.getReportPeriod();
                        reportPeriod = reportPeriod.substring(0, reportPeriod.length() - 2);
                        if (yPoint.equals(reportPeriod)) {
                            flag = true;
                        }
                    }
                }

                if (flag) {
                    // 填充审核错误信息所对应的具体单元对象
                    copyLocation(section, location);
                    sections.add(section);
                }

            }
        }
        cwxx.setSections(sections);
        return cwxx;

    }

    /**
     * 将错误定位对象中的信息转换为明细信息
     * 
     * @param section {@link CwdwDTO}
     * @param location {@link ErrorLocationDTO}
     */
    private void copyLocation(CwdwDTO section, ErrorLocationDTO location) {
        // A field-for-field copy, so each section carries X as it stands after resolveExpression
        // may have rewritten it.
        section.setErrorContent(location.getErrorContent());
        section.setReportId(location.getReportId());
        section.setSideIndicatorId(location.getSideIndicatorId());
        section.setSideCatalogId(location.getSideCatalogId());
        section.setSideCatalogValue(location.getSideCatalogValue());
        section.setMainIndicatorId(location.getMainIndicatorId());
        section.setMainCatalogId(location.getMainCatalogId());
        section.setMainCatalogValue(location.getMainCatalogValue());
        section.setX(location.getX());
        section.setY(location.getY());
        section.setTimePoint(location.getTimePoint());
        section.setRemark(location.getRemark());
        section.setSourceCode(location.getSourceCode());

    }

}
