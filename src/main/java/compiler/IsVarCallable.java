/*
 * Callable that reports whether the first node of its argument array is a variable node.
 */
package compiler;

import com.greenpineyu.fel.common.Callable;
import com.greenpineyu.fel.parser.FelNode;
import com.greenpineyu.fel.parser.VarAstNode;

/**
 * 判断首个节点是否为变量节点
 */
final class IsVarCallable implements Callable {
    @Override
    public Object call(Object[] parameters) {
        // The arguments must really be a non-empty FelNode[], or the cast or index fails.
        return isVar((FelNode[]) parameters);
    }

    public Boolean isVar(FelNode... parameters) {
        return VarAstNode.isVar(parameters[0]);
    }
}
