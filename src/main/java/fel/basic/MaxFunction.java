/*
 * Registers max with a declared arity of 1. invoke forwards the whole argument list to
 * CommonFunction.MAX, and buildCall types compiled calls as Double.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class MaxFunction extends ArgListFunction {
	@Override
	public String getName() {
		return "max";
	}

	@Override
	public int getArity() {
		return 1;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.MAX(args);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines){
        return new CompileResult(Double.class, code, lines);
    }
}
