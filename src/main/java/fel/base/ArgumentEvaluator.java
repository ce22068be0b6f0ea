/*
 * Evaluates a function node's arguments: each child that is a Fel Expression is replaced by its
 * value in the given context. Any other child stays in the array as the node object itself,
 * because the array is first filled with the raw children.
 */
package fel.base;

import com.greenpineyu.fel.Expression;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import java.util.List;

public abstract class ArgumentEvaluator implements FelFunction {

    public static Object[] evaluateArguments(FelNode node, FelContext ctx) throws Exception {

        Object[] result = null;
        List<FelNode> children = node.getChildren();
        // A null or empty child list gives a null result, not an empty array.
        if (children != null && children.size() > 0) {
            Object[] fieldArray = children.toArray();
            int size = fieldArray.length;
            result = new Object[size];
            System.arraycopy(fieldArray, 0, result, 0, size);
            for (int i = 0; i < fieldArray.length; i++) {
                Object child = fieldArray[i];
                if (child instanceof Expression) {
                    result[i] = ((Expression)child).eval(ctx);
                }
            }
        }
        return result;
    }
}
