package compiler;

import com.jalroria.branefen.verify.fel.common.Callable;
import com.jalroria.branefen.verify.fel.parser.FelNode;
import com.jalroria.branefen.verify.fel.parser.VarAstNode;

/**
 * 判断首个节点是否为变量节点
 */
final class IsVarCallable implements Callable {
    @Override
    public Object call(Object[] parameters) {
        return isVar((FelNode[]) parameters);
    }

    /**
     * parameters must be a FelNode[] with at least one element; only the first one is checked.
     */
    public Boolean isVar(FelNode... parameters) {
        return VarAstNode.isVar(parameters[0]);
    }
}
