/*
 * Binds the Fel name "gljg" to rule "RULE_GLJG", inheriting all other behavior from
 * UnaryRuleFunction.
 */
package verify.rule.builtin;

import fel.rules.UnaryRuleFunction;

public class GljgRuleFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "gljg";
	}

	@Override
	public String getRuleName() {
		return "RULE_GLJG";
	}

}
