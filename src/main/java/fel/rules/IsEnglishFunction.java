/*
 * Defines isen, compiled to a Boolean RULE_IS_EN(x) call on one argument.
 */
package fel.rules;

public class IsEnglishFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "isen";
	}

	@Override
	public String getRuleName() {
		return "RULE_IS_EN";
	}

}
