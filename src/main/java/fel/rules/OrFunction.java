/*
 * Defines or, compiled to a Boolean RULE_OR call over an array of one or more arguments.
 */
package fel.rules;

public class OrFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "or";
	}

	@Override
	public String getRuleName() {
		return "RULE_OR";
	}

	@Override
	public int getArgCount() {
		return 1;
	}

}
