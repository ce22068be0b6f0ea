/*
 * Single-argument "trim" function that delegates to CommonFunction.TRIM. It overrides buildCall so
 * compiled code reports String instead of UnaryFunction's Boolean default.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class TrimFunction extends UnaryFunction {

	@Override
	public String getName() {
		return "trim";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.TRIM(value);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(String.class, code, lines);
	}

}
