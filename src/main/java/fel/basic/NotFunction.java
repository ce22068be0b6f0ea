/*
 * Registers not, which forwards its one argument to CommonFunction.NOT.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

public class NotFunction extends UnaryFunction {
	@Override
	public String getName() {
		return "not";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.NOT(value);
	}
}
