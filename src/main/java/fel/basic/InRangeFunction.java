/*
 * Exposes the three-argument inrange function; its evaluated arguments go as one list to
 * CommonFunction.INRANGE, whose result is returned as is.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

import java.util.List;

public class InRangeFunction extends ArgListFunction {
    @Override
    public String getName() {
        return "inrange";
    }

    @Override
    public int getArity(){
        return 3;
    }

    @Override
    public Object invoke(List<Object> params) {
        return CommonFunction.INRANGE(params);
    }
}
