/*
 * Implements tqsj, which takes exactly one argument, for interpreted and compiled rules. evaluate
 * returns CommonFunction.TQSJ of the evaluated argument. compile runs the default-value helpers on
 * that argument and gathers prelude lines. It then emits a one-argument TQSJ call whose cast and
 * reported class come from the value stored in the context under the argument's text.
 */
package fel.business;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.compile.CompileResult;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;
import fel.base.RuleDefaultValues;

import java.util.ArrayList;
import java.util.List;

public class TqsjFunction extends NodeFunction {
    @Override
    public String getName() {
        return "tqsj";
    }

    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List children = node.getChildren();

       //统一对参数个数进行检查
        if ((children == null) || (children.size() != 1))
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        //将参数计算结果加入列表，并调用CommonFunction.TQSJ
        List<Object> paramList = new ArrayList<Object>();
        int len = children.size();
        for (int i = 0; i < len; i++) {
            FelNode childNode = (FelNode) children.get(i);
            paramList.add(EvaluatingFunction.evaluateIfExpression(ctx, childNode));
        }
        // The count check above guarantees that paramList holds exactly one value here.
        return CommonFunction.TQSJ(paramList.get(0));
    }

    // compile()方法生成代码字符串
    //compile()方法先判断第一个参数的类型(字符串或者数字型)，再定义函数目标的返回值类型，然后
    //生成执行代码
    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        StringBuffer buffer = new StringBuffer();

        List children = node.getChildren();
      //统一对参数个数进行检查
        if ((children == null) || (children.size() != 1)) {
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        }
      //如果函数名有变量，则要对变量进行初始化
        List<String> prelude = new ArrayList<String>();
        // Run before the context lookup in the type check; prelude receives the collectZeroInits
        // lines before the argument's own lines, so those lines come first in the generated code.
        RuleDefaultValues.initZeroDefault(ctx, (FelNode) children.get(0));
        RuleDefaultValues.collectZeroInits(ctx, prelude, (FelNode) children.get(0));
       //对函数类型直接进行转换
        FelNode firstChild = (FelNode) children.get(0);
        // The value stored under the argument's source text decides the type; e.g. an Integer
        // stored there gives the prefix (java.lang.Integer) and an Integer result.
        Object contextValue = ctx.get(firstChild.getText());
        // Double is kept, with no cast prefix, when the stored value is null or of any other type,
        // including a List.
        String resultType = "Double";
        if ((contextValue instanceof String)) {
            resultType = "String";
            buffer.append("(java.lang.String)");
        } else if ((contextValue instanceof Double)) {
            resultType = "Double";
            buffer.append("(java.lang.Double)");
        } else if ((contextValue instanceof Integer)) {
            resultType = "Integer";
            buffer.append("(java.lang.Integer)");
        }
        List<String> codes = new ArrayList();
        List<Object> params = new ArrayList();
        int len = children.size();
        for (int i = 0; i < len; i++) {
            FelNode child = (FelNode) children.get(i);
            // A child whose method cannot be produced stops compilation with an exception instead
            // of emitting partial code.
            CompiledMethod method = CompiledMethod.of(child.toMethod(ctx));
            if (method == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            List<String> methodPrelude = method.getLines();
            if (methodPrelude != null) {
                prelude.addAll(methodPrelude);
            }
            codes.add(method.getCode(ctx, child));
            params.add(EvaluatingFunction.evaluateIfExpression(ctx, (FelNode) children.get(i)));
        }
        // With one argument only, the call is CommonFunction.TQSJ(code), placed after any cast
        // prefix.
        buffer.append("CommonFunction.").append(getName().toUpperCase()).append("(").append(codes.get(0)).append(")");
        if ("String".equals(resultType)) {
            return new CompileResult(String.class, buffer.toString(), prelude);
        }
        if ("Double".equals(resultType)) {
            return new CompileResult(Double.class, buffer.toString(), prelude);
        }
        if ("Integer".equals(resultType)) {
            return new CompileResult(Integer.class, buffer.toString(), prelude);
        }
        return new CompileResult(Double.class, buffer.toString(), prelude);
    }
}
