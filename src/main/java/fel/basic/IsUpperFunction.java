/*
 * Single-argument function isupper that returns CommonFunction.ISUPPER applied to its evaluated
 * argument.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

public class IsUpperFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "isupper";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.ISUPPER(param);
    }
}
