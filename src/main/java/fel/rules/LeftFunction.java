/*
 * Defines left, compiled to a RULE_LEFT array call, and RightFunction reuses all of this class.
 * evaluate returns null, as in the base class.
 */
package fel.rules;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompileResult;

import java.util.List;

/**
 * 
 * left(ar01, 3)
 * 
 */
public class LeftFunction extends VarArgRuleFunction {

	/**
	 * 返回值类型。如果是Double，返回Double，<br>
	 * 其他情况全部返回String
	 */
	private String resultType = "String";

	@Override
	public String getName() {
		return "left";
	}

	@Override
	public String getRuleName() {
		return "RULE_LEFT";
	}

	@Override
	public Object evaluate(FelNode node, FelContext ctx) {
		// < 不实现
		return null;
	}

	/**
	 * Zero sets no minimum, so any non-null argument list passes the base check.
	 */
	@Override
	public int getArgCount() {
		return 0;
	}

	
	/**
	 * Delegates unchanged to the inherited array-building call.
	 */
	@Override
	public String buildCall(List<Object> originalValues, List<String> jsElements, List<String> statements){
		return super.buildCall(originalValues, jsElements, statements);
	}
	
	/**
	 * resultType is never changed from "String" in this class, so the result is typed String.
	 */
	@Override
	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return "Double".equals(resultType) ? new CompileResult(Double.class, functionName,
				statements) : new CompileResult(String.class, functionName, statements);
	}

}
