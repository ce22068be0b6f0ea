/*
 * Builds on the parent class but calls CommonFunction.RIGHT, registering under the name right.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

import java.util.List;

public class RightFunction extends LeftFunction {
	@Override
	public String getName() {
		return "right";
	}

	@Override
	public Object invoke(List<Object> args) {
		// A numeric first argument yields a Double parsed from RIGHT's string; Double.parseDouble
		// throws NumberFormatException if that string is not numeric.
		if(args.get(0) instanceof Number){
			return Double.parseDouble(CommonFunction.RIGHT(args));
		}else{
			return CommonFunction.RIGHT(args);
		}
	}
}
