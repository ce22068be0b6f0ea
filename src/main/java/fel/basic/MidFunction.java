/*
 * Registers mid with arity 3, forwarding arguments to CommonFunction.MID. buildCode and buildCall
 * share the resultType field: buildCode chooses Double or String from the first parameter, and
 * buildCall reads that choice. buildCode must therefore run first, or the declared type will not
 * match the generated code.
 */
package fel.basic;

import com.jalroria.branefen.verify.fel.common.CommonFunction;
import fel.compile.CompileResult;

import java.util.List;

public class MidFunction extends ArgListFunction {
	/**
	 * Starts as String and is overwritten by every buildCode call, so buildCall reports the choice
	 * made by the most recent one.
	 */
	private String resultType = "String";
	
	@Override
	public String getName() {
		return "mid";
	}

	@Override
    public int getArity(){
        return 3;
    }

	@Override
	public Object invoke(List<Object> args) {
		return CommonFunction.MID(args);
	}
	
	@Override
	public String buildCode(List<Object> params,List<String> paramCodes,List<String> lines){
		String code = null;
		// For a first parameter of 5, the parent's code is wrapped in Double.parseDouble(...) and
		// typed Double; for "abc" it stays a String.
		if(params.get(0) instanceof Number){
			resultType = "Double";
			code = "Double.parseDouble(" + super.buildCode(params, paramCodes, lines) + ")";
		}else{
			resultType = "String";
			code = super.buildCode(params, paramCodes, lines);
		}
		return code;
    }

	@Override
	public CompileResult buildCall(String code, List<String> lines){
		if("Double".equals(resultType)){
			return new CompileResult(Double.class, code, lines);
		}else{
			return new CompileResult(String.class, code, lines);
		}
    }
}
