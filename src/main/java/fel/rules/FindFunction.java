/*
 * Defines find, compiled to a Boolean RULE_FIND call over an array of at least two arguments.
 */
package fel.rules;

public class FindFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "find";
	}

	@Override
	public String getRuleName() {
		return "RULE_FIND";
	}

	@Override
	public int getArgCount() {
		return 2;
	}

}
