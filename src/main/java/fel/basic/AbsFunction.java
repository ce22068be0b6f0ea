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
	public Object invoke(Object obj) {
		return CommonFunction.ABS(obj);
	}
	
    /**
     * Compiled abs calls are typed Double, so generated code treats the result as a number.
     */
    @Override
    public CompileResult buildCall(String methodName, List<String> vars){
        return new CompileResult(Double.class, methodName, vars);
    }
}
