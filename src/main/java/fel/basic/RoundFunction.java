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
	public Object invoke(Object obj) {
		return CommonFunction.ROUND(obj);
	}
	
	@Override
    public CompileResult buildCall(String methodName, List<String> vars){
        return new CompileResult(Double.class, methodName, vars);
    }
}
