/*
 * Base class for two-argument rule functions. evaluate() evaluates both children and calls
 * invoke() with the context. compile() compiles the left child and then the right one, and adds
 * each child's setup lines in that order. It emits CommonFunction.NAME(left, right, context),
 * where NAME is getName() upper-cased and context must be a variable in scope in the generated
 * code. The result type is Boolean unless buildCall() is overridden.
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

public abstract class BinaryFunction extends NodeFunction {

	/**
	 * Upper-cased names of functions whose operands go through RuleDefaultValues.initZeroDefault
	 * before their code is taken. Only EQUALS is listed, and it is matched against
	 * getName().toUpperCase().
	 */
	private static List<String> contextFunctions = new ArrayList<String>();
	
	static {
		contextFunctions.add("EQUALS");
	}
	
	@Override
	public Object evaluate(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		// Exactly two children are required; one or three throw.
		if (list == null || list.size() != 2) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		Object data1 = EvaluatingFunction.evaluateIfExpression(ctx, list.get(0));
		Object data2 = EvaluatingFunction.evaluateIfExpression(ctx, list.get(1));
		return invoke(data1, data2, ctx);
	}

	@Override
	public CompiledMethod compile(FelNode self, FelContext ctx) throws Exception {
		List<String> lines = new ArrayList<String>();
		List<FelNode> list = self.getChildren();
		if (list == null || list.size() != 2) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		String leftCode = null;
		FelNode tmpNode = list.get(0);
		CompiledMethod tmpMethod = CompiledMethod.of(tmpNode.toMethod(ctx));
		if (tmpMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		} else {
			if (contextFunctions.contains(this.getName().toUpperCase())) {// 特殊函数处理
				// This runs before getCode for the operand, so the operand's code is produced
				// after the default setup. "equals" upper-cases to EQUALS and takes this branch.
				RuleDefaultValues.initZeroDefault(ctx, tmpNode);
			}
			leftCode = tmpMethod.getCode(ctx, tmpNode);
			List<String> tmpLines = tmpMethod.getLines();
			if (tmpLines != null) {
				lines.addAll(tmpLines);
			}
		}
		
		String rightCode = null;
		tmpNode = list.get(1);
		tmpMethod = CompiledMethod.of(tmpNode.toMethod(ctx));
		if (tmpMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		} else {
			if (contextFunctions.contains(this.getName().toUpperCase())) {// 特殊函数处理
				RuleDefaultValues.initZeroDefault(ctx, tmpNode);
			}
			rightCode = tmpMethod.getCode(ctx, tmpNode);
			List<String> tmpLines = tmpMethod.getLines();
			if (tmpLines != null) {
				lines.addAll(tmpLines);
			}
		}
		StringBuffer methodName = new StringBuffer();
		methodName.append("CommonFunction." + getName().toUpperCase()).append("(").append(leftCode).append(", ")
				.append(rightCode).append(", context").append(")");
		return buildCall(methodName.toString(), lines);
	}
	
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(Boolean.class, code, lines);
	}

	public abstract Object invoke(Object value1, Object value2, FelContext ctx) throws Exception;

	@Override
	public abstract String getName();

}
