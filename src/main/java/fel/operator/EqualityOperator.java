/*
 * Implements == for both paths. evaluate passes the resolved child values to test, and compile
 * emits an inline Java expression from toJavaCode that repeats the same numeric-or-equals rule.
 * compileOperands is shared with the ordering and logical operators: it compiles the first two
 * children, collects their preparatory lines in order, and returns their code strings. Unlike the
 * arithmetic operators, no default values are applied, so operands are compared exactly as they
 * evaluate.
 */
package fel.operator;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.common.ObjectUtils;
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
 * 等于运算符，也是不等于运算符的基类：子类改 test、toJavaCode 与 getName。
 */
public class EqualityOperator extends NodeFunction {

    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List<FelNode> children = node.getChildren();
        if (children == null || children.size() != 2) {
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        }
        Object left = EvaluatingFunction.evaluateIfExpression(ctx, children.get(0));
        Object right = EvaluatingFunction.evaluateIfExpression(ctx, children.get(1));
        return test(left, right);
    }

    /**
     * Subclasses override test to change the outcome, for example to negate it, while keeping
     * isEqual as the shared rule.
     */
    boolean test(Object left, Object right) {
        return isEqual(left, right);
    }

    /**
     * 有一个是数值、另一个也能作为数值时按数值比较，如 3 == 3.0、"3" == 3 都为true；其他按 equals 比较。
     */
    boolean isEqual(Object left, Object right) {
        // At least one side must be an actual Number. "3" and "3.0" are both strings, so they fall
        // back to equals and compare unequal.
        if ((left instanceof Number || right instanceof Number)
                && CommonFunction.ISDOUBLE(left) && CommonFunction.ISDOUBLE(right)) {
            // compareTo ignores scale, so 3 and 3.0 compare as 0, whereas BigDecimal.equals would
            // report them unequal.
            return new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString())) == 0;
        }
        return ObjectUtils.equals(left, right);
    }

    /**
     * test 的代码形式
     */
    String toJavaCode(String left, String right) {
        // The cast to Object boxes primitive operand code such as an int expression, so instanceof
        // and the ISDOUBLE calls in the output compile for any operand type.
        String l = "((Object)(" + left + "))";
        String r = "((Object)(" + right + "))";
        // Each operand's code is repeated several times in this expression, so it may be evaluated
        // more than once per comparison.
        return "((" + l + " instanceof Number || " + r + " instanceof Number)"
                + " && com.jalroria.branefen.verify.fel.common.CommonFunction.ISDOUBLE(" + l + ")"
                + " && com.jalroria.branefen.verify.fel.common.CommonFunction.ISDOUBLE(" + r + ")"
                + " ? new java.math.BigDecimal(" + l + ".toString()).compareTo(new java.math.BigDecimal(" + r + ".toString())) == 0"
                + " : ObjectUtils.equals(" + l + "," + r + "))";
    }

    @Override
    public String getName() {
        return "==";
    }

    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        List<String> lines = new ArrayList<String>();
        String[] codes = compileOperands(node, ctx, lines);
        // The result is always declared as Boolean, whatever the operand types are.
        return new CompileResult(Boolean.class, toJavaCode(codes[0], codes[1]), lines);
    }

    /**
     * 编译两个操作数，返回两者的代码，操作数之前需要的语句加到 lines
     */
    static String[] compileOperands(FelNode node, FelContext ctx, List<String> lines) throws Exception {
        String[] codes = new String[2];
        // Only children 0 and 1 are read; a node with fewer children fails at get.
        for (int i = 0; i < 2; i++) {
            FelNode child = node.getChildren().get(i);
            CompiledMethod method = CompiledMethod.of(child.toMethod(ctx));
            if (method == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            if (method.getLines() != null) {
                lines.addAll(method.getLines());
            }
            // The code string is taken after the lines are added, so callers place the lines
            // before any use of these codes.
            codes[i] = method.getCode(ctx, child);
        }
        return codes;
    }
}
