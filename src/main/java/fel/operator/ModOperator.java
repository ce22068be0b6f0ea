/*
 * Computes the remainder for the % operator. The right operand is checked first, and a zero
 * divisor returns early. Otherwise both operands, each either numeric text or a Number, become
 * BigDecimal values. The remainder from divideAndRemainder is taken as a double and passed through
 * NumberUtil.parseNumber. Any pairing that is neither text nor Number yields null.
 */
package fel.operator;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.common.NumberUtil;

import java.math.BigDecimal;

public class ModOperator extends ArithmeticOperator {
    @Override
    Object calculate(Object left, Object right) throws Exception {
        Object result=null;
        BigDecimal divisor = null;
        //判断除数是否为零
        if(right!=null){
        	// Text on the right must be numeric before the left operand is even looked at;
        	// otherwise the call fails here.
        	if (right instanceof CharSequence) {
        		if(CommonFunction.ISDOUBLE(right)){
        		     divisor = new BigDecimal(right.toString()); 
	            }else{
	            	throw new Exception("字符类型的数据不能执行除法运算！");
	            }
        	}else if(right instanceof Number){
        	    divisor = new BigDecimal(right.toString());
        	}
        	// A zero divisor returns the boxed Integer 0 whatever the left operand is, so the
        	// remainder calls below never see zero.
        	if(divisor!=null && divisor.doubleValue()==0){
                return 0;
            }
        }
        if (left instanceof CharSequence && right instanceof CharSequence) {
        	if(CommonFunction.ISDOUBLE(left)&&CommonFunction.ISDOUBLE(right)){
               // The remainder takes the dividend's sign, e.g. "-7" % "3" gives -1.0, while "7.5"
               // % "2" gives 1.5.
               result=new BigDecimal(left.toString())
                       .divideAndRemainder(new BigDecimal(right.toString()))[1].doubleValue();
            }else{
            	throw new Exception("字符类型的数据不能执行求余数运算！");
            }        	
        } else if (left instanceof CharSequence && right instanceof Number) {
            if(CommonFunction.ISDOUBLE(left)){
              result=new BigDecimal(left.toString())
                      .divideAndRemainder(new BigDecimal(right.toString()))[1].doubleValue();
            }else{
            	throw new Exception("字符类型的数据不能执行求余数运算！");
            }
        } else if (left instanceof Number && right instanceof CharSequence) {
            if(CommonFunction.ISDOUBLE(right)){
               result=new BigDecimal(left.toString())
                       .divideAndRemainder(new BigDecimal(right.toString()))[1].doubleValue();
            }else{
            	throw new Exception("字符类型的数据不能执行求余数运算！");
            }
        }else if (left instanceof Number &&right instanceof Number) {
        	result=new BigDecimal(left.toString())
                    .divideAndRemainder(new BigDecimal(right.toString()))[1].doubleValue();
        }
        if(result instanceof Number){
        	result = NumberUtil.parseNumber(result.toString());
        }
        return result;
    }

    @Override
    public String getName() {
        return "%";
    }
}
