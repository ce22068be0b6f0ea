/*
 * Callback for period lookups and generic objects; RuleValueLoader.loadComm passes rule strings to
 * getObject through RuleContext.
 */
package verify.function;

/**
 * 通用函数回调接口
 *
 */
public interface CommFunction {


	public int getCurrentPeriod(String p1);

	public int getTimeSeriesIndexes(String p1, String p2, String p3);

	public String getCurrentPeriodFull(String p1);

	/**
	 * 获取对象
	 * @param ruleString
	 * @return
	 */
	public Object getObject(String ruleString);
	
	
	
	
}
