package fel.interpreter;

import com.jalroria.branefen.verify.fel.context.FelContext;
import com.jalroria.branefen.verify.fel.parser.FelNode;

/**
 * Evaluates one parsed node against the context and returns its value.
 */
public interface FelInterpreter {
    Object interpret(FelContext ctx, FelNode ev) throws Exception;

}
