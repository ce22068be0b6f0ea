/*
 * Registers repeat with a declared arity of 1, handing the full argument list to
 * CommonFunction.REPEAT.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

import java.util.List;

public class RepeatFunction extends ArgListFunction {
	@Override
	public String getName() {
		return "repeat";
	}

	@Override
	public int getArity() {
		return 1;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.REPEAT(args);
	}
}
