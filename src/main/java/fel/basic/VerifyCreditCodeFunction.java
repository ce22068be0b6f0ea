/*
 * Passes the argument to CommonFunction.VERIFYCREDITCODE as its toString() text, so a null value
 * throws NullPointerException in evaluate(). The buildCall override keeps the Boolean type that
 * UnaryFunction already uses.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

/**
 * 验证信用代码证（统一社会信用代码）有效性，有效返回true，无效返回false
 */
public class VerifyCreditCodeFunction extends UnaryFunction {

    @Override
    public String getName() {
        return "verifycreditcode";
    }

    @Override
    public Object invoke(Object value) {
        return CommonFunction.VERIFYCREDITCODE(value.toString());
    }
    
    @Override
	public CompileResult buildCall(String code, List<String> lines) {
		return new CompileResult(Boolean.class, code, lines);
	}

}
