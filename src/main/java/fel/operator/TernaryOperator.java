/*
 * Handles the "cond ? a : b" operator for nodes that have exactly three children, in the order
 * condition, left and right. evaluate picks the left or the right branch at runtime from the
 * condition's Boolean value. compile emits a Java ternary expression when the condition's static
 * type is boolean or Boolean. Both paths treat a condition that is not Boolean as a request for
 * the right operand alone.
 */
package fel.operator;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.exception.ParseException;
import com.greenpineyu.fel.parser.FelNode;
import fel.base.NodeFunction;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import java.util.ArrayList;
import java.util.List;

public class TernaryOperator extends NodeFunction{
	
	@Override
	public Object evaluate(FelNode node, FelContext ctx) throws Exception {
		List<FelNode> operands = getOperands(node);
		FelNode condition = operands.get(0);
		FelNode left = operands.get(1);
		FelNode right = operands.get(2);
		Object conditionVal = condition.eval(ctx);
		// A null or non-Boolean condition value always evaluates the right operand, and the left
		// operand is never evaluated.
		if(conditionVal != null && conditionVal instanceof Boolean) {
			boolean val = (Boolean)conditionVal;
			return val ? left.eval(ctx) : right.eval(ctx);
		}
		return right.eval(ctx);
	}

	@Override
	public String getName() {
		return "?";
	}
	
	private List<FelNode> getOperands(FelNode node) {
		List<FelNode> operands = node.getChildren();
		// Any child count other than three, or a null child list, is rejected with a
		// ParseException.
		if(operands == null || operands.size()!=3) {
			throw new ParseException("不合法的三元表达式");
		}
		return operands;
	}

	@SuppressWarnings("unchecked")
	@Override
	public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
		List<String> formalParams = new ArrayList<String>();
		List<FelNode> operands = getOperands(node);
		FelNode condition = operands.get(0);
		FelNode left = operands.get(1);
		FelNode right = operands.get(2);
		CompiledMethod conditionMethod = CompiledMethod.of(condition.toMethod(ctx));
		if (conditionMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		}
		// Only the condition's lines go into formalParams; the branch operands add none.
		List<String> conditionParams = conditionMethod.getLines();
		if(conditionParams != null) {
			formalParams.addAll(conditionParams);
		}
		Class classCondition = conditionMethod.getReturnType(ctx, condition);
		StringBuilder code = new StringBuilder();
		//RightMethod
		CompiledMethod rightMethod = CompiledMethod.of(right.toMethod(ctx));
		if (rightMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		}
		Class returnClass;
		//条件为布尔类型时生成三元表达式，否则只取右操作数
		if(Boolean.class.isAssignableFrom(classCondition) || boolean.class.isAssignableFrom(classCondition)) {
			code.append(conditionMethod.getCode(ctx, condition));
			code.append("?");
			//LeftMethod
			CompiledMethod leftMethod = CompiledMethod.of(left.toMethod(ctx));
			// The type of the whole expression comes from the left branch alone, and the right
			// branch's type is not compared with it.
			returnClass = leftMethod.getReturnType(ctx, left);
			code.append(leftMethod.getCode(ctx, left));
			code.append(":");
			code.append(rightMethod.getCode(ctx, right));
		} else {
			code.append(rightMethod.getCode(ctx, right));
			returnClass = rightMethod.getReturnType(ctx, right);
		}
		//生成新对象
		return new CompileResult(returnClass, code.toString(), formalParams);
	}
}
