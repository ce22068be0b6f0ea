/*
 * Defines not, compiled to a Boolean RULE_NOT(x) call on one argument.
 */
package fel.rules;

public class NotFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "not";
	}
	
	@Override
	public String getRuleName() {
		return "RULE_NOT";
	}

}
