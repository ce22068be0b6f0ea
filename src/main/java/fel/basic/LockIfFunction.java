/*
 * Registers lockif with arity 2. invoke forwards the evaluated argument list to
 * CommonFunction.LOCKIF, and buildCall declares that compiled calls return a String.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class LockIfFunction extends ArgListFunction {
	@Override
	public String getName() {
		return "lockif";
	}

	@Override
	public int getArity() {
		return 2;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.LOCKIF(args);
	}
    
	@Override
	public CompileResult buildCall(String code, List<String> lines){
        return new CompileResult(String.class, code, lines);
    }
}
