/*
 * Optimizer pass that gives every variable node in the tree a VarNameResolver as its source
 * builder, wrapping the node's own compiled method. The tree is changed in place and returned as
 * is. Generated code then names each variable through the owning engine's shared bindings map.
 */
package compiler;

import com.greenpineyu.fel.context.FelContext;
import com.jalroria.branefen.verify.fel.optimizer.FelExpressionOptimizer;
import com.greenpineyu.fel.parser.AbstFelNode;
import com.greenpineyu.fel.parser.FelNode;

import fel.compile.CompiledMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NodeOptimizer implements FelExpressionOptimizer {
    final ExpressionEngine owner;

    NodeOptimizer(ExpressionEngine owner) {
        this.owner = owner;
    }

    @Override
    public FelNode optimize(FelContext ctx, FelNode node) throws Exception {
        final List<FelNode> variables = AbstFelNode.getNodes(node, ExpressionEngine.varNodeClass);

        // Nodes are grouped by their text, but every node in every group is still wrapped, so the
        // grouping does not change which nodes are rewritten.
        Map<String, List<FelNode>> varMap = new HashMap<String, List<FelNode>>();
        for (FelNode n : variables) {
            String varName = n.getText();
            List<FelNode> vars = varMap.get(varName);
            if (vars == null) {
                vars = new ArrayList<FelNode>();
                varMap.put(varName, vars);
            }
            vars.add(n);
        }

        for (List<FelNode> vars : varMap.values()) {
            for (FelNode n : vars) {
                n.setSourcebuilder(wrap(CompiledMethod.of(n.toMethod(ctx))));
            }
        }
        return node;
    }

    private CompiledMethod wrap(CompiledMethod parent) {
        return new VarNameResolver(this, parent);
    }
}
