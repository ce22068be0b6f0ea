/*
 * Single-argument function dcdxxtm; invoke returns CommonFunction.DCDXXTM of the evaluated
 * argument.
 */
package fel.business;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;
import fel.basic.UnaryFunction;

import java.util.List;

public class DcdxxtmFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "dcdxxtm";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.DCDXXTM(param);
    }

    /**
     * Compiled calls are reported as String regardless of the argument's type.
     */
    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        return new CompileResult(String.class, finalMethodCode, prelude);
    }
}
