/*
 * Base class for one-argument rule functions. evaluate() evaluates the single child and passes it
 * to invoke(). compile() compiles the child and emits CommonFunction.NAME(arg), where NAME is
 * getName() upper-cased. The result type is Boolean unless a subclass overrides buildCall(). Names
 * in contextFunctions get zero-default handling during compile.
 */
package fel.basic;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.compile.CompileResult;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;
import fel.base.RuleDefaultValues;

import java.util.ArrayList;
import java.util.List;

public abstract class UnaryFunction extends NodeFunction {

	/**
	 * Upper-cased names, checked against getName().toUpperCase(). Of the functions shown here,
	 * "ceil" and "trunc" match, while "trim" and "upper" do not.
	 */
	private static List<String> contextFunctions = new ArrayList<String>();
	
	static {
		contextFunctions.add("ABS");
		contextFunctions.add("CEIL");
		contextFunctions.add("ROUND");
		contextFunctions.add("SQSJ");
		contextFunctions.add("TQSJ");
		contextFunctions.add("TRUNC");
	}
	
	@Override
	public Object evaluate(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		// Exactly one child is required; none or two throw.
		if (list == null || list.size() != 1) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		return invoke(EvaluatingFunction.evaluateIfExpression(ctx, list.get(0)));
	}

	@Override
	public CompiledMethod compile(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		if (list == null || list.size() != 1) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		String argCode = null;
		List<String> lines = new ArrayList<String>();
		FelNode tmpNode = list.get(0);
		CompiledMethod tmpMethod = CompiledMethod.of(tmpNode.toMethod(ctx));
		if (tmpMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		} else {
			if (contextFunctions.contains(this.getName().toUpperCase())) {// 特殊函数处理
				RuleDefaultValues.initZeroDefault(ctx, tmpNode);
				// These calls run before the child's own lines are added, so anything
				// collectZeroInits puts into lines comes before the child's setup statements in
				// the generated code.
				RuleDefaultValues.collectZeroInits(ctx, lines, self);
			}
			List<String> tmpLines = tmpMethod.getLines();
			if (tmpLines != null) {
				lines.addAll(tmpLines);
			}
			argCode = tmpMethod.getCode(ctx, tmpNode);
		}
		StringBuffer methodName = new StringBuffer();
		methodName.append("CommonFunction." + getName().toUpperCase()).append("(").append(argCode).append(")");
		return buildCall(methodName.toString(), lines);
	}
	
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(Boolean.class, code, lines);
	}

	public abstract Object invoke(Object value);
	
	@Override
	public abstract String getName();

}
