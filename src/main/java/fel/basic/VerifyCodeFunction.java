/*
 * Single-argument "verifycode" function that delegates to CommonFunction.VERIFYCODE. It keeps
 * UnaryFunction's Boolean compiled result type.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

public class VerifyCodeFunction extends UnaryFunction {

	@Override
	public String getName() {
		return "verifycode";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.VERIFYCODE(value);
	}

}
