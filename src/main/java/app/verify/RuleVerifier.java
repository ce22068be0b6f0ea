package app.verify;

import com.jalroria.branefen.common.ExceptionLogger;
import com.jalroria.branefen.verify.runtime.model.Rule;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import com.jalroria.core.exception.ThtfException;

import app.rules.RuleRunner;
import verify.context.RuleContext;

/**
 * 规则校验引擎客户端调用类
 */
public class RuleVerifier {

	/** 规则执行器 */
	private RuleRunner engine;
	
	/**
	 * 验证一个符合规则的公式文本规则
	 * 
	 * @param rule 文本规则
	 * @return 运行结果
	 */
	public VerifyResultDTO verify(Rule rule){
		
		// A runner per call, made on the calling thread from its rule context, as the rule
		// functions make theirs; RuleContext must be set up on this thread
		engine = new RuleRunner(RuleContext.getReportFunction(), RuleContext.getUserInfoFunction(),
				RuleContext.getCommFunction());
		boolean passed = false;
		try {
			
			passed = engine.execute(rule);
			
		} catch (ThtfException e) {
			ExceptionLogger.log(40, e);
		} catch (RuntimeException e) {
			ExceptionLogger.log(40, e);
		}
		
		// If execute throws, the error is logged. The result then reports false but still carries
		// the engine's current rules.
		return new VerifyResultDTO(passed, engine.getRules());
	}

}
