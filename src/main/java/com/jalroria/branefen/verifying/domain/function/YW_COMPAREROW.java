/*
 * A formula function that runs a rule by code and returns the rules produced. execute pops one
 * rule code and builds a RuleRunner from the context's report, user-info and common functions. It
 * then runs a Rule whose first code is that value and returns the runner's rules as the only
 * element of a new list.
 */
package com.jalroria.branefen.verifying.domain.function;

import com.jalroria.branefen.verify.runtime.function.define.AbstractFunction;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.core.exception.ThtfException;
import verify.context.RuleContext;
import app.rules.RuleRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class YW_COMPAREROW extends AbstractFunction {

	@Override
	public Object execute(Stack<?> stack) {
		List returnList = new ArrayList();
		
		RuleRunner ruleRunner = new RuleRunner(RuleContext.getReportFunction(), RuleContext.getUserInfoFunction(),
				RuleContext.getCommFunction());
		String ruleCode = (String) stack.pop();
		
		List<ExpRule> list = compareRows(ruleRunner, ruleCode);
		returnList.add(list);
			
		return returnList;
		
	}
	
	private List<ExpRule> compareRows(RuleRunner ruleRunner, String ruleCode) {
		Rule rule = new Rule();
		rule.setFirstCode(ruleCode);
		try {
			ruleRunner.execute(rule);
		} catch (ThtfException e) {
			// A rule failure surfaces as an unchecked exception that carries the rule code.
			throw new IllegalStateException("Rule execution failed for rule code: " + ruleCode, e);
		}		
		
		return ruleRunner.getRules();
	}

}
