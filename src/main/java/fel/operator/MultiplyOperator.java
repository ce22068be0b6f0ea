package fel.operator;

/**
 * 乘法运算符。与 ArithmeticOperator 同名，注册在前，被 ArithmeticOperator 替换。
 */
public class MultiplyOperator extends ArithmeticOperator {
}
