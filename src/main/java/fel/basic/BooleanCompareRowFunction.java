/*
 * Row comparison that reuses YwCompareRowFunction's six-argument check and key building. The
 * inherited compile() emits CommonFunction.BOOLEAN_COMPAREROW, because it upper-cases getName().
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import com.greenpineyu.fel.context.FelContext;

import java.util.List;

public class BooleanCompareRowFunction extends YwCompareRowFunction {

	@Override
	public String getName() {
		return "boolean_comparerow";
	}

	@Override
	public Object compareRows(List<Object> args, FelContext ctx, String key1, String key2, String key3) throws Exception {
		return CommonFunction.BOOLEAN_COMPAREROW(args, ctx, key1, key2, key3);
	}

}
