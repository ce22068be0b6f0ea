/*
 * Registers replaceall with arity 3. invoke passes the evaluated arguments to
 * CommonFunction.REPLACEALL, and buildCall declares that compiled calls return a String.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class ReplaceAllFunction extends ArgListFunction {
	@Override
	public String getName() {
		return "replaceall";
	}

	@Override
	public int getArity() {
		return 3;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.REPLACEALL(args);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines){
        return new CompileResult(String.class, code, lines);
    }
}
