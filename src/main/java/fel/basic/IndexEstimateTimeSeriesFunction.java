/*
 * Exposes the single-argument function indexestimeseries, which forwards its evaluated argument to
 * CommonFunction.INDEXESTIMESERIES.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class IndexEstimateTimeSeriesFunction extends UnaryFunction {
    @Override
    public String getName() {
        return "indexestimeseries";
    }

    @Override
    public Object invoke(Object param) {
        return CommonFunction.INDEXESTIMESERIES(param);
    }

    /**
     * Compiled calls are typed Integer, so code built around the generated call treats the result
     * as an Integer.
     */
    @Override
    public CompileResult buildCall(String finalMethodCode, List<String> prelude) {
        return new CompileResult(Integer.class, finalMethodCode, prelude);
    }
}
