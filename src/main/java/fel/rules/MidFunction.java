/*
 * Defines mid, compiled to a RULE_MID array call that needs at least three arguments.
 */
package fel.rules;

import fel.compile.CompileResult;

import java.util.List;

/**
 * 
 * mid(ar01, 2, 3)
 * 
 */
public class MidFunction extends VarArgRuleFunction {

	/**
	 * 返回值类型。如果是Double，返回Double，<br>
	 * 其他情况全部返回String
	 */
	private String resultType = "String";

	@Override
	public String getName() {
		return "mid";
	}

	@Override
	public String getRuleName() {
		return "RULE_MID";
	}

	@Override
	public int getArgCount() {
		return 3;
	}

	/**
	 * Delegates unchanged to VarArgRuleFunction.buildCall, so the array and call are built the
	 * same way as for other rule functions.
	 */
	@Override
	public String buildCall(List<Object> originalValues, List<String> jsElements, List<String> statements) {
		return super.buildCall(originalValues, jsElements, statements);
	}

	/**
	 * resultType is fixed at "String" in this class, so the call is always typed String.
	 */
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return "Double".equals(resultType) ? new CompileResult(Double.class, functionName, statements)
				: new CompileResult(String.class, functionName, statements);
	}

}
