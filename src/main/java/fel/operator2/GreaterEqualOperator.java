package fel.operator2;

/**
 * Matches when the compare result is zero or positive, so equal operands pass, as allowsEqual
 * reports.
 */
public class GreaterEqualOperator extends LessEqualOperator {

    /**
     * @return ">="
     */
    @Override
    public String getSymbol() {
        return ">=";
    }

    /**
     * true if n is positive or zero
     * @param n the number from compare
     * @return the compare result
     */
    @Override
    protected boolean matchesCompareResult(int n) {
        return n >= 0;
    }
    /**
     * @return false
     */
    @Override
    protected boolean isEqualOnly() {
        return false;
    }

    @Override
    protected boolean allowsEqual() {
        return true;
    }
}
