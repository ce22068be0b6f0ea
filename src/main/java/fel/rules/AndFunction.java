/*
 * Defines and, compiled to a Boolean RULE_AND call over an array of one or more arguments.
 */
package fel.rules;

/**
 * and(any1, any2, ...)
 */
public class AndFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "and";
	}

	@Override
	public String getRuleName() {
		return "RULE_AND";
	}

	@Override
	public int getArgCount() {
		return 1;
	}
	
}
