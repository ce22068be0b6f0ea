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
	public Object invoke(Object obj) {
		return CommonFunction.LOWER(obj);
	}
	
	/**
	 * Compiled lower calls are typed String, so generated code keeps the result as text.
	 */
	@Override
	public CompileResult buildCall(String methodName, List<String> vars){
        return new CompileResult(String.class, methodName, vars);
    }
}
