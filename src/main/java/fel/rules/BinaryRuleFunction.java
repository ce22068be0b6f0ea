/*
 * Base for two-argument rule functions. compile requires exactly two children and compiles each in
 * order. It collects their pending lines into one list and emits RULE_X(first, second, obj), typed
 * Boolean unless newFunctionCall is overridden. For names listed in checks, each argument also
 * goes through VarDefaults.applyDefaultZero before its code is produced. evaluate returns null.
 */
package fel.rules;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;
import fel.base.NodeFunction;
import rules.VarDefaults;

import java.util.ArrayList;
import java.util.List;

/**
 * 两个参数的规则函数, 通过此类实现
 * 
 * xxxx(a, b)
 */
public abstract class BinaryRuleFunction extends NodeFunction {

	/**
	 * 需要默认值处理的函数名称
	 */
	private static List<String> checks = new ArrayList<String>();

	static {
		// Compared against getName().toUpperCase(), so equals matches this entry and no other
		// function here does.
		checks.add("EQUALS");
	}

	/**
	 * 获得当前的函数名称, 例如 AS
	 */
	@Override
	public abstract String getName();

	/**
	 * 获得当前的规则函数名称, 例如 RULE_AS
	 */
	public abstract String getRuleName();

	@Override
	public Object evaluate(FelNode node, FelContext ctx) {
		// < 未实现
		return null;
	}

	@Override
	public CompiledMethod compile(FelNode node, FelContext context) throws Exception {
		List statements = new ArrayList<>();
		List<FelNode> nodeElements = node.getChildren();
		// Anything other than exactly two children, including a null or empty list, is rejected.
		if (nodeElements == null || nodeElements.size() != 2) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}

		FelNode firstElement = nodeElements.get(0);
		CompiledMethod firstMethod = CompiledMethod.of(firstElement.toMethod(context));
		if (firstMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		}
		// Runs before getCode for this argument; only EQUALS is listed.
		if (checks.contains(getName().toUpperCase())) {
			VarDefaults.applyDefaultZero(context, firstElement);
		}

		String firstCode = firstMethod.getCode(context, firstElement);
		List<String> firstStatements = firstMethod.getLines();
		// The first argument's lines go in before the second's, so their order is kept in the
		// output.
		if (firstStatements != null) {
			statements.addAll(firstStatements);
		}

		// 处理第二个参数
		FelNode secondElement = nodeElements.get(1);
		CompiledMethod secondMethod = CompiledMethod.of(secondElement.toMethod(context));
		if (secondMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		}
		if (checks.contains(getName().toUpperCase())) {
			VarDefaults.applyDefaultZero(context, secondElement);
		}
		String secondCode= secondMethod.getCode(context, secondElement);
		List<String> secondStatements = secondMethod.getLines();
		if (secondStatements != null) {
			statements.addAll(secondStatements);
		}

		// Example: equals(a, b) yields RULE_EQUALS(a, b, obj), where obj is passed through
		// literally as a third argument.
		return newFunctionCall(getRuleName().toUpperCase() + "(" + firstCode + ", " + secondCode + ", obj)", statements);
	}

	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Boolean.class, functionName, statements);
	}

}
