/*
 * Single-argument function isnull that returns CommonFunction.ISNULL applied to its evaluated
 * argument.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

public class IsNullFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "isnull";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.ISNULL(param);
    }
}
