/*
 * Registers age with arity 2. invoke passes the evaluated argument list to CommonFunction.AGE
 * unchanged, and buildCall declares the compiled call's result as an Integer.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class AgeFunction extends ArgListFunction {
	@Override
	public String getName() {
		return "age";
	}

	@Override
	public int getArity() {
		return 2;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.AGE(args);
	}
	
	@Override
    public CompileResult buildCall(String code, List<String> lines){
        return new CompileResult(Integer.class, code, lines);
    }
}
