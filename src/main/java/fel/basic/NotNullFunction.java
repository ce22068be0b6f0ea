/*
 * Registers notnull, which forwards its one argument to CommonFunction.NOTNULL.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

public class NotNullFunction extends UnaryFunction {
	@Override
	public String getName() {
		return "notnull";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.NOTNULL(value);
	}
}
