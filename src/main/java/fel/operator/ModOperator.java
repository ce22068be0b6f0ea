package fel.operator;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.common.NumberUtil;

import java.math.BigDecimal;

/**
 * Remainder operator. A divisor that is numerically zero makes the result 0 instead of an error.
 */
public class ModOperator extends ArithmeticOperator {
    @Override
    Object calculate(Object object1, Object object2) throws Exception {
        Object result=null;
        BigDecimal bigDecimal = null;
        //判断除数是否为零
        if(object2!=null){
        	if (object2 instanceof CharSequence) {
        		if(CommonFunction.ISDOUBLE(object2)){
        		     bigDecimal = new BigDecimal(object2.toString()); 
	            }else{
	            	throw new Exception("字符类型的数据不能执行除法运算！");
	            }
        	}else if(object2 instanceof Number){
        	    bigDecimal = new BigDecimal(object2.toString());
        	}
        	// This also catches zero written with a scale, such as "0.00". divideAndRemainder
        	// would otherwise throw ArithmeticException.
        	if(bigDecimal!=null && bigDecimal.doubleValue()==0){
                return 0;
            }
        }
        // A null divisor skips the zero check above and matches none of these branches, so the
        // result is null.
        if (object1 instanceof CharSequence && object2 instanceof CharSequence) {
        	if(CommonFunction.ISDOUBLE(object1)&&CommonFunction.ISDOUBLE(object2)){
               // Element [1] is the remainder, and its sign follows the dividend. For example,
               // "-7" % "3" gives -1.0.
               result=new BigDecimal(object1.toString())
                       .divideAndRemainder(new BigDecimal(object2.toString()))[1].doubleValue();
            }else{
            	throw new Exception("字符类型的数据不能执行求余数运算！");
            }        	
        } else if (object1 instanceof CharSequence && object2 instanceof Number) {
            if(CommonFunction.ISDOUBLE(object1)){
              result=new BigDecimal(object1.toString())
                      .divideAndRemainder(new BigDecimal(object2.toString()))[1].doubleValue();
            }else{
            	throw new Exception("字符类型的数据不能执行求余数运算！");
            }
        } else if (object1 instanceof Number && object2 instanceof CharSequence) {
            if(CommonFunction.ISDOUBLE(object2)){
               result=new BigDecimal(object1.toString())
                       .divideAndRemainder(new BigDecimal(object2.toString()))[1].doubleValue();
            }else{
            	throw new Exception("字符类型的数据不能执行求余数运算！");
            }
        }else if (object1 instanceof Number &&object2 instanceof Number) {
        	result=new BigDecimal(object1.toString())
                    .divideAndRemainder(new BigDecimal(object2.toString()))[1].doubleValue();
        }
        // The Double remainder is re-parsed from its string form. For example, 7 % 3 passes "1.0".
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
