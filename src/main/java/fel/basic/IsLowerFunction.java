/*
 * Single-argument function islower that returns CommonFunction.ISLOWER applied to its evaluated
 * argument.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

public class IsLowerFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "islower";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.ISLOWER(param);
    }
}
