/*
 * Evaluates one rule by expanding its first code into sub-expressions, running each in a BeanShell
 * interpreter, and turning each result into ExpRule entries. While a sub-expression runs, the
 * value loaders append the entries they read to the thread's transfer list in RuleContext.
 * collectDistinct drains that list after every sub-expression, so entries do not carry over to the
 * next one. Results and the failed flag are per-call state, reset at the start of evaluate and
 * read afterwards through getRules and isFailed.
 */
package app.rules;

import bsh.EvalError;
import bsh.Interpreter;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.core.exception.ThtfException;
import logging.Logger;
import verify.context.RuleContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DefaultRuleEvaluator implements RuleEvaluator{
	private List<ExpRule> results;
	private boolean failed;

	@Override
	public boolean evaluate(Interpreter interpreter,Rule rule) {
		// The literal comparison is always false, so every call turns logging off.
		if("true".equals("false"))
		Logger.setEnabled(true);
		else Logger.setEnabled(false);
		boolean result = true;
		// Reset before expandRules runs, so a failure flagged while splitting compare rows still
		// counts in the returned value.
		results = new ArrayList<ExpRule>();
		failed = false;
		List<Rule> subRules = expandRules(interpreter,rule);
		int num = subRules.size();
		for (int i = 0; i < num; i++) {
			//存储本条计算公式产生的规则
			List<ExpRule> errorRules=new ArrayList<ExpRule>();
			Rule subRule = subRules.get(i);
			//运算结果
			Object value=null;

			try{
				value = interpreter.eval(subRule.getFirstCode());
			}catch(IllegalArgumentException e){
				e.printStackTrace();
				Logger.log(e.getMessage());
				// Sets failed when the message contains the word. Other argument
				// errors fail just this sub-rule.
				if (e.getMessage()!=null && e.getMessage().indexOf("数量")>=0){
					failed = true;
				}
				result = false;
			}catch (EvalError e) {
				failed = true;
				result = false;
			}finally{
				// Runs even when eval throws, draining the entries the loaders recorded for this
				// sub-expression and stamping them with index i.
				errorRules=collectDistinct(subRule.getSecondCode(),i);
			}
			// A null result records the drained entries but leaves result unchanged, so on its own
			// it does not fail the rule.
			if(value==null){
				//结果为null时记录错误规则集
				results.addAll(errorRules);
			}else if(value instanceof Boolean){
				if( ((Boolean)value)){
				}else{
					results.addAll(errorRules);
					result = false;
				}
			}else if(value instanceof List<?>){
				// A non-empty list is what RuleValueLoader returns for multi-valued lookups; its
				// items become results and fail the rule, while an empty list changes nothing.
				if(((List<?>)value).size()>0){
					results.addAll((List<ExpRule>)value);
					//将规则标识设置到结果集中，用于报错的时候使用
					for(int j=0;j<results.size();j++){
						results.get(j).setTableId(subRule.getSecondCode());
					}
					result = false;
				}
			}else {
				// Any other value, such as a number or string, is kept as a computed value rather
				// than a failure; for code f([abc]) the text abc is parsed and the prefix f( goes
				// to getFunctionType.
				ExpRule expRule = new ExpRule();
				String reference="";
				//从[]中解析规则，并记录函数代码
				String code=subRule.getFirstCode();
				if(code.indexOf("[")>=0&&code.indexOf("]")>=0){
					reference=code.substring(code.indexOf("[")+1,code.indexOf("]"));
					expRule=RuleExpressionParser.parseRule(reference);
					expRule.setFormula(String.valueOf(RuleExpressionParser.getFunctionType(code.substring(0, code.indexOf("(")+1), "")));
				}
				expRule.setTableId(subRule.getSecondCode());
				//如果是浮点数，则直接进行格式化
				if(value instanceof Double && !((Double)value).isNaN() && !((Double)value).isInfinite()){
					// NaN and infinities are excluded because BigDecimal cannot parse them; 1.0E10
					// becomes 10000000000.
					value = new BigDecimal(value.toString()).toPlainString();
				}
				expRule.setValue(value);
				results.add(expRule);
			}
		}
		// The rule passes only when no sub-expression produced a failing result and nothing set
		// failed.
		return result && !failed;
	}

	private List<Rule> expandRules(Interpreter interpreter,Rule rule) {
		return splitRules(interpreter,rule);
	}

	/**
	 * 对规则表达式进行切分
	 * @param interpreter 解释器
	 * @param rule 当前规则
	 * @return 切分后的规则
	 */
	private List<Rule> splitRules(Interpreter interpreter,Rule rule) {
		List<Rule> ruleList = new ArrayList<Rule>();
		String ruleString = rule.getFirstCode();
		if (ruleString == null || "".equals(ruleString.trim())) {
			return ruleList;
		}
		if(RuleExpressionParser.isNotZero(ruleString,rule.getFourthCode())){
			try {
				List<String> expressions =null;
				//对比序列生成公式
				if(ruleString.contains("YW_COMPAREROW")){
					try {
						// Compare-row rules are first run in the interpreter, which must return an
						// Object array; any other type throws ClassCastException out of evaluate.
						Object[] rows= (Object[]) interpreter.eval(ruleString);
						expressions=RuleExpressionParser.buildCompareRows(rows);
					} catch (EvalError e) {
						e.printStackTrace();
						failed = true;
						expressions=new ArrayList<String>();
					}
				}else{
//					需要进行sum和sumrow子项的展开
					ruleString=RuleExpressionParser.expandSumTerms(ruleString);
					expressions= RuleExpressionParser.expandRuleString(ruleString);
				}
				
				
				for(int i=0;i<expressions.size();i++){
					// Each sub-rule carries only the parent's second code and one expression, so
					// the table id survives expansion while the other codes do not.
					Rule subRule = new Rule();
					subRule.setSecondCode(rule.getSecondCode());
					subRule.setFirstCode(expressions.get(i).toString());
					ruleList.add(subRule);
				}
			} catch (ThtfException e) {
				throw e;
			}
		}else{
			//不展开时保留原规则
			ruleList.add(rule);
		}
		return ruleList;
	}
	/**
	 * Entries match only when report id, expression, value expression and start index all agree,
	 * and a candidate with any of the first three null is always kept; of two entries sharing R,
	 * E, V and start 1, only the first survives. Kept entries are changed in place.
	 */
	public List<ExpRule> collectDistinct(String tableId,int i){
		//将生成的规则去重，并设置规则标识和序号
		List<ExpRule> errorRuleList=RuleContext.getTransferExpRuleList();
		List<ExpRule> distinctRuleList = new ArrayList<ExpRule>();
		for ( int j = 0; j < errorRuleList.size(); j++) {
			ExpRule candidate = errorRuleList.get(j);
			boolean isContains=false;
			for ( int k = 0; k < distinctRuleList.size(); k++) {
				ExpRule kept = distinctRuleList.get(k);
				if(candidate.getReportId()!=null&&candidate.getExpression()!=null&&candidate.getValueExpression()!=null
						&&candidate.getReportId().equals(kept.getReportId())
					&&candidate.getExpression().equals(kept.getExpression())
					&&candidate.getValueExpression().equals(kept.getValueExpression())
					&&candidate.getStartIndex()==kept.getStartIndex()){
					isContains=true;
				}
			}
			if(!isContains){
				candidate.setTableId(tableId);
				candidate.setEndIndex(i);
				distinctRuleList.add(candidate);
			}
		}
		//做完清空操作
		errorRuleList.clear();
		 return distinctRuleList;
	}
	
	  @Override
	  public List<ExpRule> getRules() {
	        return results;
	    }

     @Override
     public boolean isFailed() {
		 return failed;
	 }

	 /**
     * 设置失败标识
     */
    public void setFailed(boolean failed) {
        this.failed = failed;
    }
    
    
}
