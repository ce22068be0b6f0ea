/*
 * Single-argument function isnum that returns CommonFunction.ISNUM applied to its evaluated
 * argument.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

public class IsNumberFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "isnum";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.ISNUM(param);
    }
}
