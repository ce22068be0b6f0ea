/*
 * Defines islower, compiled to a Boolean RULE_IS_LOWER(x) call on one argument.
 */
package fel.rules;

public class IsLowerFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "islower";
	}

	@Override
	public String getRuleName() {
		return "RULE_IS_LOWER";
	}

}
