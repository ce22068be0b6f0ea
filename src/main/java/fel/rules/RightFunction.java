/*
 * Reuses left's compilation and String typing but emits a RULE_RIGHT array call instead.
 */
package fel.rules;

public class RightFunction extends LeftFunction {

	@Override
	public String getName() {
		return "right";
	}

	@Override
	public String getRuleName() {
		return "RULE_RIGHT";
	}

}
