/*
 * Implements left with one or two arguments. evaluate checks the argument count itself, evaluates
 * each child and calls invoke. invoke converts the CommonFunction.LEFT string back to a Double
 * when the first argument is a number. buildCode applies the same rule to generated code and
 * records the type in resultType, which buildCall then reads.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompileResult;
import fel.base.EvaluatingFunction;

import java.util.ArrayList;
import java.util.List;

public class LeftFunction extends ArgListFunction {
    /**
     * Set by each buildCode call and read by buildCall; it stays String until the first such call.
     */
    private String resultType = "String";

    @Override
    public String getName() {
        return "left";
    }

    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List children = node.getChildren();
       //判断children size是否为1或2，如果都不是，则抛出异常
        if ((children == null) || ((children.size() != 1) && (children.size() != 2))) {
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        }
       //存放参数计算结果
        List paramList = new ArrayList();
        int len = children.size();
        for (int i = 0; i < len; i++) {
            FelNode child = (FelNode) children.get(i);
            Object param = EvaluatingFunction.evaluateIfExpression(ctx, child);
            paramList.add(param);
        }
      //调用重载invoke(paramList)方法
        return invoke(paramList);
    }

    @Override
    public int getArity(){
        return 0;
    }

    @Override
    public Object invoke(List<Object> params){
        // A numeric first argument yields a Double parsed from LEFT's text, e.g. the text "12"
        // gives 12.0; text that is not a number makes parseDouble throw NumberFormatException.
        if(params.get(0) instanceof Number)
            return Double.valueOf(Double.parseDouble(CommonFunction.LEFT(params)));
        else return CommonFunction.LEFT(params);
    }

    @Override
    public String buildCode(List<Object> params, List<String> paramCodes, List<String> prelude) {
        String code;
        // This sets resultType for buildCall, so it must run before buildCall. Each call sets
        // it to Double or String.
        if (params.get(0) instanceof Number) {
            resultType = "Double";
            // Wraps the parent's call in Double.parseDouble so the compiled result matches what
            // invoke returns for numbers.
            code = "Double.parseDouble(";
            code = code + super.buildCode(params, paramCodes,prelude) + ")";
        } else {
            resultType = "String";
            code = super.buildCode(params, paramCodes,prelude);
        }
        return code;
    }

    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        if ("Double".equals(resultType))
            return new CompileResult(Double.class, finalMethodCode, prelude);
        return new CompileResult(String.class, finalMethodCode, prelude);
    }
}
