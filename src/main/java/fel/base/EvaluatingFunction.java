package fel.base;

import com.jalroria.branefen.verify.fel.Expression;
import com.jalroria.branefen.verify.fel.context.FelContext;

public abstract class EvaluatingFunction implements FelFunction {


    /**
     * Evaluates arg in ctx only when it is an Expression; anything else, null included, is
     * returned unchanged.
     */
    public static Object evaluateIfExpression(FelContext ctx, Object arg) throws Exception {

        Object ret = arg;
        if (arg != null && arg instanceof Expression) {
            ret = ((Expression)arg).eval(ctx);
        }
        return ret;
    }
}
