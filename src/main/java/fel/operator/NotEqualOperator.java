package fel.operator;

public class NotEqualOperator extends EqualityOperator {

	@Override
	boolean test(Object left, Object right) {
		return !isEqual(left, right);
	}

	@Override
	String toJavaCode(String left, String right) {
		// This is the compiled form of test: the negation of the equality code.
		return "!" + super.toJavaCode(left, right);
	}

	@Override
	public String getName() {
		return "!=";
	}
}
