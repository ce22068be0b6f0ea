/*
 * Runs rules on one thread: the constructor installs the callbacks and a fresh transfer list in
 * RuleContext and registers a BeanShell invoke hook, then execute delegates to
 * DefaultRuleEvaluator and copies its rules and failed flag.
 */
package app.rules;

import bsh.Interpreter;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.core.exception.ThtfException;
import logging.Logger;
import lombok.SneakyThrows;
import verify.context.RuleContext;
import verify.function.CommFunction;
import verify.function.ReportFunction;
import verify.function.UserInfoFunction;

import java.util.ArrayList;
import java.util.List;

public class RuleRunner {
	private List<ExpRule> rules;
	private boolean failed;
    private RuleEvaluator evaluator=new DefaultRuleEvaluator();
    private Interpreter interpreter = new Interpreter();
    @SneakyThrows
    public RuleRunner(ReportFunction reportFunction,
    		UserInfoFunction userInfoFunction ,CommFunction commFunction ) {
    	// RuleContext is thread-local, so execute must run on the constructing thread or the
    	// loaders find no context.
    	RuleContext.init(reportFunction, userInfoFunction, commFunction, new ArrayList<ExpRule>());
    	// 解释器中未定义的函数NAME(args)交给AbstractFunction.invoke执行
    	interpreter.eval("invoke(String name, Object[] args) { return com.jalroria.branefen.verify.runtime.function.define.AbstractFunction.invoke(name, args); }");
    }
    public boolean execute(Rule rule) throws ThtfException{
    	try {
    		return evaluator.evaluate(interpreter,rule);
		} catch (ThtfException e) {
			Logger.log(e.getErrorMessage());
			return false;
		}catch (Exception e) {
            failed = true;
            throw new ThtfException(e);
        } finally {
            setRules(evaluator.getRules());
            setFailed(evaluator.isFailed());
        }
    }
    
	public List<ExpRule> getRules() {
		return rules;
	}
	public void setRules(List<ExpRule> rules) {
		this.rules = rules;
	}
	public void setFailed(boolean failed) {
		this.failed = failed;
	}
}
