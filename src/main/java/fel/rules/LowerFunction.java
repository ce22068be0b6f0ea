/*
 * Defines lower, compiled to RULE_LOWER(x) on a single argument, with the result typed String
 * rather than Boolean.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class LowerFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "lower";
	}

	@Override
	public String getRuleName() {
		return "RULE_LOWER";
	}
	
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(String.class, functionName, statements);
	}

}
