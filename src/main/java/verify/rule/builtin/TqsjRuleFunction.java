/*
 * Binds the Fel name "tqsj" to rule "RULE_TQSJ", with behavior inherited from UnaryRuleFunction.
 */
package verify.rule.builtin;

import fel.rules.UnaryRuleFunction;

public class TqsjRuleFunction extends UnaryRuleFunction{

	@Override
	public String getName() {
		return "tqsj";
	}

	@Override
	public String getRuleName() {
		return "RULE_TQSJ";
	}

}
