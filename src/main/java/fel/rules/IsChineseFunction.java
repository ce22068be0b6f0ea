/*
 * Defines isch, compiled to a Boolean RULE_IS_CH(x) call on one argument.
 */
package fel.rules;

public class IsChineseFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "isch";
	}

	@Override
	public String getRuleName() {
		return "RULE_IS_CH";
	}

}
