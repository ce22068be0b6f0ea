/*
 * Defines round, compiled to RULE_ROUND(x) and typed Double; since ROUND is in UnaryRuleFunction's
 * list, its argument also gets zero defaults.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class RoundFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "round";
	}

	@Override
	public String getRuleName() {
		return "RULE_ROUND";
	}

	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Double.class, functionName, statements);
	}

}
