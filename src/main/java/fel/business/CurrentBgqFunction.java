/*
 * Single-argument function currentbgq; invoke returns CommonFunction.CURRENTBGQ of the evaluated
 * argument.
 */
package fel.business;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;
import fel.basic.UnaryFunction;

import java.util.List;

public class CurrentBgqFunction extends UnaryFunction{

    @Override
    public String getName() {
        return "currentbgq";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.CURRENTBGQ(param);
    }

    /**
     * Compiled calls are reported as Integer regardless of the argument's type.
     */
    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        return new CompileResult(Integer.class, finalMethodCode, prelude);
    }
}
