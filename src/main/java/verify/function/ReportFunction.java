package verify.function;

import com.jalroria.branefen.verify.runtime.model.ExpRule;

import java.util.List;

/**
 * 报表索引相关查询回调接口
 *
 */
public interface ReportFunction {
	
	
	/**
	 * 根据BS表式代码取数
	 * @param dwmIdentifier
	 * @param expression
	 * @param rulePulse
	 * @return
	 */
	public Object queryValue(String dwmIdentifier, String expression, int rulePulse);
	
	
	/**
	 * 根据表达式取数
	 * @param dwmIdentifier
	 * @param expression
	 * @param valueExpression
	 * @param rulePulse
	 * @return
	 */
	public Object queryValue(String dwmIdentifier, String expression,
			String valueExpression, int rulePulse);
	/**
	 * 根据公式和表名取数
	 * @param dwmIdentifier
	 * @param expression
	 * @param formula
	 * @param tableName
	 * @param rulePulse
	 * @return
	 */
	public Object queryValue(String dwmIdentifier, String expression,
			String formula, String tableName, int rulePulse);
	
	
	/**
	 * 匹配多值的时候取生成结果的公式，字符串形式为 公式@表名
	 * 
	 * @param dwmIdentifier
	 * @param expression
	 * @param valueExpression
	 * @param rulePulse
	 * @return
	 */

	public Object queryValues(String dwmIdentifier, String expression,
			String valueExpression, int rulePulse);
	/**
	 * 根据指标查询规则
	 * @param dwmIdentifier
	 * @param expression
	 * @param valueExpression
	 * @param rulePulse
	 * @return
	 */
	public List<ExpRule> queryRules(String dwmIdentifier, String expression,
			String valueExpression, int rulePulse);
	

    
    
    
}
