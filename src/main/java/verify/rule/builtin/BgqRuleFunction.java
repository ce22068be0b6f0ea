/*
 * Binds the Fel name "bgq" to rule "RULE_BGQ", with behavior inherited from BinaryRuleFunction.
 */
package verify.rule.builtin;

import fel.rules.BinaryRuleFunction;

public class BgqRuleFunction extends BinaryRuleFunction {

	@Override
	public String getName() {
		return "bgq";
	}

	@Override
	public String getRuleName() {
		return "RULE_BGQ";
	}

}
