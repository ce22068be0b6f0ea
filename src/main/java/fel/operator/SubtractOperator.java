/*
 * Implements the - operator in two ways: evaluate computes the value directly, and compile emits
 * Java source built on BigDecimal. Both handle a binary form a - b and a unary form -a, chosen by
 * the node's child count. Interpretation accepts Numbers and numeric text, subtracting through
 * BigDecimal and normalising with NumberUtil.parseNumber. Compilation accepts only operands whose
 * compiled return type is numeric. It gathers each operand's lines and zero-default init lines
 * into the import list carried by the CompileResult.
 */
package fel.operator;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.common.NumberUtil;
import com.jalroria.branefen.verify.fel.common.ReflectUtil;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.exception.CompileException;
import com.greenpineyu.fel.parser.ConstNode;
import com.greenpineyu.fel.parser.FelNode;

import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;
import fel.base.RuleDefaultValues;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SubtractOperator extends NodeFunction {

	/**
	 * Only delegates to compile; the CompileResult it returns serves as the CompiledMethod.
	 */
	public CompiledMethod createMethod(FelNode node, FelContext ctx) throws Exception {
		return compile(node, ctx);
	}

    /**
     * Appends one operand's expression wrapped as a BigDecimal; a text or other non-numeric
     * operand appends nothing at all.
     */
    private void appendOperand(StringBuilder sb, CompiledMethod cm, FelContext ctx, FelNode operand)
            throws Exception {
        Class returnType = cm.getReturnType(ctx, operand);
        // For a double 0.1 this yields new BigDecimal("0.1") rather than the long binary expansion
        // that new BigDecimal(0.1) would give.
        if (ReflectUtil.isPrimitiveOrWrapNumber(returnType)) {
            // 基本数值类型，先转换成String，再构建成BigDecimal[为保证精度]
            sb.append("new BigDecimal(Double.toString(" + cm.getCode(ctx, operand) + "))");
        } else if (CharSequence.class.isAssignableFrom(returnType)) {
            // 字符串类型，不生成代码
        }
    }

    public CompileResult compile(final FelNode node, final FelContext ctx) throws Exception {
        List<String> imports = new ArrayList<>();
        List<FelNode> children = node.getChildren();
        StringBuilder sb = new StringBuilder();
        Class returnType = null;
        // Any child count other than 1 or 2 skips both branches and returns empty code with a null
        // return type.
        if (children.size() == 2) {
            // 二元运算符，如：a - b
            // a
            FelNode left = children.get(0);
            CompiledMethod leftMethod = CompiledMethod.of(left.toMethod(ctx));
            // A child that yields no compiled method aborts compilation here.
            if (leftMethod == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            // Lines contributed by the operand are gathered in the import list so they reach the
            // CompileResult.
            List<String> lines = leftMethod.getLines();
            if (lines != null) {
                imports.addAll(lines);
            }
            // Each operand gets its zero-default setup and matching init lines collected right
            // after its own lines, left before right, so the list follows operand order.
            RuleDefaultValues.initZeroDefault(ctx, left);
            RuleDefaultValues.collectZeroInits(ctx, imports, left);
            Class leftType = leftMethod.getReturnType(ctx, left);
            appendOperand(sb, leftMethod, ctx, left);
            // b
            FelNode right = children.get(1);
            CompiledMethod rightMethod = CompiledMethod.of(right.toMethod(ctx));
            if (rightMethod == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            lines = rightMethod.getLines();
            if (lines != null) {
                imports.addAll(lines);
            }
            RuleDefaultValues.initZeroDefault(ctx, right);
            RuleDefaultValues.collectZeroInits(ctx, imports, right);
            Class rightType = rightMethod.getReturnType(ctx, right);
            // For operands whose code is a and b, the binary form reads new
            // BigDecimal(Double.toString(a)).subtract(new
            // BigDecimal(Double.toString(b))).doubleValue().
            sb.append(".subtract(");
            appendOperand(sb, rightMethod, ctx, right);

            // The closing parenthesis and doubleValue are added only for a numeric left side; a
            // non-numeric left reaches the exception below anyway.
            if (ReflectUtil.isPrimitiveOrWrapNumber(leftType)) {
                sb.append(").doubleValue()");
            }
            // Code is returned only when both sides are numeric; the declared type comes from
            // NumberUtil.arithmeticClass for the pair.
            if (ReflectUtil.isPrimitiveOrWrapNumber(leftType) && ReflectUtil.isPrimitiveOrWrapNumber(rightType)) {
                // 数值类型
                returnType = NumberUtil.arithmeticClass(leftType, rightType);
            }
            else {
                throw new CompileException(
                        "不支持的类型[" + ReflectUtil.getClassName(leftType) + "、" + ReflectUtil.getClassName(rightType)
                                + "]。减[-]运算只支持数值类型");
            }
        }
        else if (children.size() == 1) {
            // 一元运算符
            FelNode operand = children.get(0);
            CompiledMethod method = CompiledMethod.of(operand.toMethod(ctx));
            if (method == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            List<String> lines = method.getLines();
            if (lines != null) {
                imports.addAll(lines);
            }
            Class operandType = method.getReturnType(ctx, operand);
            // The unary form negates the operand's BigDecimal and takes its double value. returnType
            // stays null when the operand is not numeric.
            appendOperand(sb, method, ctx, operand);

            // Example: operand code x of type int gives new
            // BigDecimal(Double.toString(x)).negate().doubleValue(), typed double.
            if (ReflectUtil.isPrimitiveOrWrapNumber(operandType)) {
                sb.append(".negate().doubleValue()");
                returnType = double.class;
            }
        }
        return new CompileResult(returnType, sb.toString(), imports);
    }

    @Override
    public String getName() {
        return "-";
    }

    @Override
    public Object evaluate(FelNode node, FelContext context) throws Exception {
        List<FelNode> children = node.getChildren();
        Object result = null;
        if (children != null) {
            if (children.size() == 2) {
                // Both operands are evaluated before any type check, and each passes through
                // CommonFunction.setDefaultValue, so the branches below see its output.
                Object left =  EvaluatingFunction.evaluateIfExpression(context, children.get(0));
                Object right =  EvaluatingFunction.evaluateIfExpression(context, children.get(1));
                Object leftValue = CommonFunction.setDefaultValue(left);
                Object rightValue = CommonFunction.setDefaultValue(right);

         		// Numeric text and Numbers mix freely: "10" - 2.5 gives 7.5, while non-numeric
         		// text on either side throws.
         		if (leftValue instanceof CharSequence && rightValue instanceof CharSequence) { // 如果都是字符串类型
         			if(CommonFunction.ISDOUBLE(leftValue)&&CommonFunction.ISDOUBLE(rightValue)){
                        result = new BigDecimal(leftValue.toString()).subtract(new BigDecimal(rightValue.toString())).doubleValue();
         			}else{
         				throw new Exception("字符类型的数据不能执行减法运算！");
         			}
                } else if (leftValue instanceof CharSequence && rightValue instanceof Number) { // 如果一个是字符串类型
                 	if(CommonFunction.ISDOUBLE(leftValue)){
                     result = new BigDecimal(leftValue.toString()).subtract(new BigDecimal(rightValue.toString())).doubleValue();
                 	}else{
                 		throw new Exception("字符类型的数据不能执行减法运算！");
                 	}
                } else if (leftValue instanceof Number && rightValue instanceof CharSequence) { // 如果一个是字符串类型
                 	if(CommonFunction.ISDOUBLE(rightValue)){
                        result = new BigDecimal(leftValue.toString()).subtract(new BigDecimal(rightValue.toString())).doubleValue();
                 	}else{
                 		throw new Exception("字符类型的数据不能执行减法运算！");
                 	}
                } else if (leftValue instanceof Number && rightValue instanceof Number) { // 都不是字符串类型
                    // Going through toString and BigDecimal keeps decimal results exact before the
                    // final double: 0.3 - 0.1 gives 0.2 instead of the plain double
                    // 0.19999999999999998.
                    result = new BigDecimal(leftValue.toString()).subtract(new BigDecimal(rightValue.toString())).doubleValue();
                }

                // If either value is neither text nor a Number after defaulting, result stays null
                // and is returned without error.
                if(result instanceof Number){
                	result = NumberUtil.parseNumber(result.toString());
                }
                return result;
            }else if (children.size() == 1) { // 一元运算符
                Object child = children.get(0);
                // A constant is negated by prefixing "-" to its text, so the result is a String
                // such as "-5". Any other operand is evaluated and negated when its value is
                // numeric; a non-numeric value falls through to the exception.
                if (child instanceof ConstNode) {
                    result = "-" + ((ConstNode) child).getText();
                    return result;
                }
                Object value = CommonFunction.setDefaultValue(EvaluatingFunction.evaluateIfExpression(context, children.get(0)));
                if (value instanceof Number || (value instanceof CharSequence && CommonFunction.ISDOUBLE(value))) {
                    // Unary negation skips the double step: "1.50" becomes the text "-1.50" before
                    // NumberUtil.parseNumber, and 5 becomes "-5".
                    return NumberUtil.parseNumber(new BigDecimal(value.toString()).negate().toString());
                }
            }
        }
        // This is reached for null children, any child count other than 1 or 2, or a unary
        // non-numeric operand.
        throw new IllegalArgumentException(
                getName().toUpperCase() + "函数的参数数量不合法!");
    }
}
