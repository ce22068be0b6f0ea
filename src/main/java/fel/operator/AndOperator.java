package fel.operator;

/**
 * 与运算符。与 LogicalOperator 同名，注册在前，被 LogicalOperator 替换。
 */
public class AndOperator extends LogicalOperator {
}
