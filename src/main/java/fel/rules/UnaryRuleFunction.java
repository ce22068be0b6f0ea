/*
 * Base for one-argument rule functions. compile requires exactly one child, compiles it, and
 * returns RULE_X(code) together with the child's pending lines, typed Boolean unless a subclass
 * overrides newFunctionCall. For names in singles, the argument gets zero-default handling through
 * VarDefaults, and the default statements are placed ahead of the child's own lines. evaluate
 * returns null.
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

public abstract class UnaryRuleFunction extends NodeFunction {

	private static List<String> singles = new ArrayList<String>();

	static {
		// Matched against getName().toUpperCase(), so abs, ceil, round and trunc hit these
		// entries.
		singles.add("ABS");
		singles.add("CEIL");
		singles.add("ROUND");
		singles.add("SQSJ");
		singles.add("TQSJ");
		singles.add("TRUNC");
	}

	@Override
	public abstract String getName();

	public abstract String getRuleName();

	@Override
	public Object evaluate(FelNode node, FelContext ctx) {
		// 不需要解释
		return null;
	}

	@Override
	public CompiledMethod compile(FelNode node, FelContext context) throws Exception {
		List<FelNode> nodeElements = node.getChildren();
		// Anything other than exactly one child, including a null or empty list, is rejected.
		if (nodeElements == null || nodeElements.size() != 1) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}

		List statements = new ArrayList<>();
		// 获取第一个参数
		FelNode element = nodeElements.get(0);
		CompiledMethod compiledMethod = CompiledMethod.of(element.toMethod(context));
		if (compiledMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		}
		// Default statements for the whole call node are emitted before the argument's lines are
		// appended, so they come first in the output.
		if (singles.contains(getName().toUpperCase())) {
			VarDefaults.applyDefaultZero(context, element);
			VarDefaults.emitDefaultZero(context, statements, node);
		}
		List<String> pendingStatements = compiledMethod.getLines();
		if (pendingStatements != null) {
			statements.addAll(pendingStatements);
		}

		String jsElement = compiledMethod.getCode(context, element);
		// Example: round(a) gives RULE_ROUND(a), which RoundFunction types as Double.
		return newFunctionCall(getRuleName().toUpperCase() + "(" + jsElement + ")", statements);
	}

	public CompileResult newFunctionCall(String functionName, List<String> statements) {
		return new CompileResult(Boolean.class, functionName, statements);
	}
}
