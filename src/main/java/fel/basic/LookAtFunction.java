/*
 * Registers lookat. It passes both operands and the FelContext to CommonFunction.LOOKAT, so the
 * helper also sees the evaluation context.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;

public class LookAtFunction extends BinaryFunction {
	@Override
	public String getName() {
		return "lookat";
	}

	@Override
	public Object invoke(Object value1, Object value2, FelContext context) throws Exception {
		return CommonFunction.LOOKAT(value1, value2, context);
	}
}
