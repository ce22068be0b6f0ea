/*
 * Adapts an optimize method that may throw checked exceptions to Fel's Optimizer, whose call
 * cannot throw them.
 */
package com.jalroria.branefen.verify.fel.optimizer;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.exception.CompileException;
import com.greenpineyu.fel.optimizer.Optimizer;
import com.greenpineyu.fel.parser.FelNode;

/**
 * 编译前优化表达式节点；作为 Fel 的 Optimizer 时由 call 转到 optimize。
 */
public interface FelExpressionOptimizer extends Optimizer {

    FelNode optimize(FelContext ctx, FelNode node) throws Exception;

    @Override
    default FelNode call(FelContext ctx, FelNode node) {
        try {
            return optimize(ctx, node);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CompileException(e.getMessage(), e);
        }
    }
}
