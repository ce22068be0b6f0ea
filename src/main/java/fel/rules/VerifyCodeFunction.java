/*
 * Defines verifycode, compiled to a Boolean RULE_VERIFYCODE(x) call on one argument.
 */
package fel.rules;

public class VerifyCodeFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "verifycode";
	}
	
	@Override
	public String getRuleName() {
		return "RULE_VERIFYCODE";
	}

}
