package fel.operator;

public class NotEqualOperator extends EqualityOperator {

	@Override
	boolean test(Object obj1, Object obj2) {
		return !isEqual(obj1, obj2);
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
