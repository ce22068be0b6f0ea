/*
 * Single-argument function currentbgqfull; invoke returns CommonFunction.CURRENTBGQFULL of the
 * evaluated argument.
 */
package fel.business;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;
import fel.basic.UnaryFunction;

import java.util.List;

public class CurrentBgqFullFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "currentbgqfull";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.CURRENTBGQFULL(param);
    }

    /**
     * Compiled calls are reported as String regardless of the argument's type.
     */
    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        return new CompileResult(String.class, finalMethodCode, prelude);
    }
}
