/*
 * Registers shcx_compare_jyzt2, which evaluates exactly like shcx_compare. It evaluates two child
 * expressions and passes their string forms and the context to CommonFunction.SHCX_COMPARE.
 * compile returns null, so only the interpreted path produces a result.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;

import java.util.List;

public class ShcxCompareJyzt2Function extends NodeFunction {
	@Override
	public String getName() {
		return "shcx_compare_jyzt2";
	}

	@Override
	public Object evaluate(FelNode node, FelContext ctx) throws Exception {
		List<FelNode> children = node.getChildren();
		// A null child list, or any count other than two, reaches the IllegalArgumentException. A
		// child that evaluates to null fails at toString.
		if(children != null && children.size() == 2){
			Object value = EvaluatingFunction.evaluateIfExpression(ctx, children.get(0));
			Object condition = EvaluatingFunction.evaluateIfExpression(ctx, children.get(1));
			return CommonFunction.SHCX_COMPARE(value.toString(), condition.toString(), ctx);
		}
		throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
	}

	@Override
	public CompiledMethod compile(FelNode node, FelContext ctx) {
		return null;
	}
}
