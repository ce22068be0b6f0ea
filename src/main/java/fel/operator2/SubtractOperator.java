/*
 * Evaluates a - node on its own rather than through ArithmeticOperator, so it can also handle
 * unary minus. Operands go to BigDecimal when either is floating and to BigInteger when both are
 * integral. Unlike AddOperator, strings are not joined, and non-numeric operands raise
 * EvalException.
 */
package fel.operator2;

import com.greenpineyu.fel.common.NumberUtil;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.exception.EvalException;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.compile.TypeRegistry;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;

import java.util.List;

public class SubtractOperator extends NodeFunction {
    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {

        List<FelNode> children = node.getChildren();
        if (children == null || children.isEmpty()) {
            return null;
        }
        final Object val1;
        final Object val2;
        Object val = EvaluatingFunction.evaluateIfExpression(ctx, children.get(0));
        // A single child means negation, computed as 0 minus the value, e.g. 2.5 gives -2.5.
        if (children.size() == 1) {
            val1 = 0;
            val2 = val;
        }
        else {

            // Only the first two children are evaluated; any further children are ignored.
            val2 = EvaluatingFunction.evaluateIfExpression(ctx, children.get(1));
            val1 = val;
        }
        try {
            if (AddOperator.isFloating(val1) || AddOperator.isFloating(val2)) {
                return NumberUtil.toBigDecimal(val1).subtract(NumberUtil.toBigDecimal(val2));
            }
            else if (AddOperator.isIntegral(val1) && AddOperator.isIntegral(val2)) {
                return NumberUtil.toBigInteger(val1).subtract(NumberUtil.toBigInteger(val2));
            }
        } catch (NumberFormatException e) {
            throw new EvalException("执行减法失败["+val1+"-"+val2+"]",e);
        }
        throw new EvalException("执行减法失败["+val1+"-"+val2+"]");

    }


    /**
     *  @return "-"
     */
    @Override
    public String getSymbol() {
        return "-";
    }

    @Override
    public CompiledMethod getType(FelNode node, FelContext ctx) {
        return TypeRegistry.object();
    }
}
