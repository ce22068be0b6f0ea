/*
 * Carries one expression found inside a verification rule: where it sits in the rule text, the
 * report, catalog and indicator it points at, its X and Y point selections, and flags for the
 * special functions it contains. getReplaceValueExpression turns these fields into a lookup string
 * on first use and caches it. getReplaceParamValue caches a placeholder built from the rule ID in
 * the same way. Both should therefore be read only after the fields they depend on are set. clone
 * makes a shallow copy, and toString lists the main fields as readable text.
 */
package com.jalroria.branefen.verify.runtime.model;

import org.apache.commons.lang3.StringUtils;
import fel.rule.VerifyConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表达式数据结构对象
 */
public class ExpressionDTO implements Serializable,Cloneable {
	/**
	 * Fixed so that serialized instances stay readable while the field layout remains compatible.
	 */
	private static final long serialVersionUID = -2116155106901244033L;
	/** 报表ID*/
	private String tableId;
	/** 规则ID*/
	private String ruleId;
	/** 报表ID*/
	private String reportId;
	/** 任务ID*/
	private String rwid;
	/** 编号 */
	private String bh;
	/** 批号 */
	private int fqh;
	/** 勾稽结果 */
	private String gljg;
	/** 表达式(函数value替换后的表达式) */
	private String ruleExpression;
	/** 开始位置索引 */
	private int startIndex;
	/** 结束位置索引 */
	private int endIndex;
	/** 值表达式 */
	private String valueExpression;
	/** 报告期时点*/
	private String point = VerifyConstants.code0;
	/** 目录ID*/
	private String mlid;
	/**指标代码*/
	private String code;
	/**有错误时报出的错误索引位*/
	private int errorIndex;
	/** 表达式的坐标 */
	private String xPoint;
	/**
	 * yPoint may be yesFlag followed by 1 or 2 and empty parens, the text CURRENTY(), or any other
	 * text. getReplaceValueExpression rewrites the first three forms and copies the rest
	 * unchanged.
	 */
	private String yPoint;
	//点号的集合
	private List<String> xPointYesList = new ArrayList<String>();
	/**
	 * The yes and no lists for each axis are rendered by the private replaceValueExpression
	 * helper, and the no lists get noFlag. All lists start empty, so the isEmpty checks hold until
	 * a setter passes null.
	 */
	private List<String> xPointNoList = new ArrayList<String>();
	private List<String> yPointYesList= new ArrayList<String>();
	private List<String> yPointNoList = new ArrayList<String>();
	private List<String> pointList = new ArrayList<String>();
	/**表达式是否含有CURRENTY()当前时点*/
	private boolean currentyFlag = false;
	/**当前目录ID集合*/
	private List<String> currentCatalogIdList = new ArrayList<String>();
	/**特殊函数类别：普通函数或特殊函数*/
	private String specialFunctionType = VerifyConstants.statusValue1;
	/** 是否为SUM公式 */
	private boolean sumFormulaFlag = false;
	/** 是否有countif */
	private boolean countifFlag = false;
	/** 是否有rk_compare1 */
	private boolean rkCompare1Flag = false;
	/** 是否有comparemulu */
	private boolean comparemuluFlag = false;
	/** comparemulu结束 */
	private boolean comparemuluEndFlag = false;
	/** compare_project */
	private boolean compareProjectFlag = false;
	/** compare_project结束*/
	private boolean compareProjectEndFlag = false;
	/** shcx_compare_jyzt2 */
	private boolean shcxCompareJyzt2Flg = false;
	/** P1() */	
	private boolean p1Flag = false;
	/** P2()*/	
	private boolean p2Flag = false;
	/** INDEXESTIMESERIES */	
	private boolean indexestimeseriesFlag = false;
	/** 是否有SUMCM。*/
	private boolean sumcmFlag = false;
	/** 是否有SUMIF。*/
	private boolean sumifFlag = false;
	/** 是否有repeat。*/
	private boolean repeatFlag = false;
	/** 是否有ywComparerow。*/
	private boolean ywComparerowFlag = false;
	/** 是否有booleanComparerow。*/
	private boolean booleanComparerowFlag = false;
	/** 是否有booleanOrComparerow。*/
	private boolean booleanOrComparerowFlag = false;
	
	/**没有指定区域行列参数的标识 */
	private boolean noValueMethodFlag = false;
	
	/** 是否为CW验证类型，否则为ZS。*/
	private boolean errorRuleFlag = false;
	
	/** 规则是否被锁。*/
	private boolean lockRuleExpressionFlag = false;
	/** 用于表示是锁定公式还是锁定列或行*/
	private String lockAllColOrRow;
	
	
	/** 表名集合 */
	private List<String> tableNameList = new ArrayList<String>();
	/** 表类型 */
	private Map<String,String> tableTypeMap = new HashMap<String,String>();
	/** 列名集合 */
	private Map<String,List<String>> columnNameListMap = new HashMap<String,List<String>>();
	/** 列类型集合 */
	private Map<String,List<String>> columnTypeListMap = new HashMap<String,List<String>>();
	/** 跨报告期类型 */
	private String strideBgqType;
	//跨报告期点号
	private String  strideBgqValue = "null";
	/**替换后的值表达式*/
	private String replaceValueExpression;
	/**参数占位符，形如 _规则ID序号CW_ 或 _规则ID序号ZS_ */
	private String replaceParamValue;
	// 表达式类型
	private String expressionType;
	// 类型值
	private String expressionTypeValue;
	/** 赋值单元格的值 */
	private String voluationCellValue;
	/**是否为SHCX_TIME_COMPARE函数 */
	private boolean shcxTimeCompareFlag = false;
	/**是否为SHCX_TIME_COMPARE1函数 */
	private boolean shcxTimeCompare1Flag = false;
	/**是否为shcxCompare函数*/
	private boolean shcxCompareFlag = false;
	/**跳转规则的特殊函数*/
	private String jumpRuleSpecialFun;
	
	/**
	 * 获取报表ID
	 * @return
	 * String
	 */
	public String getTableId() {
		return tableId;
	}

	/**
	 * 设置报表ID
	 * @param tableId void
	 */
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	/**
	 * 获取规则ID
	 * @return
	 * String
	 */
	public String getRuleId() {
		return ruleId;
	}

	/**
	 * 设置规则ID
	 * @param ruleId void
	 */
	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	/**
	 * 获取报表ID
	 * @return
	 * String
	 */
	public String getReportId() {
		return reportId;
	}

	/**
	 * 设置报表ID
	 * @param reportId void
	 */
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	/**
	 * 获取任务ID
	 * 
	 * @return String
	 */
	public String getRwid() {
		return rwid;
	}

	/**
	 * 设置任务ID
	 * 
	 * @param rwid
	 *            void
	 */
	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	/**
	 * 获取编号
	 * 
	 * @return String
	 */
	public String getBh() {
		return bh;
	}

	/**
	 * 设置编号
	 * 
	 * @param bh
	 *            void
	 */
	public void setBh(String bh) {
		this.bh = bh;
	}

	/**
	 * 获取批号
	 * 
	 * @return int
	 */
	public int getFqh() {
		return fqh;
	}

	/**
	 * 设置批号
	 * 
	 * @param fqh
	 *            void
	 */
	public void setFqh(int fqh) {
		this.fqh = fqh;
	}

	/**
	 * 获取表达式勾稽结果
	 * 
	 * @return String
	 */
	public String getGljg() {
		return gljg;
	}

	/**
	 * 设置表达式勾稽结果
	 * 
	 * @param gljg
	 *            void
	 */
	public void setGljg(String gljg) {
		this.gljg = gljg;
	}

	/**
	 * 获取表达式(函数value替换后的表达式)
	 * 
	 * @return String
	 */
	public String getRuleExpression() {
		return ruleExpression;
	}

	/**
	 * 设置表达式(函数value替换后的表达式)
	 * 
	 * @param ruleExpression
	 *            void
	 */
	public void setRuleExpression(String ruleExpression) {
		this.ruleExpression = ruleExpression;
	}

	/**
	 * 获取开始位置索引
	 * 
	 * @return int
	 */
	public int getStartIndex() {
		return startIndex;
	}

	/**
	 * 设置开始位置索引
	 * 
	 * @param startIndex
	 *            void
	 */
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * 获取结束位置索引
	 * 
	 * @return int
	 */
	public int getEndIndex() {
		return endIndex;
	}

	/**
	 * 设置结束位置索引
	 * 
	 * @param endIndex
	 *            void
	 */
	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	/**
	 * 获取值表达式
	 * 
	 * @return String
	 */
	public String getValueExpression() {
		return valueExpression;
	}

	/**
	 * 设置值表达式
	 * 
	 * @param valueExpression
	 *            void
	 */
	public void setValueExpression(String valueExpression) {
		this.valueExpression = valueExpression;
	}

	/**
	 * Starts as VerifyConstants.code0 rather than null. point is not part of the built expression;
	 * in this class only toString shows it.
	 */
	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	/**
	 * 获取目录ID
	 * 
	 * @return String
	 */
	public String getMlid() {
		return mlid;
	}

	/**
	 * 设置目录ID
	 * 
	 * @param mlid
	 *            void
	 */
	public void setMlid(String mlid) {
		// mlid reaches the built expression only when yPoint is empty and currentyFlag is false.
		this.mlid = mlid;
	}

	/**
	 * 指标代码
	 * 
	 * @return
	 * String
	 */
	public String getCode() {
		return code;
	}

	/** 指标代码
	 * void
	 */
	public void setCode(String code) {
		// code is written only together with mlid, after commaSeparator. A code without mlid is
		// ignored by the builder.
		this.code = code;
	}

	/**
	 * 获取x坐标值
	 * 
	 * @return String
	 */
	public String getxPoint() {
		return xPoint;
	}

	/**
	 * 设置x坐标值
	 * 
	 * @param xPoint
	 *            void
	 */
	public void setxPoint(String xPoint) {
		// xPoint is appended unchanged right after doubleBangMarker and before the X lists. An
		// empty or null value adds nothing.
		this.xPoint = xPoint;
	}

	/**
	 * 获取y坐标值
	 * 
	 * @return String
	 */
	public String getyPoint() {
		return yPoint;
	}

	/**
	 * 设置y坐标值
	 * 
	 * @param yPoint
	 *            void
	 */
	public void setyPoint(String yPoint) {
		this.yPoint = yPoint;
	}

	/**
	 * Returns the live list. Changes made before the expression is first built affect the result;
	 * the cached string ignores changes made after that.
	 */
	public List<String> getxPointYesList() {
		return xPointYesList;
	}

	/**
	 * Stores the caller's list itself, not a copy. Passing null makes getReplaceValueExpression
	 * fail on its isEmpty check unless the expression is already cached.
	 */
	public void setxPointYesList(List<String> xPointYesList) {
		this.xPointYesList = xPointYesList;
	}

	public List<String> getxPointNoList() {
		return xPointNoList;
	}

	public void setxPointNoList(List<String> xPointNoList) {
		this.xPointNoList = xPointNoList;
	}

	public List<String> getyPointYesList() {
		return yPointYesList;
	}

	public void setyPointYesList(List<String> yPointYesList) {
		this.yPointYesList = yPointYesList;
	}

	public List<String> getyPointNoList() {
		return yPointNoList;
	}

	public void setyPointNoList(List<String> yPointNoList) {
		this.yPointNoList = yPointNoList;
	}

	public List<String> getPointList() {
		return pointList;
	}

	public void setPointList(List<String> pointList) {
		this.pointList = pointList;
	}

	/**
	 * When yPoint is empty, this flag makes the builder write a Y part ending in CURRENTY, with
	 * backslashString before each paren. It takes precedence over mlid and code.
	 */
	public boolean isCurrentyFlag() {
		return currentyFlag;
	}

	public void setCurrentyFlag(boolean currentyFlag) {
		this.currentyFlag = currentyFlag;
	}

	public List<String> getCurrentCatalogIdList() {
		return currentCatalogIdList;
	}

	public void setCurrentCatalogIdList(List<String> currentCatalogIdList) {
		this.currentCatalogIdList = currentCatalogIdList;
	}

	/**
	 * Defaults to statusValue1, which the builder treats as the normal-function form. statusValue2
	 * and statusValue3 copy valueExpression instead, and any other value leaves the result empty.
	 */
	public String getSpecialFunctionType() {
		return specialFunctionType;
	}

	public void setSpecialFunctionType(String specialFunctionType) {
		this.specialFunctionType = specialFunctionType;
	}

	/**
	 * In this class the name is read only by toString, and only when the type equals statusValue2.
	 */
	public String getSpecialFunctionName() {
		return specialFunctionName;
	}

	public void setSpecialFunctionName(String specialFunctionName) {
		this.specialFunctionName = specialFunctionName;
	}

	/** 特殊函数名 */
	private String specialFunctionName;

	public int getErrorIndex() {
		return errorIndex;
	}

	public void setErrorIndex(int errorIndex) {
		this.errorIndex = errorIndex;
	}

	public boolean isSumFormulaFlag() {
		return sumFormulaFlag;
	}

	public void setSumFormulaFlag(boolean sumFormulaFlag) {
		this.sumFormulaFlag = sumFormulaFlag;
	}

	/**
	 * 判断是否包含值为null的方法的标识
	 * @return
	 * boolean
	 */
	public boolean isNoValueMethodFlag() {
		return noValueMethodFlag;
	}

	/**
	 * 设置值为null的方法
	 * @param noValueMethodFlag void
	 */
	public void setNoValueMethodFlag(boolean noValueMethodFlag) {
		this.noValueMethodFlag = noValueMethodFlag;
	}
	
	public boolean isErrorRuleFlag() {
		return errorRuleFlag;
	}

	/**
	 * Chooses the CW or ZS suffix in getReplaceParamValue(int). Changing it after the placeholder
	 * is cached does not alter the cached value.
	 */
	public void setErrorRuleFlag(boolean errorRuleFlag) {
		this.errorRuleFlag = errorRuleFlag;
	}
	/**
	 * 获取是否有countif标识
	 * @return
	 * boolean
	 */
	public boolean isCountifFlag() {
		return countifFlag;
	}

	public void setCountifFlag(boolean countifFlag) {
		this.countifFlag = countifFlag;
	}
	
	/**
	 * 获取是否有rk_compare1标识
	 * @return
	 * boolean
	 */
	public boolean isRkCompare1Flag() {
		return rkCompare1Flag;
	}

	public void setRkCompare1Flag(boolean rkCompare1Flag) {
		this.rkCompare1Flag = rkCompare1Flag;
	}

	/**
	 * 获取是否有comparemulu标识
	 * @return
	 * boolean
	 */
	public boolean isComparemuluFlag() {
		return comparemuluFlag;
	}

	public void setComparemuluFlag(boolean comparemuluFlag) {
		this.comparemuluFlag = comparemuluFlag;
	}

	public boolean isComparemuluEndFlag() {
		return comparemuluEndFlag;
	}

	public void setComparemuluEndFlag(boolean comparemuluEndFlag) {
		this.comparemuluEndFlag = comparemuluEndFlag;
	}
	
	/**
	 * 获取是否有compare_project标识
	 * @return
	 * boolean
	 */
	public boolean isCompareProjectFlag() {
		return compareProjectFlag;
	}

	public void setCompareProjectFlag(boolean compareProjectFlag) {
		this.compareProjectFlag = compareProjectFlag;
	}

	public boolean isCompareProjectEndFlag() {
		return compareProjectEndFlag;
	}

	public void setCompareProjectEndFlag(boolean compareProjectEndFlag) {
		this.compareProjectEndFlag = compareProjectEndFlag;
	}
	
	public boolean isP1Flag() {
		return p1Flag;
	}

	public void setP1Flag(boolean p1Flag) {
		this.p1Flag = p1Flag;
	}
	
	public boolean isP2Flag() {
		return p2Flag;
	}

	public void setP2Flag(boolean p2Flag) {
		this.p2Flag = p2Flag;
	}

	public boolean isIndexestimeseriesFlag() {
		return indexestimeseriesFlag;
	}

	public void setIndexestimeseriesFlag(boolean indexestimeseriesFlag) {
		this.indexestimeseriesFlag = indexestimeseriesFlag;
	}
	
	/**
	 * toString leaves out the sumcm, sumif, repeat, p1, p2, compareProject, sumFormula and
	 * comparerow-style flags, so its output does not show them.
	 */
	public boolean isSumcmFlag() {
		return sumcmFlag;
	}

	public void setSumcmFlag(boolean sumcmFlag) {
		this.sumcmFlag = sumcmFlag;
	}
	
	public boolean isSumifFlag() {
		return sumifFlag;
	}

	public void setSumifFlag(boolean sumifFlag) {
		this.sumifFlag = sumifFlag;
	}

	public boolean isRepeatFlag() {
		return repeatFlag;
	}

	public void setRepeatFlag(boolean repeatFlag) {
		this.repeatFlag = repeatFlag;
	}

	public boolean isYwComparerowFlag() {
		return ywComparerowFlag;
	}

	public void setYwComparerowFlag(boolean ywComparerowFlag) {
		this.ywComparerowFlag = ywComparerowFlag;
	}
	
	public boolean isBooleanComparerowFlag() {
		return booleanComparerowFlag;
	}

	public void setBooleanComparerowFlag(boolean booleanComparerowFlag) {
		this.booleanComparerowFlag = booleanComparerowFlag;
	}
	
	public boolean isBooleanOrComparerowFlag() {
		return booleanOrComparerowFlag;
	}

	public void setBooleanOrComparerowFlag(boolean booleanOrComparerowFlag) {
		this.booleanOrComparerowFlag = booleanOrComparerowFlag;
	}
	
	public boolean isLockRuleExpressionFlag() {
		return lockRuleExpressionFlag;
	}

	public void setLockRuleExpressionFlag(boolean lockRuleExpressionFlag) {
		this.lockRuleExpressionFlag = lockRuleExpressionFlag;
	}
	
	public List<String> getTableNameList() {
		return tableNameList;
	}

	public void setTableNameList(List<String> tableNameList) {
		this.tableNameList = tableNameList;
	}
	
	/**
	 * The table and column maps are stored and returned by reference, and clone shares them with
	 * the copy.
	 */
	public Map<String, String> getTableTypeMap() {
		return tableTypeMap;
	}

	public void setTableTypeMap(Map<String, String> tableTypeMap) {
		this.tableTypeMap = tableTypeMap;
	}
	
	public Map<String, List<String>> getColumnNameListMap() {
		return columnNameListMap;
	}

	public void setColumnNameListMap(Map<String, List<String>> columnNameListMap) {
		this.columnNameListMap = columnNameListMap;
	}

	public Map<String, List<String>> getColumnTypeListMap() {
		return columnTypeListMap;
	}

	public void setColumnTypeListMap(Map<String, List<String>> columnTypeListMap) {
		this.columnTypeListMap = columnTypeListMap;
	}

	public String getStrideBgqType() {
		return strideBgqType;
	}

	public void setStrideBgqType(String strideBgqType) {
		this.strideBgqType = strideBgqType;
	}

	/**
	 * Defaults to the four-letter string null, not a null reference. A fresh instance therefore
	 * fails a null check on this value, and StringUtils.isEmpty treats it as non-empty.
	 */
	public String getStrideBgqValue() {
		return strideBgqValue;
	}

	public void setStrideBgqValue(String strideBgqValue) {
		this.strideBgqValue = strideBgqValue;
	}

	/**
	 * After a non-empty result is built, later calls return the same string even if points, lists
	 * or the report ID change. Call setReplaceValueExpression with null to force a rebuild from
	 * the current fields.
	 */
	public String getReplaceValueExpression() {
		// 尚未生成时按函数类别拼接
		if (StringUtils.isEmpty(replaceValueExpression)) {
			StringBuffer buffer = new StringBuffer();

			// 普通函数
			if (VerifyConstants.statusValue1.equals(specialFunctionType)) {
				// The normal form opens with backslashString and openBracketChar, then reportId
				// and doubleBangMarker. A null reportId is appended by StringBuffer as the text
				// null.
				buffer.append(VerifyConstants.backslashString).append(VerifyConstants.openBracketChar).append(reportId)
						.append(VerifyConstants.doubleBangMarker);

				// X点号
				if (StringUtils.isNotEmpty(xPoint)) {
					buffer.append(xPoint);
				}

				// The X part is written in a fixed order: xPoint first, then the yes list, then
				// the no list carrying noFlag. Each list is wrapped by the helper, so an X part
				// with xPoint A and yes list [1, 2] reads A followed by the helper output for 1
				// and 2.
				if (!xPointYesList.isEmpty()) {
					buffer.append(replaceValueExpression(xPointYesList, true));
				}

				if (!xPointNoList.isEmpty()) {
					buffer.append(replaceValueExpression(xPointNoList, false));
				}

				// Y点号部分
				if (!yPointYesList.isEmpty() || !yPointNoList.isEmpty() || StringUtils.isNotEmpty(yPoint)
						|| (StringUtils.isEmpty(yPoint) && isCurrentyFlag())
						|| (StringUtils.isEmpty(yPoint) && StringUtils.isNotEmpty(mlid))) {

					// The Y part is written when any Y list is non-empty, yPoint is set, or yPoint
					// is empty and either currentyFlag or mlid is set. Otherwise this
					// backslashString and pipeSeparator pair is left out, and the bracket closes
					// right after the X part.
					buffer.append(VerifyConstants.backslashString).append(VerifyConstants.pipeSeparator);

					if (!yPointYesList.isEmpty()) {
						buffer.append(replaceValueExpression(yPointYesList, true));
					}

					if (!yPointNoList.isEmpty()) {
						buffer.append(replaceValueExpression(yPointNoList, false));
					}

					if (StringUtils.isNotEmpty(yPoint)) {

						// The two yesFlag forms and CURRENTY() are rewritten with backslashString
						// in front of each paren. For example, yesFlag, 1, () becomes yesFlag, 1,
						// backslashString, (, backslashString, ). Any other yPoint is copied
						// unchanged, parens included.
						if (yPoint.equals(VerifyConstants.yesFlag + "1" + VerifyConstants.openParenChar + VerifyConstants.closeParenChar)) {
							buffer.append(VerifyConstants.yesFlag).append("1").append(VerifyConstants.backslashString).append(VerifyConstants.openParenChar).append(VerifyConstants.backslashString)
									.append(VerifyConstants.closeParenChar);
						} else if (yPoint
								.equals(VerifyConstants.yesFlag + "2" + VerifyConstants.openParenChar + VerifyConstants.closeParenChar)) {
							buffer.append(VerifyConstants.yesFlag).append("2").append(VerifyConstants.backslashString).append(VerifyConstants.openParenChar).append(VerifyConstants.backslashString)
									.append(VerifyConstants.closeParenChar);
						} else if ("CURRENTY()".equals(yPoint)) {
							buffer.append("CURRENTY").append(VerifyConstants.backslashString).append(VerifyConstants.openParenChar).append(VerifyConstants.backslashString)
									.append(VerifyConstants.closeParenChar);
						} else {
							buffer.append(yPoint);
						}
						// yPoint为空时按CURRENTY标识或目录ID拼接
					} else if (isCurrentyFlag()) {
						// Reached only when yPoint is empty. Because CURRENTY is checked before
						// mlid, the catalog ID and code are left out whenever currentyFlag is
						// true.
						buffer.append("CURRENTY").append(VerifyConstants.backslashString).append(VerifyConstants.openParenChar).append(VerifyConstants.backslashString).append(VerifyConstants.closeParenChar);
					} else if (StringUtils.isNotEmpty(mlid)) {

						// With mlid M and code C this writes yesFlag, backslashString,
						// openParenChar, M, commaSeparator, C, backslashString, closeParenChar.
						// With an empty code, the comma and the code are dropped.
						buffer.append(VerifyConstants.yesFlag).append(VerifyConstants.backslashString).append(VerifyConstants.openParenChar).append(mlid);

						if (StringUtils.isNotEmpty(code)) {
							buffer.append(VerifyConstants.commaSeparator).append(code);
						}
						buffer.append(VerifyConstants.backslashString).append(VerifyConstants.closeParenChar);
					}
				}

				// Closes the bracket opened at the start of the normal form, whether or not a Y
				// part was written.
				buffer.append(VerifyConstants.backslashString).append(VerifyConstants.closeBracketChar);
				// 特殊函数
			} else if (VerifyConstants.statusValue2.equals(specialFunctionType)) {
				// Special types use valueExpression unchanged. If it is null, StringBuffer appends
				// the text null, which counts as non-empty and is cached.
				buffer.append(valueExpression);
			} else if (VerifyConstants.statusValue3.equals(specialFunctionType)) {
				buffer.append(valueExpression);
			}
			// If specialFunctionType matches none of the three constants, the buffer stays empty.
			// The cache then also stays empty, so every call rebuilds it and gets the empty string
			// again.
			replaceValueExpression = buffer.toString();
		}
		return replaceValueExpression;
	}

	/**
	 * 设置替换表达式
	 * @param replaceValueExpression
	 * String
	 */
	public void setReplaceValueExpression(String replaceValueExpression) {
		// Null or an empty string clears the cache, so the next get rebuilds from the current
		// fields. Any other value is returned as is from then on.
		this.replaceValueExpression = replaceValueExpression;
	}

	/**
	 * Builds the placeholder on the first call only; later calls return it whatever i is. Example:
	 * ruleId R5, i 3 and errorRuleFlag false give _R53ZS_, and the same values with the flag true
	 * give _R53CW_.
	 */
	public String getReplaceParamValue(int i) {
		if (StringUtils.isEmpty(replaceParamValue)) {
			if (errorRuleFlag) {
				replaceParamValue = "_" + ruleId + i + "CW_";
			} else {
				replaceParamValue = "_" + ruleId + i + "ZS_";
			}

		}
		return replaceParamValue;
	}

	/**
	 * Returns the stored placeholder without building it, so this is null until
	 * getReplaceParamValue(int) or the setter has run.
	 */
	public String getReplaceParamValue() {
		return replaceParamValue;
	}

	/**
	 * Setting null or an empty string lets the next getReplaceParamValue(int) build a fresh
	 * placeholder that uses its own index.
	 */
	public void setReplaceParamValue(String replaceParamValue) {
		this.replaceParamValue = replaceParamValue;
	}

	public String getExpressionType() {
		return expressionType;
	}

	public void setExpressionType(String expressionType) {
		this.expressionType = expressionType;
	}

	public String getExpressionTypeValue() {
		return expressionTypeValue;
	}

	public void setExpressionTypeValue(String expressionTypeValue) {
		this.expressionTypeValue = expressionTypeValue;
	}

	public String getVoluationCellValue() {
		return voluationCellValue;
	}

	public void setVoluationCellValue(String voluationCellValue) {
		this.voluationCellValue = voluationCellValue;
	}
	
	public String getJumpRuleSpecialFun() {
		return jumpRuleSpecialFun;
	}

	public void setJumpRuleSpecialFun(String jumpRuleSpecialFun) {
		this.jumpRuleSpecialFun = jumpRuleSpecialFun;
	}

	/**
	 * 将点号集合转成字符串型
	 * 
	 * @param valueList 点号集合
	 * @param isYesList 为false时加否定标记
	 * @return
	 */
	private String replaceValueExpression(List<String> valueList, boolean isYesList) {
		// Example: [a, b, c] with isYesList false gives two underscoreSeparators, noFlag, backslash,
		// openParenChar, then a, b and c with one separator between each pair, then backslash,
		// closeParenChar and two more separators. Three items take two inner separators. An empty
		// list would still produce the wrapper, which is why callers test isEmpty first.
		StringBuffer buffer = new StringBuffer();
		buffer.append(VerifyConstants.underscoreSeparator).append(VerifyConstants.underscoreSeparator);

		if (!isYesList) {
			buffer.append(VerifyConstants.noFlag);
		}

		buffer.append(VerifyConstants.backslashString);
		buffer.append(VerifyConstants.openParenChar);
		int length = valueList.size();
		for (int i = 0; i < length; i++) {
			buffer.append(valueList.get(i));
			if (i != length - 1) {
				buffer.append(VerifyConstants.underscoreSeparator);
			}
		}
		buffer.append(VerifyConstants.backslashString).append(VerifyConstants.closeParenChar).append(VerifyConstants.underscoreSeparator).append(VerifyConstants.underscoreSeparator);
		return buffer.toString();
	}


	/**
	 * 拼接表达式的描述信息
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// Reads stored values through getters and never calls getReplaceValueExpression, so it
		// neither builds nor caches that string. The types statusValue3 and unknown add no type
		// text, and the rule expression always starts on a new line.
		StringBuffer buffer = new StringBuffer();
		buffer.append("报表id=").append(this.getReportId()).append(";规则id=").append(this.getRuleId()).append(";目录id=").append(this.getMlid()).append(";code代码="+this.getCode()).append(";x坐标=").append(this.getxPoint())
				.append(";y坐标=").append(this.getyPoint()).append(";开始位置=").append(this.getStartIndex()).append(";结束位置=").append(this.getEndIndex()).append(";值表达式=")
				.append(this.getValueExpression()).append(";是否COUNTIF函数=").append(this.isCountifFlag()).append(";是否RK_COMPARE1函数=")
				.append(this.isRkCompare1Flag()).append(";是否SHCX_COMPARE_JYZT2函数=").append(this.isShcxCompareJyzt2Flg()).append(";是否SHCX_TIME_COMPARE函数=").append(this.isShcxTimeCompareFlag())
				.append(";是否SHCX_TIME_COMPARE1函数=").append(this.isShcxTimeCompare1Flag()).append(";是否shcxCompareFlag函数=").append(this.isShcxCompareFlag())
				.append(";COMPAREMULU函数是否结束=")
				.append(this.isComparemuluEndFlag()).append(";是否COMPAREMULU函数=").append(this.isComparemuluFlag()).append(";是否INDEXESTIMESERIES函数=").append(this.isIndexestimeseriesFlag())
				.append(";是否锁格子规则表达式=").append(this.isLockRuleExpressionFlag())
				.append(";是否有CURRENTY()函数=").append(this.isCurrentyFlag()).append(";报告期时点=").append(this.getPoint());
		if (VerifyConstants.statusValue1.equals(getSpecialFunctionType())) {
			buffer.append(";是普通函数;");
		} else if (VerifyConstants.statusValue2.equals(getSpecialFunctionType())) {
			buffer.append(";是特殊函数;函数名=").append(this.getSpecialFunctionName());
		}

		buffer.append("\n规则表达式=").append(this.getRuleExpression());
		return buffer.toString();
	}

	@Override
	public ExpressionDTO clone(){
		// Object.clone copies field values only. The copy therefore shares every list and map with
		// the original and keeps any cached replaceValueExpression and replaceParamValue. Clear
		// those through their setters before changing the copy's points or rule ID. The class
		// implements Cloneable, so the catch is not reached and the result is not null.
		ExpressionDTO expressionDTO = null;
		try {
			expressionDTO = (ExpressionDTO)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return expressionDTO;
	}
	
	public String getLockAllColOrRow() {
		return lockAllColOrRow;
	}

	public void setLockAllColOrRow(String lockAllColOrRow) {
		this.lockAllColOrRow = lockAllColOrRow;
	}
	
	public boolean isShcxCompareJyzt2Flg() {
		return shcxCompareJyzt2Flg;
	}

	public void setShcxCompareJyzt2Flg(boolean shcxCompareJyzt2Flg) {
		this.shcxCompareJyzt2Flg = shcxCompareJyzt2Flg;
	}

	public boolean isShcxTimeCompareFlag() {
		return shcxTimeCompareFlag;
	}

	public void setShcxTimeCompareFlag(boolean shcxTimeCompareFlag) {
		this.shcxTimeCompareFlag = shcxTimeCompareFlag;
	}

	public boolean isShcxTimeCompare1Flag() {
		return shcxTimeCompare1Flag;
	}

	public void setShcxTimeCompare1Flag(boolean shcxTimeCompare1Flag) {
		this.shcxTimeCompare1Flag = shcxTimeCompare1Flag;
	}

	public boolean isShcxCompareFlag() {
		return shcxCompareFlag;
	}

	public void setShcxCompareFlag(boolean shcxCompareFlag) {
		this.shcxCompareFlag = shcxCompareFlag;
	}
}
