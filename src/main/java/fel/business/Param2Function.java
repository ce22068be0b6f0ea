/*
 * Single-argument function p2, whose invoke returns the evaluated argument itself with no
 * conversion.
 */
package fel.business;

import fel.compile.CompileResult;
import fel.basic.UnaryFunction;

import java.util.List;

public class Param2Function extends UnaryFunction {
    @Override
    public String getName() {
        return "p2";
    }

    @Override
    public Object invoke(Object param) {
        return param;
    }

    /**
     * Compiled calls are reported as String, whatever type the argument has.
     */
    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        return new CompileResult(String.class, finalMethodCode, prelude);
    }
}
