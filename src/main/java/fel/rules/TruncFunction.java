/*
 * Defines trunc, compiled to RULE_TRUNC(x) and typed Integer; since TRUNC is in
 * UnaryRuleFunction's list, its argument gets zero defaults.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

public class TruncFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "trunc";
	}

	@Override
	public String getRuleName() {
		return "RULE_TRUNC";
	}
	
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Integer.class, functionName, statements);
	}

}
