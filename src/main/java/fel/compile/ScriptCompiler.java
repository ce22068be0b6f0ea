/*
 * Contract for turning a generated script function into an executable Expression.
 */
package fel.compile;

import com.greenpineyu.fel.Expression;

/**
 * 把生成的脚本函数编译成可执行的表达式。
 */
public interface ScriptCompiler {

    Expression compile(FunctionWrapper wrapper) throws Exception;
}
