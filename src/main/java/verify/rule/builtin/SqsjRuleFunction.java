/*
 * Binds the Fel name "sqsj" to rule "RULE_SQSJ", with behavior inherited from UnaryRuleFunction.
 */
package verify.rule.builtin;

import fel.rules.UnaryRuleFunction;

public class SqsjRuleFunction extends UnaryRuleFunction{

	@Override
	public String getName() {
		return "sqsj";
	}

	@Override
	public String getRuleName() {
		return "RULE_SQSJ";
	}

}
