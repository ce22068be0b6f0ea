/*
 * Single-argument "ceil" function that delegates to CommonFunction.CEIL. It is in UnaryFunction's
 * zero-default list as CEIL and compiles with a Double result type.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class CeilFunction extends UnaryFunction {

	@Override
	public String getName() {
		return "ceil";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.CEIL(value);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(Double.class, code, lines);
	}

}
