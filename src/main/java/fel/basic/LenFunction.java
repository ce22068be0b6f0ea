/*
 * Registers len, which forwards one argument to CommonFunction.LEN; buildCall declares that the
 * compiled expression produces an Integer.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class LenFunction extends UnaryFunction {
	@Override
	public String getName() {
		return "len";
	}

	@Override
	public Object invoke(Object value) {
		return CommonFunction.LEN(value);
	}
	
    @Override
    public CompileResult buildCall(String code, List<String> lines){
        return new CompileResult(Integer.class, code, lines);
    }
}
