/*
 * Implements + in two modes. evaluate computes a value from the children's results, and compile
 * emits Java source plus preparatory lines as a CompileResult. Both modes follow the same rule:
 * numeric operands add, and any other pair is joined as text. With a single child, evaluate treats
 * the node as unary plus and returns that child's value unchanged.
 */
package fel.operator;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.common.NumberUtil;
import com.jalroria.branefen.verify.fel.common.ReflectUtil;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;
import fel.base.RuleDefaultValues;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 加法运算符：两个数值（null、空串按0）相加；有一个是非数值的字符串时按字符串连接。
 */
public class AddOperator extends NodeFunction {

    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List<FelNode> children = node.getChildren();
        // A missing child list skips this branch and is rejected by the count check below, so only
        // exactly one or two children get past here.
        if (children != null && children.size() == 1) {
            // 一元运算符，如：+a
            return EvaluatingFunction.evaluateIfExpression(ctx, children.get(0));
        }
        if (children == null || children.size() != 2) {
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        }
        // Each operand is resolved first and then passed through setDefaultValue, so a failure in
        // the left child stops evaluation before the right child runs.
        Object left = CommonFunction.setDefaultValue(EvaluatingFunction.evaluateIfExpression(ctx, children.get(0)));
        Object right = CommonFunction.setDefaultValue(EvaluatingFunction.evaluateIfExpression(ctx, children.get(1)));
        // Both sides must count as numeric, either as a Number or because ISDOUBLE accepts them.
        // For example, 1 and "2.5" give 3.5, while "a" and 1 fall through to concatenation and
        // give "a1".
        if ((left instanceof Number || CommonFunction.ISDOUBLE(left)) && (right instanceof Number || CommonFunction.ISDOUBLE(right))) {
            // 与减法相同，用BigDecimal保证精度，如 0.1 + 0.2 得 0.3
            Object sum = new BigDecimal(left.toString()).add(new BigDecimal(right.toString())).doubleValue();
            // The BigDecimal sum is reduced to a double, so the number returned is parsed from the
            // boxed Double's text; for example, 1 + 2 yields the text "3.0".
            return NumberUtil.parseNumber(sum.toString());
        }
        return String.valueOf(left).concat(String.valueOf(right));
    }

    @Override
    public String getName() {
        return "+";
    }

    /**
     * 数值相加生成 "(a)+(b)"，有字符串时生成字符串连接，返回类型为String。
     */
    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        // compile accepts any number of children, and the preparatory lines from every child are
        // kept in child order ahead of the generated expression.
        List<String> lines = new ArrayList<String>();
        List<FelNode> children = node.getChildren();
        StringBuilder code = new StringBuilder();
        Class type = null;
        // The result type is folded left to right: the first child sets it, two numeric types
        // combine through arithmeticClass, and any non-numeric pair turns it into String.
        for (int i = 0; i < children.size(); i++) {
            FelNode child = children.get(i);
            CompiledMethod method = CompiledMethod.of(child.toMethod(ctx));
            if (method == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            if (method.getLines() != null) {
                lines.addAll(method.getLines());
            }
            // Zero defaults for this child are registered and their init lines collected before
            // its code is used, so the generated expression never starts with the value unset.
            RuleDefaultValues.initZeroDefault(ctx, child);
            RuleDefaultValues.collectZeroInits(ctx, lines, child);
            Class childType = method.getReturnType(ctx, child);
            if (type == null) {
                type = childType;
            } else if (ReflectUtil.isPrimitiveOrWrapNumber(type) && ReflectUtil.isPrimitiveOrWrapNumber(childType)) {
                type = NumberUtil.arithmeticClass(type, childType);
            } else {
                type = String.class;
            }
            // The symbol goes only between operands; for children a and b the code becomes
            // "(a)+(b)".
            if (i > 0) {
                code.append(getName());
            }
            code.append("(").append(method.getCode(ctx, child)).append(")");
        }
        // Without the leading empty string, Java would add (1)+(2) as numbers. With it,
        // ""+(1)+("x") evaluates left to right into "1x". The prefix is added only for exactly two
        // children.
        if (String.class.equals(type) && children.size() == 2) {
            // 字符串连接：以空串开头，保证按字符串相加
            code.insert(0, "\"\"+");
        }
        return new CompileResult(type, code.toString(), lines);
    }
}
