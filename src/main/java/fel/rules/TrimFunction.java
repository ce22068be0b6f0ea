/*
 * Defines trim, compiled to RULE_TRIM(x) on a single argument, with the result typed String rather
 * than Boolean.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class TrimFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "trim";
	}

	@Override
	public String getRuleName() {
		return "RULE_TRIM";
	}
	
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(String.class, functionName, statements);
	}

}
