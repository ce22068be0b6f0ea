package fel.base;

import com.jalroria.branefen.verify.fel.context.FelContext;
import com.jalroria.branefen.verify.fel.parser.FelNode;
import fel.compile.CompiledMethod;

/**
 * FEL函数都实现该类。
 *
 */
public interface FelFunction {


    /**
     * 解释表达式。
     * 
     * @param ipm 函数节点
     * @param ctx eval上下文
     * @return 表达式值
     */
    Object evaluate(FelNode ipm, FelContext ctx) throws Exception;

    /**
     * 获取函数名称
     * @return 函数名称
     */
    String getName();
    
    /**
     * 转换成java的代码
     */
    CompiledMethod compile(FelNode ipm, FelContext ctx) throws Exception;
}
