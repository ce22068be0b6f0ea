/*
 * Defines if, compiled to a Boolean RULE_IF array call that needs at least two arguments.
 */
package fel.rules;

import java.util.List;

public class IfFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "if";
	}

	@Override
	public String getRuleName() {
		return "RULE_IF";
	}

	@Override
	public int getArgCount() {
		return 2;
	}
	
	/**
	 * Delegates unchanged to the inherited array-building call.
	 */
	@Override
	public String buildCall(List<Object> originalValues, List<String> jsElements, List<String> statements){
		return super.buildCall(originalValues, jsElements, statements);
	}
}
