/*
 * Implements * and acts as the base for operators that change only calculate and getName. evaluate
 * resolves both children, applies defaults, and hands the pair to calculate. compile delegates to
 * compileDivide, which inserts getName() between the two operand codes, so a subclass's symbol
 * appears in the generated Java without further overrides. Numeric strings are accepted at run
 * time, but compilation demands numeric operand types.
 */
package fel.operator;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.common.NumberUtil;
import com.jalroria.branefen.verify.fel.common.ReflectUtil;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.exception.CompileException;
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
 * 乘法运算符，也是除法、求余运算符的基类：子类只改 calculate 与 getName。
 */
public class ArithmeticOperator extends NodeFunction {

    /**
     * 两个操作数先按 CommonFunction.setDefaultValue 取默认值（null、空串为0），再交给 calculate。
     */
    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List<FelNode> children = node.getChildren();
        // Exactly two children are required; a unary form is not supported here, unlike +.
        if (children == null || children.size() != 2) {
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        }
        Object left = CommonFunction.setDefaultValue(EvaluatingFunction.evaluateIfExpression(ctx, children.get(0)));
        Object right = CommonFunction.setDefaultValue(EvaluatingFunction.evaluateIfExpression(ctx, children.get(1)));
        return calculate(left, right);
    }

    /**
     * 乘法：数值与数值字符串可混用，其他字符串抛出异常，其他类型结果为null
     */
    Object calculate(Object left, Object right) throws Exception {
        // calculate is package-private, so only subclasses in this package can replace it.
        Object result = null;
        // The string check comes first: "2" * 3 passes it, while "a" * 3 throws before any
        // arithmetic takes place.
        if (left instanceof CharSequence || right instanceof CharSequence) {
            if (!CommonFunction.ISDOUBLE(left) || !CommonFunction.ISDOUBLE(right)) {
                throw new Exception("字符类型的数据不能执行乘法运算！");
            }
        }
        // Operands that are neither text nor numbers, such as a Boolean, skip the multiplication
        // and leave the result null.
        if ((left instanceof CharSequence || left instanceof Number)
                && (right instanceof CharSequence || right instanceof Number)) {
            // For example, 0.1 * 3 gives the BigDecimal 0.3, which is then reduced to the double
            // 0.3.
            result = new BigDecimal(left.toString()).multiply(new BigDecimal(right.toString())).doubleValue();
        }
        // Only a numeric result is re-parsed from its text; a null result is returned as it is.
        if (result instanceof Number) {
            result = NumberUtil.parseNumber(result.toString());
        }
        return result;
    }

    @Override
    public String getName() {
        return "*";
    }

    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        // Both * and its subclasses compile through the same compileDivide path.
        return this.compileDivide(node, ctx);
    }

    /**
     * 生成 "(left)操作符(right)"，两个操作数都必须是数值类型；操作数为空时按0初始化。
     */
    public CompileResult compileDivide(FelNode node, FelContext ctx) throws Exception {
        // Despite its name, this list collects the statements the operands need before the
        // expression: first the left operand's lines and zero inits, then the right's, in
        // evaluation order.
        List<String> formalParams = new ArrayList<String>();
        FelNode left = node.getChildren().get(0);
        FelNode right = node.getChildren().get(1);
        CompiledMethod leftMethod = CompiledMethod.of(left.toMethod(ctx));
        CompiledMethod rightMethod = CompiledMethod.of(right.toMethod(ctx));
        // A null from CompiledMethod.of means a child could not be turned into a method, and
        // compilation stops with this message.
        if (leftMethod == null || rightMethod == null) {
            throw new Exception("请检查规则函数名是否存在？");
        }
        if (leftMethod.getLines() != null) {
            formalParams.addAll(leftMethod.getLines());
        }
        RuleDefaultValues.initZeroDefault(ctx, left);
        RuleDefaultValues.collectZeroInits(ctx, formalParams, left);
        if (rightMethod.getLines() != null) {
            formalParams.addAll(rightMethod.getLines());
        }
        RuleDefaultValues.initZeroDefault(ctx, right);
        RuleDefaultValues.collectZeroInits(ctx, formalParams, right);
        Class leftClass = leftMethod.getReturnType(ctx, left);
        Class rightClass = rightMethod.getReturnType(ctx, right);
        // Compilation rejects any non-numeric operand type, even one that might hold a numeric
        // string at run time.
        if (!ReflectUtil.isPrimitiveOrWrapNumber(leftClass) || !ReflectUtil.isPrimitiveOrWrapNumber(rightClass)) {
            throw new CompileException("不支持的类型[" + ReflectUtil.getClassName(leftClass) + "、" + ReflectUtil.getClassName(rightClass) + "]。[" + this.getName() + "]运算只支持数值类型");
        }
        String code = "(" + leftMethod.getCode(ctx, left) + ")" + this.getName() + "(" + rightMethod.getCode(ctx, right) + ")";
        // The declared return type comes from arithmeticClass applied to the two operand types.
        return new CompileResult(NumberUtil.arithmeticClass(leftClass, rightClass), code, formalParams);
    }
}
