package verify.function;

/**
 * 取数函数kind标识，与RuleExpressionParser.getFunctionType的类型号一致
 *
 */
public interface FunctionKind {

	/**
	 * 本期数 BQSJ
	 */
	public static final int KIND_A = 0;
	/**
	 * 本期累计 BQLJ
	 */
	public static final int KIND_B = 1;
	/**
	 * 上期数 SQSJ
	 */
	public static final int KIND_C = 2;
	/**
	 * 上期累计 SQLJ
	 */
	public static final int KIND_D = 3;
	/**
	 * 同期数 TQSJ
	 */
	public static final int KIND_E = 4;
	/**
	 * 同期累计 TQLJ
	 */
	public static final int KIND_F = 5;
}
