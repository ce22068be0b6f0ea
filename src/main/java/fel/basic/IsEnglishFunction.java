/*
 * Single-argument function isen that returns CommonFunction.ISEN applied to its evaluated
 * argument.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

public class IsEnglishFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "isen";
    }

    @Override
    public Object invoke(Object param){
        return CommonFunction.ISEN(param);
    }
}
