/*
 * Defines verifyidcard, compiled to a Boolean RULE_VERIFYIDCARD(x) call on one argument.
 */
package fel.rules;

public class VerifyIdCardFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "verifyidcard";
	}
	
	@Override
	public String getRuleName() {
		return "RULE_VERIFYIDCARD";
	}

}
