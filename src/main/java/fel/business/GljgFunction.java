/*
 * Single-argument function gljg; invoke returns CommonFunction.GLJG of the evaluated argument.
 */
package fel.business;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;
import fel.basic.UnaryFunction;

import java.util.List;

public class GljgFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "gljg";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.GLJG(param);
    }

    /**
     * Compiled calls are reported as String regardless of the argument's type.
     */
    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        return new CompileResult(String.class, finalMethodCode, prelude);
    }
}
