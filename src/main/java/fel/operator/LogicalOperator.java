/*
 * Implements && over two children with three-valued results: an operand that is not a Boolean
 * counts as null. The right child is evaluated only when the left is TRUE; otherwise the left
 * value, FALSE or null, is returned. compile joins the two operand codes with getName(), leaving
 * short-circuiting to Java in the generated code.
 */
package fel.operator;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 与运算符，也是或运算符的基类：子类改 evaluate(ctx, list) 与 getName。
 */
public class LogicalOperator extends NodeFunction {

    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List<FelNode> children = node.getChildren();
        if (children == null || children.size() != 2) {
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        }
        return evaluate(ctx, children);
    }

    /**
     * Left "yes", a String, becomes null, so null is returned and the right child is never
     * evaluated.
     */
    Boolean evaluate(FelContext ctx, List<FelNode> list) throws Exception {
        Boolean left = evalOperand(ctx, list.get(0));
        // 右操作数只在左操作数为true时求值
        return Boolean.TRUE.equals(left) ? evalOperand(ctx, list.get(1)) : left;
    }

    /**
     * 操作数的值，不是Boolean时为null
     */
    Boolean evalOperand(FelContext ctx, FelNode node) throws Exception {
        Object value = EvaluatingFunction.evaluateIfExpression(ctx, node);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    @Override
    public String getName() {
        return "&&";
    }

    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        List<String> lines = new ArrayList<String>();
        String[] codes = EqualityOperator.compileOperands(node, ctx, lines);
        // The generated form is "(a)&&(b)" with the operator text taken from getName().
        return new CompileResult(Boolean.class, "(" + codes[0] + ")" + getName() + "(" + codes[1] + ")", lines);
    }
}
