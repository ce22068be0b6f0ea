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
	public Object invoke(Object obj) {
		return CommonFunction.LEN(obj);
	}
	
    /**
     * Compiled len calls are typed Integer, so generated code treats the result as a whole number.
     */
    @Override
    public CompileResult buildCall(String methodName, List<String> vars){
        return new CompileResult(Integer.class, methodName, vars);
    }
}
