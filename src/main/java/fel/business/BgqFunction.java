/*
 * Implements bgq with one to three arguments in both run modes. evaluate computes the arguments
 * and calls CommonFunction.BGQ, passing null for any that are absent. compile first runs the
 * default-value helpers on the first argument. It then looks up that argument's text in the
 * context to choose a result type and a matching cast prefix. Finally it compiles every argument,
 * merges their prelude lines, and emits a three-argument BGQ call in which absent arguments become
 * the literal null.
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

public class BgqFunction extends NodeFunction {
    @Override
    public String getName() {
        return "bgq";
    }

    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        Object param3 = null;
        List children = node.getChildren();
       //统一对参数个数进行检查
        if ((children == null) || ((children.size() != 1) && (children.size() != 2) && (children.size() != 3)))
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        List<Object> paramList = new ArrayList<Object>();
        int len = children.size();
        for (int i = 0; i < len; i++) {
            FelNode child = (FelNode) children.get(i);
            paramList.add(EvaluatingFunction.evaluateIfExpression(ctx, child));
        }
        // Missing second and third arguments are passed as null, and param3 is null too, so bgq(a)
        // calls BGQ(a, null, null).
        return CommonFunction.BGQ(paramList.get(0), paramList.size() >= 2 ? paramList.get(1) : null, paramList.size() == 3 ? paramList.get(2) : param3);
    }
    // compile()方法生成代码字符串
    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        StringBuffer buffer = new StringBuffer();
        List<FelNode> children = node.getChildren();
        if ((children == null) || ((children.size() != 1) && (children.size() != 2) && (children.size() != 3)))
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");

      //如果函数名有变量，则要对变量进行初始化
        List<String> prelude = new ArrayList<String>();
        // These run on the first argument before its context value is read, and any lines
        // collectZeroInits adds to prelude come ahead of every argument's own prelude lines.
        RuleDefaultValues.initZeroDefault(ctx, children.get(0));
        RuleDefaultValues.collectZeroInits(ctx, prelude, children.get(0));

        FelNode firstChild = children.get(0);
        // The first argument's source text is used as a context key, so its stored value, not the
        // generated code, decides the cast.
        Object contextValue = ctx.get(firstChild.getText());
      //对函数类型直接进行转换
        String resultType = "Double";
        if ((contextValue instanceof String)) {
            resultType = "String";
            buffer.append("(java.lang.String)");
        } else if ((contextValue instanceof Double)) {
            resultType = "Double";
            buffer.append("(java.lang.Double)");
        } else if ((contextValue instanceof List)) {
            resultType = "List";
            buffer.append("(java.util.List)");
        } else if ((contextValue instanceof Integer)) {
            resultType = "Integer";
            buffer.append("(java.lang.Integer)");
        }
        List<String> codes = new ArrayList();
        List<Object> params = new ArrayList();
        int len = children.size();
        for (int i = 0; i < len; i++) {
            FelNode child = children.get(i);
            CompiledMethod method = CompiledMethod.of(child.toMethod(ctx));
            // A child whose method cannot be produced stops compilation with an exception instead
            // of emitting partial code.
            if (method == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            List<String> methodPrelude = method.getLines();
            if (methodPrelude != null) {
                prelude.addAll(methodPrelude);
            }
            codes.add(method.getCode(ctx, child));
            params.add(EvaluatingFunction.evaluateIfExpression(ctx, children.get(i)));
        }

        Object firstCode = codes.get(0);
        Object secondCode = codes.size() >= 2 ? codes.get(1) : null;
        Object thirdCode = codes.size() == 3 ? codes.get(2) : null;
        // StringBuffer.append writes an absent code as the text null, giving e.g.
        // CommonFunction.BGQ(a, null, null) for one argument.
        buffer.append("CommonFunction.").append(getName().toUpperCase()).append("(").append(firstCode).append(", ").append(secondCode).append(", ").append(thirdCode).append(")");
        // The reported class follows the cast chosen above, so the two stay in step.
        if ("String".equals(resultType)) {
            return new CompileResult(String.class, buffer.toString(), prelude);
        }
        if ("Double".equals(resultType)) {
            return new CompileResult(Double.class, buffer.toString(), prelude);
        }
        if ("List".equals(resultType)) {
            return new CompileResult(List.class, buffer.toString(), prelude);
        }
        if ("Integer".equals(resultType)) {
            return new CompileResult(Integer.class, buffer.toString(), prelude);
        }
        return new CompileResult(Double.class, buffer.toString(), prelude);
    }
}
