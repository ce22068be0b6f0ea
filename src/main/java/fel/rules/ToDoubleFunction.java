package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

/**
 * 转 Double 类型
 */
public class ToDoubleFunction extends UnaryRuleFunction {

	/**
	 * Not in the unary list, so the argument compiles without VarDefaults handling.
	 */
	@Override
	public String getName() {
		return "todouble";
	}
	
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		// The result is typed Double, so later compile steps treat it as numeric.
		return new CompileResult(Double.class, functionName, statements);
	}
	
	@Override
	public String getRuleName() {
		return "RULE_TODOUBLE";
	}

}
