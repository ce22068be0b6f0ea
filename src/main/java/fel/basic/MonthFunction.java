/*
 * Registers month with arity 3, passing the evaluated argument list straight to
 * CommonFunction.MONTH.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

import java.util.List;

public class MonthFunction extends ArgListFunction {
	@Override
	public String getName() {
		return "month";
	}

	@Override
	public int getArity() {
		return 3;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.MONTH(args);
	}
}
