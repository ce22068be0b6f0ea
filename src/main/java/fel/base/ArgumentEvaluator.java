package fel.base;

import com.greenpineyu.fel.Expression;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import java.util.List;

public abstract class ArgumentEvaluator implements FelFunction {

    /**
     * Returns null rather than an empty array when there are no children. Expression children are
     * replaced by their value in ctx; other children stay as the node objects, in the same
     * positions.
     */
    public static Object[] evaluateArguments(FelNode ipm, FelContext ctx) throws Exception {

        Object[] ret = null;
        List<FelNode> childs = ipm.getChildren();
        if (childs != null && childs.size() > 0) {
            Object[] fieldArray = childs.toArray();
            int size = fieldArray.length;
            ret = new Object[size];
            System.arraycopy(fieldArray, 0, ret, 0, size);
            for (int i = 0; i < fieldArray.length; i++) {
                Object node = fieldArray[i];
                if (node instanceof Expression) {
                    ret[i] = ((Expression)node).eval(ctx);
                }
            }
        }
        return ret;
    }
}
