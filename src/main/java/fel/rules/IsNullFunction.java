/*
 * Defines isnull, compiled to a Boolean RULE_IS_NULL(x) call on one argument.
 */
package fel.rules;

public class IsNullFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "isnull";
	}
	
	@Override
	public String getRuleName() {
		return "RULE_IS_NULL";
	}

}
