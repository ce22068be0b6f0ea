/*
 * Single-argument "verifyidcard" function. evaluate() calls CommonFunction.VERIFYIDCARD with the
 * value and a constant empty-string second argument, and the function compiles with a Boolean
 * result type.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class VerifyIdCardFunction extends UnaryFunction {

	@Override
	public String getName() {
		return "verifyidcard";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.VERIFYIDCARD(value, "");
	}

	@Override
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(Boolean.class, code, lines);
	}

}
