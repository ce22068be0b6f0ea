package fel.operator;

import com.jalroria.branefen.verify.fel.context.FelContext;
import com.jalroria.branefen.verify.fel.parser.FelNode;

import fel.base.NodeFunction;
import fel.compile.CompiledMethod;

public class NotOperator extends NodeFunction {

    @Override
    public Object eval(FelNode node, FelContext context) throws Exception {
        Object obj = node.getChildren().get(0).eval(context);
        // Only a Boolean operand is negated. Null or any other type evaluates to null rather than
        // throwing.
        return obj != null && obj instanceof Boolean ? !(Boolean) obj : null;
    }

    @Override
    public String getSymbol() {
        return "!";
    }

    @Override
    public CompiledMethod toMethod(FelNode node, FelContext ctx) {
        return new NotMethod(this);
    }
}
