/*
 * Implements the "/" operator in two ways: calculate divides two runtime values, and compile
 * builds Java source text for the division. calculate first checks the divisor, returning 0 when
 * it is numerically zero. It then chooses a branch by whether each side is a CharSequence or a
 * Number, and converts both sides to BigDecimal to divide. compile hands off to compileDivide,
 * which compiles each child node, requires both return types to be numeric, and joins their code
 * around the operator name.
 */
package fel.operator;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.common.NumberUtil;
import com.jalroria.branefen.verify.fel.common.ReflectUtil;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.exception.CompileException;
import com.greenpineyu.fel.parser.FelNode;
import fel.base.RuleDefaultValues;
import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 除法运算符
 */
public class DivideOperator extends ArithmeticOperator {
	@Override
	public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
		// The result of compileDivide is returned directly as the compiled method for this node.
		return this.compileDivide(node, ctx);
		
	}

    @Override
    Object calculate(final Object left, final Object right) throws Exception {
        Object result = null;
        boolean leftIsNumber = false;
        boolean rightIsNumber = false;
        // 除数为零时返回0
        if (right != null) {
            BigDecimal divisor;
            if (right instanceof CharSequence) {
                rightIsNumber = CommonFunction.ISDOUBLE(right) ? true : false;
                if (rightIsNumber) {
                    divisor = new BigDecimal(right.toString());
                } else {
                    /**
                     * 不满足条件 抛出错误信息，需要修改公式规则
                     * */
                    throw new Exception("字符类型的数据不能执行除法运算！");
                }
            } else if (right instanceof Number) {
                divisor = new BigDecimal(right.toString());
            } else {
                // A divisor of any other type skips the zero check; the type branches below then
                // leave result null.
                divisor = null;
            }
            //判断除数是否为零
            if (divisor != null && divisor.doubleValue() == 0) {
                return 0;
            }
        }

        if (left instanceof CharSequence && right instanceof CharSequence) {
            leftIsNumber = CommonFunction.ISDOUBLE(left) ? true : false;
            rightIsNumber = CommonFunction.ISDOUBLE(right) ? true : false;
            if (leftIsNumber && rightIsNumber) {
                // Division keeps 16 decimal places with HALF_UP rounding before converting to
                // double, for example "1" / "3" gives 0.3333333333333333; the CharSequence
                // branches below repeat this after ISDOUBLE accepts both strings.
                result = new BigDecimal(left.toString())
                        .divide(new BigDecimal(right.toString()), 16, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                /**
                 * 不满足条件 抛出错误信息，需要修改公式规则
                 * */
                throw new Exception("字符类型的数据不能执行除法运算！");
            }
        } else if (left instanceof CharSequence && right instanceof Number) {
            leftIsNumber = CommonFunction.ISDOUBLE(left) ? true : false;
            if (leftIsNumber) {
                result = new BigDecimal(left.toString())
                        .divide(new BigDecimal(right.toString()), 16, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                /**
                 * 不满足条件 抛出错误信息，需要修改公式规则
                 * */
                throw new Exception("字符类型的数据不能执行除法运算！");
            }
        } else if (left instanceof Number && right instanceof CharSequence) {
            rightIsNumber = CommonFunction.ISDOUBLE(right) ? true : false;
            if (rightIsNumber) {
                result = new BigDecimal(left.toString())
                        .divide(new BigDecimal(right.toString()), 16, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                /**
                 * 不满足条件 抛出错误信息，需要修改公式规则
                 * */
                throw new Exception("字符类型的数据不能执行除法运算！");
            }
        } else if (left instanceof Number && right instanceof Number) {
            result = new BigDecimal(left.toString())
                    .divide(new BigDecimal(right.toString()), 16, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        // Every computed quotient is a Double, so it is always turned into text and parsed again
        // through NumberUtil.parseNumber.
        if (result instanceof Number) {
            result = NumberUtil.parseNumber(result.toString());
        }
        return result;
    }
	
	
	@Override
	public String getName() {
		// The same symbol is written into the generated code and into the type error message.
		return "/";
	}


	/**
	 * This builds "(left)/(right)" as generated code. Its formal parameters list the left
	 * operand's first, then the right's. The generated code uses plain "/", so the zero check and
	 * 16-digit rounding in calculate do not apply to it.
	 */
	@Override
	public CompileResult compileDivide(FelNode node, FelContext ctx) throws Exception {
		//左右操作数定位
		List<String> formalParams = new ArrayList<String>();
		FelNode left = node.getChildren().get(0);
		FelNode right = node.getChildren().get(1);
		
		//左操作数代码
		CompiledMethod leftMethod = CompiledMethod.of(left.toMethod(ctx));
		// A null compiled method for an operand is reported as a possibly unknown rule function
		// name.
		if (leftMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		}
		// formalParams collects the left operand's lines first, and the right operand's lines are
		// appended after them.
		List<String> leftParams = leftMethod.getLines();
		if(leftParams != null) {
			formalParams.addAll(leftParams);
		}
		// The dividend is prepared with the zero-named RuleDefaultValues helpers, while the
		// divisor below uses the one-named helpers; both calls are given the shared formalParams
		// list.
		RuleDefaultValues.initZeroDefault(ctx, left);	// (left)操作数初始化
		RuleDefaultValues.collectZeroInits(ctx, formalParams, left);
		Class leftClass = leftMethod.getReturnType(ctx, left);
		
		//右操作数代码
		CompiledMethod rightMethod = CompiledMethod.of(right.toMethod(ctx));
		if (rightMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		}
		List<String> rightParams = rightMethod.getLines();
		if(rightParams != null) {
			formalParams.addAll(rightParams);
		}
		RuleDefaultValues.initOneDefault(ctx, right);	// (right)操作数初始化
		RuleDefaultValues.collectOneInits(ctx, formalParams, right);
		Class rightClass = rightMethod.getReturnType(ctx, right);
		
		//类型判断是否合理
		if(!ReflectUtil.isPrimitiveOrWrapNumber(leftClass) || !ReflectUtil.isPrimitiveOrWrapNumber(rightClass)) {
			throw new CompileException("不支持的类型[" + ReflectUtil.getClassName(leftClass) + "、" + ReflectUtil.getClassName(rightClass) + "]。[" + this.getName() + "]运算只支持数值类型");
		} 
		
		//2个操作数返回类型算术运算后的类型
		Class returnClass = NumberUtil.arithmeticClass(leftClass, rightClass);
		
		String leftInject = leftMethod.getCode(ctx, left);
		String rightInject = rightMethod.getCode(ctx, right);
		
        // Operand code that begins with Double.toString produces a String, so it is wrapped in
        // Double.valueOf to turn it back into a number before "/" is applied.
        if (leftInject.startsWith("Double.toString")) {
            leftInject = "Double.valueOf(" + leftInject + ")";
        }
        if (rightInject.startsWith("Double.toString")) {
            rightInject = "Double.valueOf(" + rightInject + ")";
        }

		// Each operand is placed in its own parentheses, so that operand code such as a+b still
		// divides as a whole.
		StringBuilder code = new StringBuilder();
		code.append("(");
		code.append(leftInject);
		code.append(")");
		code.append(this.getName());
		code.append("(");
		code.append(rightInject);
		code.append(")");
		//生成新对象
		return new CompileResult(returnClass, code.toString(), formalParams);
	}
}
