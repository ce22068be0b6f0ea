/*
 * Interprets ! by evaluating only the first child: a Boolean value is negated, while null or any
 * other type yields null rather than an error; compilation is handed to NotMethod.
 */
package fel.operator;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import fel.base.NodeFunction;
import fel.compile.CompiledMethod;

public class NotOperator extends NodeFunction {

    @Override
    public Object evaluate(FelNode node, FelContext context) throws Exception {
        Object value = node.getChildren().get(0).eval(context);
        return value != null && value instanceof Boolean ? !(Boolean) value : null;
    }

    @Override
    public String getName() {
        return "!";
    }

    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) {
        return new NotMethod(this);
    }
}
