/*
 * Evaluates a + node. A single child is returned as is, and a String operand on either side makes
 * the result a concatenation. A floating operand gives a BigDecimal sum, and two integral operands
 * give a BigInteger sum. Anything else, or a NumberFormatException during conversion, falls back
 * to concatenation. The static type checks are shared with ArithmeticOperator and
 * SubtractOperator.
 */
package fel.operator2;

import com.greenpineyu.fel.common.NumberUtil;
import com.greenpineyu.fel.common.ObjectUtils;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.compile.TypeRegistry;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

public class AddOperator extends NodeFunction {

    //字符串的+相当于concat
    @Override
    public Object evaluate(FelNode node, FelContext context) throws Exception {
        List<FelNode> children = node.getChildren();
        if (children == null || children.isEmpty()) {
            return null;
        }
        Object result = EvaluatingFunction.evaluateIfExpression(context, children.get(0));

        if (children.size() == 1) {
            return result;
        }
        // Only the first two children are evaluated; any further children are ignored.
        Object val2 = EvaluatingFunction.evaluateIfExpression(context, children.get(1));
        if(result instanceof String || val2 instanceof String){
            return ObjectUtils.toString(result).concat(ObjectUtils.toString(val2));
        }
        try {
            // The floating check comes first, so 1 + 2.5 yields BigDecimal 3.5 rather than an
            // integer sum.
            if (isEitherFloating(result, val2)) {
                return NumberUtil.toBigDecimal(result).add(NumberUtil.toBigDecimal(val2));

            }
            else if (isBothIntegral(result, val2)) {
                return NumberUtil.toBigInteger(result).add(NumberUtil.toBigInteger(val2));
            }
        } catch (NumberFormatException e) {

        }
        return ObjectUtils.toString(result).concat(ObjectUtils.toString(val2));
    }

    /**
     * ArithmeticOperator and SubtractOperator use these checks too, choosing BigInteger arithmetic
     * only when this holds for both operands.
     */
    public static boolean isBothIntegral(Object val1, Object val2) {
        return isIntegral(val1) && isIntegral(val2);
    }

    public static boolean isEitherFloating(Object val1, Object val2) {
        return isFloating(val1) || isFloating(val2);
    }

    /**
     * @return "+"
     */
    @Override
    public String getSymbol() {
        return "+";
    }

    public static boolean isFloating(Object object) {
        return NumberUtil.isFloatingPoint(object) || object instanceof BigDecimal;
    }

    public static boolean isIntegral(Object object) {
        return NumberUtil.isNumberable(object) || object instanceof BigInteger;
    }

    @Override
    public CompiledMethod getType(FelNode node, FelContext ctx) {
        return TypeRegistry.object();
    }
}
