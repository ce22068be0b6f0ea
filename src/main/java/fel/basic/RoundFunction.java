/*
 * Registers round, which forwards one argument to CommonFunction.ROUND; buildCall declares that
 * the compiled expression produces a Double.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class RoundFunction extends UnaryFunction {
	@Override
	public String getName() {
		return "round";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.ROUND(value);
	}
	
	@Override
    public CompileResult buildCall(String code, List<String> lines){
        return new CompileResult(Double.class, code, lines);
    }
}
