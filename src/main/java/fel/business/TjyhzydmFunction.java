/*
 * Exposes tjyhzydm as a one-argument list function: invoke passes the whole evaluated argument
 * list to CommonFunction.TJYHZYDM, and buildCall reports compiled calls as Boolean whatever the
 * argument.
 */
package fel.business;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;
import fel.basic.ArgListFunction;

import java.util.List;

public class TjyhzydmFunction extends ArgListFunction {
    @Override
    public String getName() {
        return "tjyhzydm";
    }

    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        return new CompileResult(Boolean.class, finalMethodCode, prelude);
    }

    @Override
    public int getArity(){
        return 1;
    }

    @Override
    public Object invoke(List<Object> params){
        return CommonFunction.TJYHZYDM(params);
    }
}
