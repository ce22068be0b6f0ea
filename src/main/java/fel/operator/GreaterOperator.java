/*
 * Extends LessOperator under the name ">", whose accept test holds only for a positive result.
 */
package fel.operator;

public class GreaterOperator extends LessOperator {

    @Override
    boolean accept(int result) {
        return result > 0;
    }

    @Override
    public String getName() {
        return ">";
    }
}
