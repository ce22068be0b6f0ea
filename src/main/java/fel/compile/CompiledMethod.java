/*
 * Base type for compiled node fragments that also serves as Fel's SourceBuilder. source and
 * returnType forward to getCode and getReturnType, rethrowing runtime exceptions and wrapping
 * checked ones in CompileException. The static of method turns whatever a node's toMethod returns
 * into this type, so callers such as Mul and ExpressionEngine handle one shape.
 */
package fel.compile;

import com.greenpineyu.fel.compile.SourceBuilder;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.exception.CompileException;
import com.greenpineyu.fel.parser.FelNode;

import java.util.List;

/**
 * 节点编译后的代码片段：代码、返回类型，以及代码之前需要先执行的语句。
 * Fel 的 SourceBuilder 由 getCode 与 getReturnType 实现，因此也可设置到 Fel 的节点上。
 */
public abstract class CompiledMethod implements SourceBuilder {

    /**
     * 节点的代码
     */
    public abstract String getCode(FelContext ctx, FelNode node) throws Exception;

    /**
     * 节点代码的返回类型
     */
    public abstract Class<?> getReturnType(FelContext ctx, FelNode node) throws Exception;

    /**
     * 代码之前需要的语句，没有时为null
     */
    public List<String> getLines() {
        // Null means there are no prerequisite lines; subclasses that have lines override this.
        return null;
    }

    @Override
    public String source(FelContext ctx, FelNode node) {
        try {
            return getCode(ctx, node);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CompileException(e.getMessage(), e);
        }
    }

    @Override
    public Class<?> returnType(FelContext ctx, FelNode node) {
        try {
            return getReturnType(ctx, node);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CompileException(e.getMessage(), e);
        }
    }

    /**
     * Fel 节点的 toMethod 返回 SourceBuilder（变量、常量节点为 Fel 自己的实现），这里统一成 CompiledMethod。
     */
    public static CompiledMethod of(final SourceBuilder builder) {
        // Null passes through as null, and an existing CompiledMethod is returned as itself rather
        // than wrapped.
        if (builder == null || builder instanceof CompiledMethod) {
            return (CompiledMethod) builder;
        }
        // Any other builder gets an adapter whose getLines stays null, so its fragments never add
        // prerequisite lines.
        return new CompiledMethod() {
            @Override
            public String getCode(FelContext ctx, FelNode node) {
                return builder.source(ctx, node);
            }

            @Override
            public Class<?> getReturnType(FelContext ctx, FelNode node) {
                return builder.returnType(ctx, node);
            }
        };
    }
}
