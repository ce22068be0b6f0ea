/*
 * Defines max, compiled to a RULE_MAX call over an array of one or more arguments, with the result
 * typed Double.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class MaxFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "max";
	}

	@Override
	public String getRuleName() {
		return "RULE_MAX";
	}

	@Override
	public int getArgCount() {
		return 1;
	}

	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Double.class, functionName, statements);
	}

}
