/*
 * Defines age, a rule compiled into a RULE_AGE call over a script array; it needs at least two
 * arguments and its result is typed Integer.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class AgeFunction extends VarArgRuleFunction {

	@Override
	public String getName() {
		return "age";
	}

	@Override
	public String getRuleName() {
		return "RULE_AGE";
	}

	@Override
	public int getArgCount() {
		return 2;
	}

	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Integer.class, functionName, statements);
	}

}
