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
	public Object invoke(Object value) {
		return CommonFunction.TODOUBLE(value);
	}
	
	@Override
    public CompileResult buildCall(String code, List<String> lines){
        return new CompileResult(Double.class, code, lines);
    }
}
