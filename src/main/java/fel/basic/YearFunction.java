/*
 * Function "year" needs three or more arguments, which are passed as a list to
 * CommonFunction.YEAR. It keeps ArgListFunction's Boolean compiled result type.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

import java.util.List;

public class YearFunction extends ArgListFunction {

	@Override
	public String getName() {
		return "year";
	}

	@Override
	public int getArity() {
		return 3;
	}

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.YEAR(args);
	}

}
