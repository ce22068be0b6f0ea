/*
 * Single-argument function isch that returns CommonFunction.ISCH applied to its evaluated
 * argument.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

public class IsChineseFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "isch";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.ISCH(param);
    }
}
