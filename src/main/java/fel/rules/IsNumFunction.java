/*
 * Defines isnum, compiled to a Boolean RULE_IS_NUM(x) call on one argument.
 */
package fel.rules;

public class IsNumFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "isnum";
	}

	@Override
	public String getRuleName() {
		return "RULE_IS_NUM";
	}

}
