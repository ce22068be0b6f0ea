/*
 * Single-argument function tjzydm; invoke returns CommonFunction.TJZYDM of the evaluated argument.
 */
package fel.business;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;
import fel.basic.UnaryFunction;

import java.util.List;

public class TjzydmFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "tjzydm";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.TJZYDM(param);
    }

    /**
     * Compiled calls are reported as String regardless of the argument's type.
     */
    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        return new CompileResult(String.class, finalMethodCode, prelude);
    }
}
