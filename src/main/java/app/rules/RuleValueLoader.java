/*
 * Fetches report values for rule expressions evaluated in BeanShell and adapts them for the
 * interpreter. loadValue parses a rule string into report id, expression and value expression,
 * then queries the thread's ReportFunction from RuleContext. It records what it read in the shared
 * transfer list for DefaultRuleEvaluator.collectDistinct and converts the result into a Primitive,
 * a String or a list. Each static loader fixes one FunctionKind, and loadPeriodValue first
 * resolves a linked rule to choose the formula column to read.
 */
package app.rules;

import bsh.Primitive;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;
import fel.rule.VerifyConstants;
import verify.context.RuleContext;
import verify.function.FunctionKind;
import verify.function.ReportFunction;

import java.math.BigDecimal;
import java.util.List;

public class RuleValueLoader {
	/**
	 * rulePulse为函数kind标识
	 * 数据表式标识查询方法
	 * 加载数值， 返回值并非是原计算过程后的数值，而是构造Primitive等对象
	 * @param ruleString 规则字符串
	 * @param rulePulse 函数kind
	 * @return
	 * @throws ThtfException
	 */

	protected static Object loadValue(String ruleString,
			int rulePulse) throws ThtfException {
		Object value = null;
		ExpRule expRule = RuleExpressionParser.parseRule(ruleString);
		String dwmIdentifier = expRule.getReportId();
		String expression = expRule.getExpression();
		String tableIndex = expRule.getValueExpression();

		// A BS expression repeated as its own value expression is a direct code lookup: for BS01
		// with BS01 the query receives 01, and nothing is recorded in the transfer list.
		if (expression!=null&&expression.equals(tableIndex)&&expression.startsWith("BS")) {
			ReportFunction reportFunction = RuleContext.getReportFunction();
			if (reportFunction == null) {
				throw new IllegalAccessError("IIdentifierFunction接口没有对应的实现类！");
			}
			value = reportFunction.queryValue(dwmIdentifier, expression.substring(2), rulePulse);
		} else {
			Object formulaAndTable = null;
			try {
				// If no ReportFunction is set, the NullPointerException here is turned into
				// ThtfException by the generic catch.
				value = RuleContext.getReportFunction().queryValue(dwmIdentifier, expression, tableIndex, rulePulse);
				// Takes the same arguments as the value query; its result is the formula@table
				// text used in the record below.
				formulaAndTable	=RuleContext.getReportFunction().queryValues(dwmIdentifier, expression, tableIndex, rulePulse);
			} catch (ThtfException te) {
				throw te;
			} catch (Exception e) {
				e.printStackTrace();
				throw new ThtfException("取值发生异常!");
			}finally {
				//记录生成该结果的公式
				if(StringUtils.isNotEmpty(expRule.getExpression())&&
						StringUtils.isNotEmpty(expRule.getValueExpression())){
					// Because this sits in finally, the entry is recorded even when a query threw,
					// with value still null; entries without an expression or value expression are
					// skipped.
					expRule.setStartIndex(rulePulse);
					expRule.setReplaceValue(ruleString);
					expRule.setValue(value);
					if(formulaAndTable instanceof String){
						// Only a split into exactly two parts is used, e.g. f@t sets formula f and
						// table name t; other text leaves both unset.
						String[] parts=formulaAndTable.toString().split("@");
						if(parts.length==2){
							expRule.setFormula(parts[0]);
							expRule.setTableName(parts[1]);
						}
					}
					// The remark key is the expression and value expression joined directly, so E
					// with V looks up EV.
					expRule.setRemark(RuleContext.getCwdwOnlyIdentification().get(expression+tableIndex));
					RuleContext.getTransferExpRuleList().add(expRule);
				}
			}
		}

		// Both null and an empty list become Primitive.NULL. Strings are returned unchanged. Other
		// non-list values are wrapped in Primitive.
		if (value == null) {
			value = Primitive.NULL;
		} else if (value instanceof String) {
			//字符串原样返回
		} else if (value instanceof List) {
			if (((List<?>) value).size() == 0) {
				value = Primitive.NULL;
			}else {
				//多值时按指标查询规则
				List<ExpRule> expRuleList = RuleContext.getReportFunction().queryRules(expRule.getReportId(), expRule.getExpression(), expRule.getValueExpression(),expRule.getStartIndex());
				// For a multi-valued result, the rules generated for the same coordinates are
				// appended with the fixed remark, and the list itself is returned, which
				// DefaultRuleEvaluator treats as a failing result.
				int num = expRuleList.size();
	            for (int i = 0; i < num; i++) {
	            	ExpRule generated = expRuleList.get(i);
	                generated.setRemark(VerifyConstants.REMARK);
	                //写入到生成规则集中.
	                RuleContext.getTransferExpRuleList().add(generated);
	            }
				
			}
		} else {
			// Primitive只接受包装类型，BigDecimal按double装入
			value = new Primitive(value instanceof BigDecimal ? ((BigDecimal) value).doubleValue() : value);
		}
		return value;
	}

	/**
	 * 以KIND_A取数
	 * 
	 * @param ruleString
	 * @return
	 * @throws ThtfException
	 */
	public static Object loadCurrentValue(String ruleString) throws ThtfException {
		// Each loader below fixes one FunctionKind and otherwise behaves exactly as loadValue.
		return loadValue(ruleString, FunctionKind.KIND_A);
	}

	/**
	 * 以KIND_B取数
	 * 
	 * @param ruleString
	 * @return
	 * @throws ThtfException
	 */
	public static Object loadCumulativeValue(String ruleString) throws ThtfException {
		return loadValue(ruleString, FunctionKind.KIND_B);
	}

	/**
	 * 以KIND_C取数
	 * 
	 * @param ruleString
	 * @return
	 * @throws ThtfException
	 */
	public static Object loadKindC(String ruleString) throws ThtfException {
		return loadValue(ruleString, FunctionKind.KIND_C);
	}

	/**
	 * 以KIND_D取数
	 * 
	 * @param ruleString
	 * @return
	 * @throws ThtfException
	 */
	public static Object loadKindD(String ruleString) throws ThtfException {
		return loadValue(ruleString, FunctionKind.KIND_D);
	}

	/**
	 * 以KIND_E取数
	 * 
	 * @param ruleString
	 * @return
	 * @throws ThtfException
	 */
	public static Object loadKindE(String ruleString) throws ThtfException {
		return loadValue(ruleString, FunctionKind.KIND_E);
	}

	/**
	 * 以KIND_F取数
	 * 
	 * @param ruleString
	 * @return
	 * @throws ThtfException
	 */
	public static Object loadKindF(String ruleString) throws ThtfException {
		return loadValue(ruleString, FunctionKind.KIND_F);
	}

	/**
	 * 通用函数查询方法
	 * @param ruleString
	 * @return
	 */
	public static Object loadComm(String ruleString) {
		// The CommFunction result is returned as is, without the Primitive conversion that
		// loadValue applies.
		return RuleContext.getCommFunction().getObject(ruleString);
	}

	/**
	 * 关联公式的时候使用
	 * @param ruleString 取数的规则
	 * @param linkedRule 关联公式的规则
	 * @param rulePulse
	 * @return
	 * @throws ThtfException
	 */
	protected Object loadPeriodValue(String ruleString, String linkedRule,
			int rulePulse) throws ThtfException {
		Object value = null;
		//第一步，解析关联公式的表式标识代码
		ExpRule expRule = RuleExpressionParser.parseRule(linkedRule);
		//第二步，查询关联表式标识生成的规则
		List<ExpRule> expRuleList = RuleContext.getReportFunction().queryRules( expRule.getReportId(), expRule.getExpression(), expRule.getValueExpression(),expRule.getStartIndex());
		//动态生成的表式标识 
		if(expRuleList==null||!(expRuleList instanceof List)||expRuleList.size()==0){
			// When no rules were generated for the linked rule, the value is read directly.
			value = loadValue(ruleString, rulePulse);
		}else{
			ExpRule target = RuleExpressionParser.parseRule(ruleString);
			// Only the first generated rule is consulted; its formula and table name select the
			// column that holds the expression to read.
			ExpRule firstGenerated = expRuleList.get(0);
			//说明动态生成的公式列不存在
			if( StringUtils.isEmpty(firstGenerated.getFormula())||StringUtils.isEmpty(firstGenerated.getTableName())){
				value = loadValue(ruleString, rulePulse);
			}else{
				//需要获取到生成预期结果的公式列表达式
				Object expression=RuleContext.getReportFunction().queryValue(target.getReportId(), target.getExpression(),firstGenerated.getFormula(), firstGenerated.getTableName(), rulePulse);
				//根据生成后的表达式取数据
				if(expression==null||!(expression instanceof List )||((List)expression).size()==0){
					// Here null is returned directly, not Primitive.NULL, because loadValue is never
					// called on this path.
					value=null;
				}else{
					// The first returned ExpRule is formatted back into a rule string and loaded
					// through loadValue, so the usual recording and conversion apply.
					String copyString=RuleExpressionParser.formatRule(((ExpRule)((List)expression).get(0)));
					value = loadValue(copyString, rulePulse);
				}
			}
		}
		return value;
	}
}
