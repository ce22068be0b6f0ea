package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

/**
 * Defines upper, compiled to RULE_UPPER(x) on a single argument, with the result typed String
 * rather than Boolean.
 */
public class UpperFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "upper";
	}

	@Override
	public String getRuleName() {
		return "RULE_UPPER";
	}
	
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(String.class, functionName, statements);
	}

}
