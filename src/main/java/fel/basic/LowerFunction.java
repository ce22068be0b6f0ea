/*
 * Registers lower, which forwards one argument to CommonFunction.LOWER; buildCall declares that
 * the compiled expression produces a String.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class LowerFunction extends UnaryFunction {
	@Override
	public String getName() {
		return "lower";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.LOWER(value);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines){
        return new CompileResult(String.class, code, lines);
    }
}
