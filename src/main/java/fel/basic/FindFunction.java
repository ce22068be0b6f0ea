/*
 * Exposes a two-argument function named find, whose evaluated arguments are handed as one list to
 * CommonFunction.FIND and whose result is returned unchanged.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;

import java.util.List;

public class FindFunction extends ArgListFunction {
    @Override
    public String getName() {
        return "find";
    }

    @Override
    public int getArity(){
        return 2;
    }

    @Override
    public Object invoke(List<Object> params){
        return CommonFunction.FIND(params);
    }
}
