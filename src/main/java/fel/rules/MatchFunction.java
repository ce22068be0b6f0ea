/*
 * Defines match, compiled to RULE_MATCH(a, b, obj) without zero defaults.
 */
package fel.rules;

public class MatchFunction extends BinaryRuleFunction {
	
	@Override
	public String getName() {
		return "match";
	}
	
	@Override
	public String getRuleName() {
		return "RULE_MATCH";
	}

}
