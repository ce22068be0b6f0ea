/*
 * Defines isupper, compiled to a Boolean RULE_IS_UPPER(x) call on one argument.
 */
package fel.rules;

public class IsUpperFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "isupper";
	}

	@Override
	public String getRuleName() {
		return "RULE_IS_UPPER";
	}

}
