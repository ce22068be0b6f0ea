/*
 * Implements || with short-circuiting: a left result of TRUE or null is returned unchanged, so a
 * null left never causes the right operand to be evaluated.
 */
package fel.operator;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import java.util.List;

public class OrOperator extends LogicalOperator {
    @Override
    Boolean evaluate(FelContext ctx, List<FelNode> list) throws Exception {
        Boolean left = evalOperand(ctx, list.get(0));
        // 右操作数只在左操作数为false时求值
        return Boolean.FALSE.equals(left) ? evalOperand(ctx, list.get(1)) : left;
    }

    @Override
    public String getName() {
        return "||";
    }
}
