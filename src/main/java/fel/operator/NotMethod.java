package fel.operator;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import fel.compile.CompiledMethod;

/**
 * Compiled form of NotOperator. It emits Java source that negates a boolean operand expression.
 */
class NotMethod extends CompiledMethod {

    final NotOperator no;

    NotMethod(NotOperator no) {
        this.no = no;
    }

    @Override
    public String getCode(FelContext ctx, FelNode node) throws Exception {
        FelNode fNode = node.getChildren().get(0);
        CompiledMethod method = CompiledMethod.of(fNode.toMethod(ctx));
        Class returnClz = method.getReturnType(ctx, fNode);
        // Code is produced only for a boolean or Boolean operand. Any other operand type yields an
        // empty string.
        if (boolean.class.isAssignableFrom(returnClz) || Boolean.class.isAssignableFrom(returnClz)) {
            return "!(" + method.getCode(ctx, fNode) + ")";
        }
        return "";
    }

    @Override
    public Class<?> getReturnType(FelContext context, FelNode node) {
        // This is always Boolean, whatever the operand type.
        return Boolean.class;
    }
}
