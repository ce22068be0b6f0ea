/*
 * Registers match. It passes both operands and the FelContext to CommonFunction.MATCH, so the
 * helper also sees the evaluation context.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;

public class MatchFunction extends BinaryFunction {
	@Override
	public String getName() {
		return "match";
	}

	@Override
	public Object invoke(Object value1, Object value2, FelContext context) throws Exception {
		return CommonFunction.MATCH(value1, value2, context);
	}
}
