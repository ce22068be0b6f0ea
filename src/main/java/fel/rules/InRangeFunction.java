/*
 * Defines inrange, compiled to a Boolean RULE_IN_RANGE array call that needs at least three
 * arguments.
 */
package fel.rules;

public class InRangeFunction extends VarArgRuleFunction {
	
	@Override
	public String getName() {
		return "inrange";
	}
	
	@Override
	public String getRuleName() {
		return "RULE_IN_RANGE";
	}

	@Override
	public int getArgCount() {
		return 3;
	}

}
