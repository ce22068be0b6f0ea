/*
 * Rule function "and" takes one or more arguments and passes the evaluated list to
 * CommonFunction.AND.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

import java.util.List;

public class AndFunction extends ArgListFunction {

	@Override
	public String getName() {
		return "and";
	}

	@Override
	public int getArity() {
		return 1;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.AND(args);
	}

}
