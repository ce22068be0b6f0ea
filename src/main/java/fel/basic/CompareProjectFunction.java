/*
 * Variant of CompareMuluFunction that keeps its argument check, key building and compile(), but
 * evaluates through CommonFunction.COMPARE_PROJECT. The inherited compile() also emits
 * COMPARE_PROJECT, because it upper-cases getName().
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.base.EvaluatingFunction;
import fel.rule.VerifyConstants;

import java.util.ArrayList;
import java.util.List;

public class CompareProjectFunction extends CompareMuluFunction {

	@Override
	public String getName() {
		return "compare_project";
	}
	
	@Override
	public Object evaluate(FelNode self, FelContext ctx) throws Exception {
		List<FelNode> list = self.getChildren();
		if (list == null || list.size() < 2) {
			throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
		}
		List<Object> args = new ArrayList<Object>();
		for (int i = 0, size = list.size(); i < size; i++) {
			args.add(EvaluatingFunction.evaluateIfExpression(ctx, list.get(i)));
		}
		// The key still comes from getComMuLuLogicName plus the token start index, which matches
		// what the inherited compile() embeds.
		String classVersion = (String) ctx.get(VerifyConstants.classVersionKey);
		String key = VerifyConstants.getComMuLuLogicName(
				(String) ctx.get(VerifyConstants.classRuleIdParamName), classVersion)
				+ self.getTokenStartIndex();
		return CommonFunction.COMPARE_PROJECT(args, ctx, key);
	}

}
