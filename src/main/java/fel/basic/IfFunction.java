/*
 * Implements the if function for both interpreted and compiled rules. At run time, invoke hands
 * the evaluated arguments to CommonFunction.IF. When compiling, buildCode fills in a third value
 * where only two were given, picks a result type from the argument values and stores it in
 * resultType. It then prefixes a matching cast to the generated call. buildCall reads that field
 * to report the compiled type, so buildCode must run first for each call.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.ArrayList;
import java.util.List;

public class IfFunction extends ArgListFunction {
    /**
     * Shared between buildCode and buildCall; it holds whatever the latest buildCode chose, and is
     * Boolean before any call.
     */
    private String resultType = "Boolean";

    @Override
    public String getName() {
        return "if";
    }

    @Override
    public int getArity(){
        return 2;
    }
    //最后执行的方法
    @Override
    public Object invoke(List<Object> params){
        return CommonFunction.IF(params);
    }
    //生成调用代码，并根据参数推断结果类型
    @Override
    public String buildCode(List<Object> params, List<String> paramCodes, List<String> prelude){
        //if的第一个参数
        Object firstParam = params.get(0);
        //if的第二个参数
        Object secondParam = params.get(1);
        //if的第三个参数
        Object thirdParam;
        // With two arguments, a default else value is chosen by the type of the second: true, an
        // empty string, 0, an empty list, or null. For example, if(flag, "abc") gets "" as its
        // third value, so a false flag yields String.
        if (params.size() == 2) { //参数个数为2时
            if (secondParam instanceof Boolean) //第二个参数为Boolean型
                thirdParam = true;
            else if (secondParam instanceof String) //第二个参数为String型
                thirdParam = "";
            else if (secondParam instanceof Number) //第二个参数为数值型
                thirdParam = 0;
            else if (secondParam instanceof List) //第二个参数为列表
                thirdParam = new ArrayList<>();
            else  //默认值为NULL
                thirdParam = null;
        } else if (params.size() == 3) { //参数个数为3时
            thirdParam = params.get(2);
        } else    //最后一种情况，结果为NULL
            thirdParam = null;
      //对函数类型直接进行转换
        if (firstParam instanceof Boolean) {
            // A Boolean first argument takes resultType from the branch it selects, where numbers
            // map to Double, and null or other types map to String. Any other first argument takes
            // it from the second argument.
            if ((Boolean) firstParam) {
                if (secondParam instanceof Number)
                    resultType = "Double";
                else if (secondParam instanceof Boolean)
                    resultType = "Boolean";
                else if (secondParam instanceof List)
                    resultType = "List";
                else
                    resultType = "String";
            }
            if (!(Boolean) firstParam) {
                if (thirdParam instanceof Number)
                    resultType = "Double";
                else if (thirdParam instanceof Boolean)
                    resultType = "Boolean";
                else if (thirdParam instanceof List)
                    resultType = "List";
                else
                    resultType = "String";
            }
        } else {
            // When the first argument is not a Boolean value, only the second argument decides,
            // and anything that is not a number, list or string, including null, gives Boolean.
            // For example, if(x, 5) compiles as Double.
            if (secondParam instanceof Number)
                resultType = "Double";
            else if (secondParam instanceof List)
                resultType = "List";
            else if (secondParam instanceof String)
                resultType = "String";
            else
                resultType = "Boolean";
        }
       // The cast makes the generated expression's static type match the class buildCall reports,
       // e.g. "(Double)" placed before the parent's code.
       return "(" + resultType + ")" + super.buildCode(params, paramCodes,prelude);
    }

    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        // Maps the stored resultType to a class, with Boolean as the fallback.
        if ("Double".equals(resultType))
            return new CompileResult(Double.class, finalMethodCode, prelude);
        if ("List".equals(resultType))
            return new CompileResult(List.class, finalMethodCode, prelude);
        if ("String".equals(resultType))
            return new CompileResult(String.class, finalMethodCode, prelude);
        return new CompileResult(Boolean.class, finalMethodCode, prelude);
    }
}
