/*
 * Defines replaceall, compiled to a RULE_REPLACEALL array call that needs at least three
 * arguments, with the result typed String.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class ReplaceAllFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "replaceall";
	}

	@Override
	public String getRuleName() {
		return "RULE_REPLACEALL";
	}

	@Override
	public int getArgCount() {
		return 3;
	}
	
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(String.class, functionName, statements);
	}

}
