/*
 * Defines len, compiled to RULE_LEN(x) on a single argument, with the result typed Integer rather
 * than Boolean.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class LengthFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "len";
	}

	@Override
	public String getRuleName() {
		return "RULE_LEN";
	}
	
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Integer.class, functionName, statements);
	}

}
