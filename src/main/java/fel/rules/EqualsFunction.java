/*
 * Defines equals, compiled to RULE_EQUALS(a, b, obj) with zero defaults applied to both arguments.
 */
package fel.rules;

/**
 * equals
 */
public class EqualsFunction extends BinaryRuleFunction {

	@Override
	public String getName() {
		return "equals";
	}

	@Override
	public String getRuleName() {
		return "RULE_EQUALS";
	}

}
