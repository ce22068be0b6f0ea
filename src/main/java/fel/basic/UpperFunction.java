/*
 * Single-argument "upper" function that delegates to CommonFunction.UPPER. It overrides buildCall
 * so compiled code reports String instead of UnaryFunction's Boolean default.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class UpperFunction extends UnaryFunction {

	@Override
	public String getName() {
		return "upper";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.UPPER(value);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(String.class, code, lines);
	}

}
