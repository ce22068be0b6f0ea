/*
 * Computes the value of a parsed Fel node within a context.
 */
package fel.interpreter;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

public interface FelInterpreter {
    Object interpret(FelContext ctx, FelNode node) throws Exception;

}
