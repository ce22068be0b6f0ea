/*
 * Single-argument function zzjgdm; invoke returns CommonFunction.ZZJGDM of the evaluated argument.
 */
package fel.business;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;
import fel.basic.UnaryFunction;

import java.util.List;

public class ZzjgdmFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "zzjgdm";
    }

    @Override
    public Object invoke(Object param){
        return CommonFunction.ZZJGDM(param);
    }

    /**
     * Compiled calls are reported as String regardless of the argument's type.
     */
    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        return new CompileResult(String.class, finalMethodCode, prelude);
    }
}
