/*
 * Registers shcx_time_compare as a node function with four child expressions: two times, an
 * operator and a format. Each child is evaluated and converted with toString before
 * CommonFunction.SHCX_TIME_COMPARE is called with the context. Unlike timecompare, the helper
 * receives the FelContext. compile returns null, so results come only from evaluate.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;

import java.util.List;

public class ShcxTimeCompareFunction extends NodeFunction {
	@Override
	public String getName() {
		return "shcx_time_compare";
	}

	@Override
	public Object evaluate(FelNode node, FelContext ctx) throws Exception {
		List<FelNode> children = node.getChildren();
		// Exactly four children are required; a null list or any other count reaches the
		// IllegalArgumentException. A child that evaluates to null fails at toString.
		if(children != null && children.size() == 4){
			Object time1 = EvaluatingFunction.evaluateIfExpression(ctx, children.get(0));
			Object operator = EvaluatingFunction.evaluateIfExpression(ctx, children.get(1));
			Object time2 = EvaluatingFunction.evaluateIfExpression(ctx, children.get(2));
			Object format = EvaluatingFunction.evaluateIfExpression(ctx, children.get(3));
			return CommonFunction.SHCX_TIME_COMPARE(time1.toString(), operator.toString(), time2.toString(), format.toString(), ctx);
		}
		throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
	}

	@Override
	public CompiledMethod compile(FelNode node, FelContext ctx) {
		return null;
	}
}
