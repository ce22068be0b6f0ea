/*
 * Contract for turning a parsed node, within a FelContext, into a FunctionWrapper. setFunctions
 * hands the generator a FelRuleContext.
 */
package fel.compile;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import com.jalroria.branefen.verify.fel.FelRuleContext;

/**
 * 把表达式节点生成脚本函数。
 */
public interface ScriptGenerator {

    void setFunctions(FelRuleContext functions);

    FunctionWrapper generate(FelContext ctx, FelNode node) throws Exception;
}
