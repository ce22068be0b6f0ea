/*
 * Remainder for ArithmeticOperator; the result takes the dividend's sign, so -7 % 3 gives -1, and
 * a zero divisor throws ArithmeticException.
 */
package fel.operator2;

import java.math.BigDecimal;
import java.math.BigInteger;

public class RemainderOperator extends ArithmeticOperator {
    /**
     * @return {@code "%"}
     */
    @Override
    public String getSymbol() {
        return "%";
    }

    @Override
    Object compute(final BigDecimal val1, final BigDecimal val2) {
        return val1.remainder(val2);
    }

    @Override
    Object compute(final BigInteger val1, final BigInteger val2) {
        return val1.remainder(val2);
    }
}
