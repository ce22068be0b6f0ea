/*
 * The contract RuleRunner drives: evaluate runs one rule in a shared BeanShell interpreter, then
 * getRules and isFailed report that call's outcome.
 */
package app.rules;

import bsh.Interpreter;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;

import java.util.List;

public interface RuleEvaluator {
    /**
     * 取得生成的规则
     */
	public List<ExpRule> getRules();
    /**
     * 执行规则的具体方法
     * @return 执行结果
     */
	public boolean evaluate(Interpreter it, Rule rule);
    /**
     * 取得失败标识
     */
	public boolean isFailed();
}
