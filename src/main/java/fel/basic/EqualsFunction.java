/*
 * Two-argument "equals" function that passes both values and the context to CommonFunction.EQUALS.
 * Its operands get BinaryFunction's zero-default setup during compile.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;

public class EqualsFunction extends BinaryFunction {
	
	@Override
	public String getName() {
		return "equals";
	}

	@Override
	public Object invoke(Object value1, Object value2, FelContext ctx) throws Exception {
		return CommonFunction.EQUALS(value1, value2, ctx);
	}

}
