/*
 * Defines verifycreditcode, compiled to RULE_VERIFYCREDITCODE(x) on one argument; its override
 * types the call Boolean, the same as the inherited default.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class VerifyCreditCodeFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "verifycreditcode";
	}

	@Override
	public String getRuleName() {
		return "RULE_VERIFYCREDITCODE";
	}

	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Boolean.class, functionName, statements);
	}

}
