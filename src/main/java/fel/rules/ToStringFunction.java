/*
 * Defines tostring, compiled to RULE_TOSTRING(x) on one argument and typed String; it is not in
 * the zero-default list.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

/**
 * 转 String 类型
 */
public class ToStringFunction extends UnaryRuleFunction {

	@Override
	public String getName() {
		return "tostring";
	}
	
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(String.class, functionName, statements);
	}
	
	@Override
	public String getRuleName() {
		return "RULE_TOSTRING";
	}

}
