/*
 * Single-argument "trunc" function that delegates to CommonFunction.TRUNC. It is in
 * UnaryFunction's zero-default list as TRUNC and compiles with an Integer result type.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class TruncFunction extends UnaryFunction {

	@Override
	public String getName() {
		return "trunc";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.TRUNC(value);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(Integer.class, code, lines);
	}

}
