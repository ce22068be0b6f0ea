/*
 * Function "verifych" needs four or more arguments, which are passed as a list to
 * CommonFunction.VERIFYCH. Its compiled result type is Boolean.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

import java.util.List;

public class VerifyChFunction extends ArgListFunction {

	@Override
	public String getName() {
		return "verifych";
	}

	@Override
	public int getArity() {
		return 4;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.VERIFYCH(args);
	}

}
