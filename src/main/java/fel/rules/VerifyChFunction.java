/*
 * Defines verifych, compiled to a Boolean RULE_VERIFYCH array call that needs at least four
 * arguments.
 */
package fel.rules;

public class VerifyChFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "verifych";
	}

	@Override
	public String getRuleName() {
		return "RULE_VERIFYCH";
	}

	@Override
	public int getArgCount() {
		return 4;
	}

}
