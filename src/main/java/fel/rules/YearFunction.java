/*
 * Defines year, compiled to a Boolean RULE_YEAR array call that needs at least three arguments.
 */
package fel.rules;

public class YearFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "year";
	}

	@Override
	public String getRuleName() {
		return "RULE_YEAR";
	}

	@Override
	public int getArgCount() {
		return 3;
	}
}
