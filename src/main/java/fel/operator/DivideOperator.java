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
		return this.compileDivide(node, ctx);
		
	}

    /**
     * The divisor is checked first: a zero divisor returns Integer 0, not a double. Strings must
     * pass ISDOUBLE or an exception is thrown. Type pairs other than string or number return null.
     */
    @Override
    Object calculate(final Object object1, final Object object2) throws Exception {
        Object result = null;
        boolean bool_object1 = false;
        boolean bool_object2 = false;
        // 除数为零时返回0
        if (object2 != null) {
            BigDecimal bigDecimal2;
            if (object2 instanceof CharSequence) {
                bool_object2 = CommonFunction.ISDOUBLE(object2) ? true : false;
                if (bool_object2) {
                    bigDecimal2 = new BigDecimal(object2.toString());
                } else {
                    /**
                     * 不满足条件 抛出错误信息，需要修改公式规则
                     * */
                    throw new Exception("字符类型的数据不能执行除法运算！");
                }
            } else if (object2 instanceof Number) {
                bigDecimal2 = new BigDecimal(object2.toString());
            } else {
                bigDecimal2 = null;
            }
            //判断除数是否为零
            if (bigDecimal2 != null && bigDecimal2.doubleValue() == 0) {
                return 0;
            }
        }

        if (object1 instanceof CharSequence && object2 instanceof CharSequence) {
            bool_object1 = CommonFunction.ISDOUBLE(object1) ? true : false;
            bool_object2 = CommonFunction.ISDOUBLE(object2) ? true : false;
            if (bool_object1 && bool_object2) {
                // Each quotient is kept to 16 decimal places, rounded half up, then taken as a
                // double. For example, 1/3 becomes 0.3333333333333333.
                result = new BigDecimal(object1.toString())
                        .divide(new BigDecimal(object2.toString()), 16, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                /**
                 * 不满足条件 抛出错误信息，需要修改公式规则
                 * */
                throw new Exception("字符类型的数据不能执行除法运算！");
            }
        } else if (object1 instanceof CharSequence && object2 instanceof Number) {
            bool_object1 = CommonFunction.ISDOUBLE(object1) ? true : false;
            if (bool_object1) {
                result = new BigDecimal(object1.toString())
                        .divide(new BigDecimal(object2.toString()), 16, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                /**
                 * 不满足条件 抛出错误信息，需要修改公式规则
                 * */
                throw new Exception("字符类型的数据不能执行除法运算！");
            }
        } else if (object1 instanceof Number && object2 instanceof CharSequence) {
            bool_object2 = CommonFunction.ISDOUBLE(object2) ? true : false;
            if (bool_object2) {
                result = new BigDecimal(object1.toString())
                        .divide(new BigDecimal(object2.toString()), 16, BigDecimal.ROUND_HALF_UP).doubleValue();
            } else {
                /**
                 * 不满足条件 抛出错误信息，需要修改公式规则
                 * */
                throw new Exception("字符类型的数据不能执行除法运算！");
            }
        } else if (object1 instanceof Number && object2 instanceof Number) {
            result = new BigDecimal(object1.toString())
                    .divide(new BigDecimal(object2.toString()), 16, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        // Every quotient is passed through its string form to NumberUtil.parseNumber before it is
        // returned.
        if (result instanceof Number) {
            result = NumberUtil.parseNumber(result.toString());
        }
        return result;
    }
	
	
	@Override
	public String getName() {
		return "/";
	}


	/**
	 * This builds "(left)/(right)" as generated code. Its formal parameters list the left
	 * operand's first, then the right's. The generated code uses plain "/", so the zero check and
	 * 16-digit rounding in divide2 do not apply to it.
	 */
	@Override
	public CompileResult compileDivide(FelNode node, FelContext ctx) throws Exception {
		//左右操作数定位
		List<String> formalParams = new ArrayList<String>();
		FelNode left = node.getChildren().get(0);
		FelNode right = node.getChildren().get(1);
		
		//左操作数代码
		CompiledMethod leftMethod = CompiledMethod.of(left.toMethod(ctx));
		if (leftMethod == null) {
			throw new Exception("请检查规则函数名是否存在？");
		}
		List<String> leftParams = leftMethod.getLines();
		if(leftParams != null) {
			formalParams.addAll(leftParams);
		}
		// The default setup for each operand runs after its own parameters are added and before
		// its return class is read.
		RuleDefaultValues.initZeroDefault(ctx, left);	// (left)操作数初始化
		RuleDefaultValues.collectZeroInits(ctx, formalParams, left);
		Class boundClass = leftMethod.getReturnType(ctx, left);
		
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
		Class exponentClass = rightMethod.getReturnType(ctx, right);
		
		//类型判断是否合理
		if(!ReflectUtil.isPrimitiveOrWrapNumber(boundClass) || !ReflectUtil.isPrimitiveOrWrapNumber(exponentClass)) {
			throw new CompileException("不支持的类型[" + ReflectUtil.getClassName(boundClass) + "、" + ReflectUtil.getClassName(exponentClass) + "]。[" + this.getName() + "]运算只支持数值类型");
		} 
		
		//2个操作数返回类型算术运算后的类型
		Class returnClass = NumberUtil.arithmeticClass(boundClass, exponentClass);
		
		String leftInject = leftMethod.getCode(ctx, left);
		String rightInject = rightMethod.getCode(ctx, right);
		
        // Code starting with Double.toString yields a String. Double.valueOf turns it back into a
        // number so "/" can apply in the generated code.
        if (leftInject.startsWith("Double.toString")) {
            leftInject = "Double.valueOf(" + leftInject + ")";
        }
        if (rightInject.startsWith("Double.toString")) {
            rightInject = "Double.valueOf(" + rightInject + ")";
        }

		StringBuilder code = new StringBuilder();
		// Each side is parenthesised so that its own operators bind first. For example, "a+b" and
		// "c" give "(a+b)/(c)", not "a+b/c".
		code.append("(");
		code.append(leftInject);
		code.append(")");
		code.append(this.getName());
		code.append("(");
		code.append(rightInject);
		code.append(")");
		//生成新对象
		CompileResult cm = new CompileResult(returnClass, code.toString(), formalParams);
		return cm;
	}
}
