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

/**
 * Splits a rule into sub-rules, runs each one, and collects ExpRules describing values or
 * failures. Returns true only if no sub-rule reports a failure.
 */
public class DefaultRuleEvaluator implements RuleEvaluator{
	private List<ExpRule> results;
	private boolean failed;

	@Override
	public boolean evaluate(Interpreter interpreter,Rule rule) {
		// The two literals always differ, so the else branch runs and logging is switched off on
		// every call.
		if("true".equals("false"))
		Logger.setEnabled(true);
		else Logger.setEnabled(false);
		boolean result = true;
		// Reset on every call, so getRules returns only the rules from the latest evaluate.
		results = new ArrayList<ExpRule>();
		failed = false;
		List<Rule> emlist = expandRules(interpreter,rule);
		int num = emlist.size();
		for (int i = 0; i < num; i++) {
			//存储本条计算公式产生的规则
			List<ExpRule> errorRules=new ArrayList<ExpRule>();
			Rule ruleCal = emlist.get(i);
			//运算结果
			Object prim=null;

			try{
				prim = interpreter.eval(ruleCal.getFirstCode());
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
				// Collected in finally so the shared list is drained even after an error, and no
				// rules leak into the next sub-rule.
				errorRules=collectDistinct(ruleCal.getSecondCode(),i);
			}
			// A null returned normally records the collected rules but leaves result unchanged. A
			// null after an exception has already set result to false.
			if(prim==null){
				//结果为null时记录错误规则集
				results.addAll(errorRules);
			}else if(prim instanceof Boolean){
				if( ((Boolean)prim)){
				}else{
					results.addAll(errorRules);
					result = false;
				}
			}else if(prim instanceof List<?>){
				if(((List<?>)prim).size()>0){
					// A non-empty list is taken as failing ExpRules. The loop stamps the table id
					// on every entry in results, including those from earlier sub-rules.
					results.addAll((List<ExpRule>)prim);
					//将规则标识设置到结果集中，用于报错的时候使用
					for(int j=0;j<results.size();j++){
						results.get(j).setTableId(ruleCal.getSecondCode());
					}
					result = false;
				}
			}else {
				ExpRule expRule = new ExpRule();
				String result_ss="";
				//从[]中解析规则，并记录函数代码
				String code=ruleCal.getFirstCode();
				if(code.indexOf("[")>=0&&code.indexOf("]")>=0){
					// For F(x[abc]), the text "abc" is parsed, and the function type comes from
					// the text up to and including the first "(".
					result_ss=code.substring(code.indexOf("[")+1,code.indexOf("]"));
					expRule=RuleExpressionParser.parseRule(result_ss);
					expRule.setFormula(String.valueOf(RuleExpressionParser.getFunctionType(code.substring(0, code.indexOf("(")+1), "")));
				}
				expRule.setTableId(ruleCal.getSecondCode());
				//如果是浮点数，则直接进行格式化
				if(prim instanceof Double && !((Double)prim).isNaN() && !((Double)prim).isInfinite()){
					// Going through toString avoids exponent notation: 1.0E10 becomes
					// "10000000000".
					prim = new BigDecimal(prim.toString()).toPlainString();
				}
				expRule.setValue(prim);
				results.add(expRule);
			}
		}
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
		// A blank rule yields no sub-rules, so evaluate returns true with empty results.
		if (ruleString == null || "".equals(ruleString.trim())) {
			return ruleList;
		}
		if(RuleExpressionParser.isNotZero(ruleString,rule.getFourthCode())){
			try {
				List<String> newruleList =null;
				//对比序列生成公式
				if(ruleString.contains("YW_COMPAREROW")){
					try {
						// Compare-row rules are evaluated to rows first. An evaluation error
						// produces no sub-rules.
						Object[] rows= (Object[]) interpreter.eval(ruleString);
						newruleList=RuleExpressionParser.buildCompareRows(rows);
					} catch (EvalError e) {
						e.printStackTrace();
						failed = true;
						newruleList=new ArrayList<String>();
					}
				}else{
//					需要进行sum和sumrow子项的展开
					ruleString=RuleExpressionParser.expandSumTerms(ruleString);
					newruleList= RuleExpressionParser.expandRuleString(ruleString);
				}
				
				
				for(int i=0;i<newruleList.size();i++){
					Rule rule1 = new Rule();
					// Sub-rules copy only the second code and their own first code. The fourth
					// code is not carried over.
					rule1.setSecondCode(rule.getSecondCode());
					rule1.setFirstCode(newruleList.get(i).toString());
					ruleList.add(rule1);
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
	 * Keeps the first of entries that share report id, expression, value expression and start
	 * index. An entry with any of the first three null is always kept. Kept entries get the table
	 * id and the sub-rule index i.
	 */
	public List<ExpRule> collectDistinct(String tableId,int i){
		//将生成的规则去重，并设置规则标识和序号
		List<ExpRule> errorRuleList=RuleContext.getTransferExpRuleList();
		List<ExpRule> distinctRuleList = new ArrayList<ExpRule>();
		for ( int j = 0; j < errorRuleList.size(); j++) {
			ExpRule s1 = errorRuleList.get(j);
			boolean isContains=false;
			for ( int k = 0; k < distinctRuleList.size(); k++) {
				ExpRule s2 = distinctRuleList.get(k);
				if(s1.getReportId()!=null&&s1.getExpression()!=null&&s1.getValueExpression()!=null
						&&s1.getReportId().equals(s2.getReportId())
					&&s1.getExpression().equals(s2.getExpression())
					&&s1.getValueExpression().equals(s2.getValueExpression())
					&&s1.getStartIndex()==s2.getStartIndex()){
					isContains=true;
				}
			}
			if(!isContains){
				s1.setTableId(tableId);
				s1.setEndIndex(i);
				distinctRuleList.add(s1);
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
