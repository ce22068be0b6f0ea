/*
 * Defines ceil, compiled to RULE_CEIL(x) and typed Double; since CEIL is in UnaryRuleFunction's
 * list, its argument also gets zero defaults.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class CeilFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "ceil";
	}

	@Override
	public String getRuleName() {
		return "RULE_CEIL";
	}

	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Double.class, functionName, statements);
	}

}
