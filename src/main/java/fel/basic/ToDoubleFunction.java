package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class ToDoubleFunction extends UnaryFunction {
	@Override
	public String getName() {
		return "todouble";
	}

	@Override
	public Object invoke(Object obj) {
		return CommonFunction.TODOUBLE(obj);
	}
	
	@Override
    public CompileResult buildCall(String methodName, List<String> vars){
        return new CompileResult(Double.class, methodName, vars);
    }
}
