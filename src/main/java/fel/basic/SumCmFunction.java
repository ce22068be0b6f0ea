/*
 * Registers sumcm, passing both operands and the FelContext to CommonFunction.SUMCM. buildCall
 * types compiled calls as Double.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import fel.compile.CompileResult;

import java.util.List;

public class SumCmFunction extends BinaryFunction {
	@Override
	public String getName() {
		return "sumcm";
	}
	
	@Override
	public Object invoke(Object value1, Object value2, FelContext context) {
		return CommonFunction.SUMCM(value1, value2, context);
	}
	
	@Override
	public CompileResult buildCall(String code, List<String> lines){
		// 返回值为总和 转换成数字
        return new CompileResult(Double.class, code, lines);
    }
	
	/**
	 * Returns false because the result is computed with the context passed in, not from the two
	 * operands alone.
	 */
	@Override
	public boolean stable() {
		return false;
	}
}
