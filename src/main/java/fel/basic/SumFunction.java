/*
 * Registers sum with a declared arity of 1. invoke forwards the whole argument list to
 * CommonFunction.SUM, and buildCall types compiled calls as Double.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class SumFunction extends ArgListFunction {
	@Override
	public String getName() {
		return "sum";
	}

	@Override
	public int getArity() {
		return 1;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.SUM(args);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines){
		// 返回值为总和 转换成数字
        return new CompileResult(Double.class, code, lines);
    }
}
