/*
 * Evaluates a value in the given context when it is a Fel Expression, and returns any other value,
 * including null, unchanged.
 */
package fel.base;

import com.greenpineyu.fel.Expression;
import com.greenpineyu.fel.context.FelContext;

public abstract class EvaluatingFunction implements FelFunction {


    public static Object evaluateIfExpression(FelContext ctx, Object arg) throws Exception {

        Object ret = arg;
        if (arg != null && arg instanceof Expression) {
            ret = ((Expression)arg).eval(ctx);
        }
        return ret;
    }
}
