package fel.operator;

public class NotEqualOperator extends EqualityOperator {

	@Override
	boolean test(Object obj1, Object obj2) {
		return !isEqual(obj1, obj2);
	}

	@Override
	String toJavaCode(String left, String right) {
		// This is the compiled form of test. The generated source must be able to resolve
		// ObjectUtils.
		return "ObjectUtils.notEqual(" + left + "," + right + ")";
	}

	@Override
	public String getName() {
		return "!=";
	}
}
