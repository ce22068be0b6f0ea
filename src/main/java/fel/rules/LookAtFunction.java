/*
 * Defines lookat, compiled to RULE_LOOKAT(a, b, obj) without zero defaults.
 */
package fel.rules;

public class LookAtFunction extends BinaryRuleFunction {

	@Override
	public String getName() {
		return "lookat";
	}

	@Override
	public String getRuleName() {
		return "RULE_LOOKAT";
	}

}
