/*
 * Compiled method that makes a variable reference compile to its bare name. The first time a name
 * is seen, it records a declaration in the engine's bindings. The return type comes from the
 * wrapped method.
 */
package compiler;

import com.greenpineyu.fel.common.Null;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import com.jalroria.core.exception.ThtfException;

import fel.compile.CompiledMethod;

class VarNameResolver extends CompiledMethod {
    final NodeOptimizer owner;
    final CompiledMethod delegate;

    VarNameResolver(NodeOptimizer owner, CompiledMethod delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public String getCode(FelContext ctx, FelNode node) throws Exception {
        String name = node.getText();

        // A name already bound is reused, so repeated references share one declaration.
        if (owner.owner.bindings.containsKey(name)) {
            name = owner.owner.bindings.get(name).name;

        } else {
            Class<?> type = getReturnType(ctx, node);
            // A Null return type is rejected before any binding is stored.
            if (type == Null.class) {
                throw new ThtfException("请检查书写的规则是否存在不支持的情况！");
            }
            // For node text "age" this gives " var age = obj.age;".
            String code = " var " + name + " = obj." + node.getText() + ";";
            VarBinding binding = new VarBinding(owner.owner, name, code);
            owner.owner.bindings.put(name, binding);
        }

        return name;
    }

    @Override
    public Class<?> getReturnType(FelContext ctx, FelNode node) throws Exception {
        return delegate.getReturnType(ctx, node);
    }
}
