/*
 * Implements sqsj, which takes exactly one argument. evaluate computes it and returns
 * CommonFunction.SQSJ of the result. compile runs the default-value helpers on the argument and
 * looks up its source text in the context to pick String, Double or Integer with a matching cast
 * prefix. It then compiles the argument with its prelude lines and emits a one-argument SQSJ call
 * typed to match.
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

public class SqsjFunction extends NodeFunction {
    @Override
    public String getName() {
        return "sqsj";
    }

    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List children = node.getChildren();
      //统一对参数个数进行检查
        if ((children == null) || (children.size() != 1)) {
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        }
        List<Object> paramList = new ArrayList<Object>();
        int len = children.size();
        for (int i = 0; i < len; i++) {
            FelNode child = (FelNode) children.get(i);
            paramList.add(EvaluatingFunction.evaluateIfExpression(ctx, child));
        }
        return CommonFunction.SQSJ(paramList.get(0));
    }

    // compile()方法生成代码字符串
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
        // Called before the context lookup below; lines from collectZeroInits go into prelude
        // ahead of the argument's own prelude lines.
        RuleDefaultValues.initZeroDefault(ctx, (FelNode) children.get(0));
        RuleDefaultValues.collectZeroInits(ctx, prelude, (FelNode) children.get(0));
        //对函数类型直接进行转换
        FelNode firstChild = (FelNode) children.get(0);
        // The argument's source text is the context key; its stored value decides the cast, and a
        // null value or any other type keeps the Double default without a cast.
        Object contextValue = ctx.get(firstChild.getText());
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
        // Produces e.g. (java.lang.String)CommonFunction.SQSJ(code) when the stored value is a
        // String.
        buffer.append("CommonFunction.").append(getName().toUpperCase()).append("(").append(codes.get(0)).append(")");
        // Each branch reports the class that matches the cast prefix chosen above, and the final
        // Double return covers the default.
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
