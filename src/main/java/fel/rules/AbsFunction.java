/*
 * Defines abs, compiled to RULE_ABS(x) and typed Double; since ABS is in UnaryRuleFunction's list,
 * its argument also gets zero defaults.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class AbsFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "abs";
	}

	@Override
	public String getRuleName() {
		return "RULE_ABS";
	}

	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Double.class, functionName, statements);
	}

}
