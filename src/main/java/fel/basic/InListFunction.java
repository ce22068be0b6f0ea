/*
 * Implements inlist, which tests whether its first argument occurs among the remaining ones.
 * Evaluation computes every argument, splits off the first as the value and passes the rest as a
 * list to CommonFunction.INLIST. Compilation instead emits prelude statements that build that list
 * in a local variable, then returns a Boolean-cast call that uses it.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import fel.compile.CompiledMethod;
import fel.compile.CompileResult;
import fel.base.EvaluatingFunction;
import fel.base.NodeFunction;

import java.util.ArrayList;
import java.util.List;

public class InListFunction extends NodeFunction {
    @Override
    public String getName() {
        return "inlist";
    }

    @Override
    public Object evaluate(FelNode node, FelContext ctx) throws Exception {
        List<FelNode> children = node.getChildren();
        // At least two arguments are required: the value plus one or more candidates.
        if ((children == null) || (children.size() < 2))
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");

        int len = children.size();
        List<Object> paramList = new ArrayList<Object>();
        for (int i = 0; i < len; i++) {
            FelNode child = children.get(i);
            Object param = EvaluatingFunction.evaluateIfExpression(ctx, child);
            paramList.add(param);
        }
        // Copy the evaluated arguments, then remove index 0 so the list holds only the candidates;
        // e.g. inlist(x, 1, 2) calls INLIST([1, 2], x).
        List<Object> list = new ArrayList<Object>();
        list.addAll(paramList);
        Object value = list.get(0);

        list.remove(0);
        return CommonFunction.INLIST(list, value);
    }

    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        List<FelNode> children = node.getChildren();
        if ((children == null) || (children.size() < 2)) {
            throw new IllegalArgumentException(getName().toUpperCase() + "函数的参数数量不合法!");
        }
        List<String> codes = new ArrayList<String>();
        List<String> prelude = new ArrayList<String>();
        int len = children.size();
        for (int i = 0; i < len; i++) {
            FelNode child = children.get(i);
            CompiledMethod method = CompiledMethod.of(child.toMethod(ctx));
            if (method == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            // Each child's code is kept in argument order, and its own prelude lines are added
            // before the list statements appended below, so any locals they declare exist first.
            codes.add(method.getCode(ctx, child));
            if (method.getLines() != null) {
                prelude.addAll(method.getLines());
            }
        }

        // nextIndex gives each inlist call its own list variable, so several calls compiled
        // together do not declare the same local twice.
        String listName = "objectList" + nextIndex();
        prelude.add("List<Object> " + listName + " = new ArrayList<Object>();");
        int size = codes.size();
        // Starts at index 1 because codes.get(0) is the searched value, which is passed separately
        // in the call.
        for (int i = 1; i < size; i++) {
            prelude.add(listName + ".add(" + codes.get(i) + ");");
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("(java.lang.Boolean)" + ("CommonFunction." + this.getName().toUpperCase()) + "(" + listName + ", " + codes.get(0) + ")");

        return new CompileResult(Boolean.class, buffer.toString(), prelude);
    }
}
