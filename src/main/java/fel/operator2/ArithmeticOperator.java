/*
 * Evaluates a binary arithmetic node: both children are evaluated, then compute runs on BigDecimal
 * values if either is floating, or on BigInteger values if both are integral, using AddOperator's
 * checks. The base compute multiplies. DivideOperator and RemainderOperator override the two
 * package-private compute overloads and inherit this evaluation and error handling.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class ArithmeticOperator extends NodeFunction {

    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List<FelNode> children = node.getChildren();
        if (children == null || children.isEmpty()) {
            return null;
        }
        final Object val1 = EvaluatingFunction.evaluateIfExpression(ctx, children.get(0));
        // The node must have two children; with only one, get(1) throws IndexOutOfBoundsException.
        final Object val2 = EvaluatingFunction.evaluateIfExpression(ctx, children.get(1));
        try {
            if (AddOperator.isFloating(val1) || AddOperator.isFloating(val2)) {
                return compute(NumberUtil.toBigDecimal(val1), NumberUtil.toBigDecimal(val2));

            }
            else if (AddOperator.isIntegral(val1) && AddOperator.isIntegral(val2)) {
                return compute(NumberUtil.toBigInteger(val1), NumberUtil.toBigInteger(val2));
            }
        } catch (NumberFormatException e) {
            throw new EvalException("执行乘法失败["+val1+"-"+val2+"]",e);
        }
        // Operands that are neither floating nor both integral, such as a String, end here with an
        // EvalException.
        throw new EvalException("执行乘法失败["+val1+"-"+val2+"]");
    }

    /**
     *  @return "*"
     */
    @Override
    public String getSymbol() {
        return "*";
    }

    Object compute(final BigDecimal val1, final BigDecimal val2) {
         return val1.multiply(val2);
     }

     Object compute(final BigInteger val1, final BigInteger val2) {
         return val1.multiply(val2);
     }
    @Override
    public CompiledMethod getType(FelNode node, FelContext ctx) {
        return TypeRegistry.object();
    }
}
