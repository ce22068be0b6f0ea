/*
 * Defines notnull, compiled to a Boolean RULE_NOT_NULL(x) call on one argument.
 */
package fel.rules;

public class NotNullFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "notnull";
	}

	@Override
	public String getRuleName() {
		return "RULE_NOT_NULL";
	}

}
