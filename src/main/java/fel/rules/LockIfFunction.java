/*
 * Defines lockif, compiled to a RULE_LOCKIF array call that needs at least two arguments, with the
 * result typed String.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class LockIfFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "lockif";
	}

	@Override
	public String getRuleName() {
		return "RULE_LOCKIF";
	}

	@Override
	public int getArgCount() {
		return 2;
	}

	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(String.class, functionName, statements);
	}

}
