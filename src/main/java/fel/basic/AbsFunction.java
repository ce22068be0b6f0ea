/*
 * Registers abs, which hands its single argument to CommonFunction.ABS; buildCall declares that
 * the compiled expression yields a Double.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class AbsFunction extends UnaryFunction {
	@Override
	public String getName() {
		return "abs";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.ABS(value);
	}
	
    @Override
    public CompileResult buildCall(String code, List<String> lines){
        return new CompileResult(Double.class, code, lines);
    }
}
