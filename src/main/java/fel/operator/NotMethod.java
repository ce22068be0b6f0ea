/*
 * Generates Java source for the ! operator by compiling the single child through
 * CompiledMethod.of. The child's code is wrapped in !(...) only when that child reports boolean or
 * Boolean; otherwise the generated code is an empty string. The declared return type is always
 * Boolean.
 */
package fel.operator;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import fel.compile.CompiledMethod;

class NotMethod extends CompiledMethod {

    final NotOperator operator;

    NotMethod(NotOperator operator) {
        this.operator = operator;
    }

    @Override
    public String getCode(FelContext ctx, FelNode node) throws Exception {
        FelNode operand = node.getChildren().get(0);
        CompiledMethod method = CompiledMethod.of(operand.toMethod(ctx));
        Class returnClz = method.getReturnType(ctx, operand);
        if (boolean.class.isAssignableFrom(returnClz) || Boolean.class.isAssignableFrom(returnClz)) {
            return "!(" + method.getCode(ctx, operand) + ")";
        }
        return "";
    }

    @Override
    public Class<?> getReturnType(FelContext context, FelNode node) {
        return Boolean.class;
    }
}
