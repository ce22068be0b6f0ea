/*
 * Implements ordering comparisons. evaluate produces a compareTo result, and accept decides
 * whether that result satisfies the operator. toJavaCode emits the same logic and appends
 * getName() followed by 0, so subclasses only override accept and getName. Operands are compiled
 * through EqualityOperator.compileOperands.
 */
package fel.operator;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 小于运算符，也是 <=、>、>= 的基类：子类改 accept 与 getName。
 */
public class LessOperator extends NodeFunction {

    /**
     * 两个操作数都能作为数值时按数值比较，否则按字符串比较；有一个为null时为false。
     */
    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List<FelNode> children = node.getChildren();
        if (children == null || children.size() != 2) {
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        }
        Object left = EvaluatingFunction.evaluateIfExpression(ctx, children.get(0));
        Object right = EvaluatingFunction.evaluateIfExpression(ctx, children.get(1));
        // A null operand makes every ordering operator return false, including >= and <=.
        if (left == null || right == null) {
            return false;
        }
        int result;
        // When both sides are numeric, "10" > "9" holds; compared as strings it would not, because
        // "10" sorts before "9".
        if (CommonFunction.ISDOUBLE(left) && CommonFunction.ISDOUBLE(right)) {
            result = new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString()));
        } else {
            // Mixed operands such as "abc" and 5 are compared through their text, "abc" against
            // "5".
            result = left.toString().compareTo(right.toString());
        }
        return accept(result);
    }

    /**
     * 比较结果是否满足运算符
     */
    boolean accept(int result) {
        return result < 0;
    }

    /**
     * evaluate 的代码形式：比较结果再用运算符与0比较
     */
    String toJavaCode(String left, String right) {
        // The Object casts box primitive operands so the null checks and ISDOUBLE calls compile.
        String l = "((Object)(" + left + "))";
        String r = "((Object)(" + right + "))";
        // For >, the output ends in ">0". The leading null checks short-circuit, so a null operand
        // yields false just as evaluate does.
        return "(" + l + " != null && " + r + " != null && ("
                + "com.jalroria.branefen.verify.fel.common.CommonFunction.ISDOUBLE(" + l + ")"
                + " && com.jalroria.branefen.verify.fel.common.CommonFunction.ISDOUBLE(" + r + ")"
                + " ? new java.math.BigDecimal(" + l + ".toString()).compareTo(new java.math.BigDecimal(" + r + ".toString()))"
                + " : " + l + ".toString().compareTo(" + r + ".toString()))" + getName() + "0)";
    }

    @Override
    public String getName() {
        return "<";
    }

    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        List<String> lines = new ArrayList<String>();
        String[] codes = EqualityOperator.compileOperands(node, ctx, lines);
        return new CompileResult(Boolean.class, toJavaCode(codes[0], codes[1]), lines);
    }
}
