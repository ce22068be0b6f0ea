/*
 * Defines month, compiled to a Boolean RULE_MONTH array call that needs at least three arguments.
 */
package fel.rules;

public class MonthFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "month";
	}

	@Override
	public String getRuleName() {
		return "RULE_MONTH";
	}

	@Override
	public int getArgCount() {
		return 3;
	}

}
