/*
 * Single-argument "currenttime" function. The evaluated argument is cast to String before
 * CURRENTTIME is called, so a non-String value throws ClassCastException. It compiles with a
 * String result type.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class CurrentTimeFunction extends UnaryFunction {

	@Override
	public String getName() {
		return "currenttime";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.CURRENTTIME((String) value);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(String.class, code, lines);
	}
	
	@Override
	public boolean stable() {
		return false;
	}

}
