/*
 * Base for rule functions that take a list of arguments. compile checks that there are at least
 * getArgCount() children, compiles each one and gathers their pending script lines. It passes the
 * argument codes to buildCall, which declares a script array, pushes each code into it and returns
 * RULE_X(array). newFunctionCall then wraps the call and lines in a CompileResult, typed Boolean
 * unless a subclass picks another type. Each argument is also evaluated at compile time, and
 * attribute variables use that value in place of their code.
 */
package fel.rules;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;

import java.util.ArrayList;
import java.util.List;

public abstract class VarArgRuleFunction extends NodeFunction {

	@Override
	public abstract String getName();

	public abstract String getRuleName();

	/**
	 * The minimum number of arguments; compile rejects fewer, and any larger number is accepted.
	 */
	public abstract int getArgCount();

	@Override
	public Object evaluate(FelNode node, FelContext context) {
		return null;
	}

	@Override
	public CompiledMethod compile(FelNode node, FelContext context) throws Exception {
		List<FelNode> nodeElements = node.getChildren();
		// A null child list is rejected as well; with getArgCount() of 0, only a null list fails
		// this check.
		if (nodeElements == null || nodeElements.size() < getArgCount()) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}

		// javascript data
		List<String> jsElements = new ArrayList<>();
		List<Object> originalValues = new ArrayList<>();

		// compile data
		List statements = new ArrayList<>();

		int elementCount = nodeElements.size();
		for (int i = 0; i < elementCount; i++) {
			FelNode element = nodeElements.get(i);
			CompiledMethod compiledMethod = CompiledMethod.of(element.toMethod(context));
			if (compiledMethod == null) {
				throw new Exception("请检查规则函数名是否存在？");
			}
			// Each argument's own lines are added before the array lines that buildCall appends
			// later, so a nested call's array is declared before the outer push uses it.
			List<String> pendingStatements = compiledMethod.getLines();
			if (pendingStatements != null) {
				statements.addAll(pendingStatements);
			}

			// Every argument is evaluated, and the values are kept in originalValues, which is
			// passed on to buildCall and its overrides.
			Object result = EvaluatingFunction.evaluateIfExpression(context, element);

			originalValues.add(result);
			String jsValue = compiledMethod.getCode(context, element);
			// 属性变量直接使用求值结果
			if (jsValue.startsWith("varbuffer_attr_")) {
				// Attribute-variable code, recognised by its varbuffer_attr_ prefix, is replaced
				// by the text of the value evaluated above.
				jsElements.add(result.toString());
			} else {
				jsElements.add(jsValue);
			}
		}
		// buildCall appends its array lines to statements, so it must run before newFunctionCall
		// receives that list.
		String javascriptCall = buildCall(originalValues, jsElements, statements);
		return newFunctionCall(javascriptCall, statements);
	}

	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Boolean.class, functionName, statements);
	}

	/**
	 * 生成 javascript 数组, 返回以该数组为参数的规则函数调用
	 */
	public String buildCall(List<Object> originalValues, List<String> jsElements, List<String> statements) {
		// Example: sum(a, b) adds var objectListN = [];, objectListN.push(a); and
		// objectListN.push(b); and returns RULE_SUM(objectListN), where N comes from nextIndex().
		String arrayName = "objectList" + nextIndex();
		statements.add("var " + arrayName + " = [];");

		int size = jsElements.size();
		for (int i = 0; i < size; i++) {
			statements.add(arrayName + ".push(" + jsElements.get(i) + ");");
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(getRuleName().toUpperCase()).append("(").append(arrayName).append(")");
		return buffer.toString();
	}
}
