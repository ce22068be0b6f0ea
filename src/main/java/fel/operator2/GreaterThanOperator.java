package fel.operator2;

/**
 * Strict comparison that matches only a positive compare result, so equal operands give false.
 */
public class GreaterThanOperator extends CompareOperator {

    /**
     * @return ">"
     */
    @Override
    public String getSymbol() {
        return ">";
    }

    /**
     * true if n is positive
     * @param n the number from compare
     * @return the compare result
     */
    @Override
    protected boolean matchesCompareResult(int n) {
        return n > 0;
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
        return false;
    }

}
