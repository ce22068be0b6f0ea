/*
 * Division for ArithmeticOperator: BigDecimal operands divide to the MathContext precision with
 * HALF_DOWN rounding, while BigInteger operands divide with truncation, e.g. 7/2 gives 3.
 */
package fel.operator2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

public class DivideOperator extends ArithmeticOperator {
    private final MathContext mathContext;
    public DivideOperator(int scale) {
        // The argument is a count of significant digits, 100 by default, not a number of decimal
        // places.
        this.mathContext = new MathContext(scale, RoundingMode.HALF_DOWN);
    }
    public DivideOperator() {
        this(100);
    }
    /**
     * @return {@code "/"}
     */
    @Override
    public String getSymbol() {
        return "/";
    }
    @Override
    Object compute(final BigDecimal val1, final BigDecimal val2) {
        return val1.divide(val2, mathContext);
    }
    @Override
    Object compute(final BigInteger val1, final BigInteger val2) {
        return val1.divide(val2);
    }
}
