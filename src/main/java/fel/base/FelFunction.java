/*
 * Connects this project's functions to Fel's Function interface by routing Fel's interpreted call
 * to evaluate and its compile-time toMethod to compile. Unchecked exceptions pass through
 * unchanged. Checked ones are wrapped in EvalException or CompileException, which carry the
 * original message and cause.
 */
package fel.base;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import com.greenpineyu.fel.compile.SourceBuilder;
import com.greenpineyu.fel.exception.CompileException;
import com.greenpineyu.fel.exception.EvalException;
import com.greenpineyu.fel.function.Function;
import fel.compile.CompiledMethod;

/**
 * FEL函数都实现该类。
 *
 */
public interface FelFunction extends Function {


    /**
     * 解释表达式。
     * 
     * @param node 函数节点
     * @param ctx eval上下文
     * @return 表达式值
     */
    Object evaluate(FelNode node, FelContext ctx) throws Exception;

    /**
     * 获取函数名称
     * @return 函数名称
     */
    String getName();
    
    /**
     * 转换成java的代码
     */
    CompiledMethod compile(FelNode node, FelContext ctx) throws Exception;

    /**
     * Fel 解释执行时调用，转到 evaluate。
     */
    @Override
    default Object call(FelNode node, FelContext ctx) {
        try {
            return evaluate(node, ctx);
        } catch (RuntimeException e) {
            // Without this clause, the Exception catch below would also wrap runtime errors.
            throw e;
        } catch (Exception e) {
            throw new EvalException(e.getMessage(), e);
        }
    }

    /**
     * Fel 编译时调用，转到 compile。
     */
    @Override
    default SourceBuilder toMethod(FelNode node, FelContext ctx) {
        try {
            // The CompiledMethod is returned as Fel's SourceBuilder, so every CompiledMethod must
            // be one.
            return compile(node, ctx);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new CompileException(e.getMessage(), e);
        }
    }
}
