/*
 * A CompiledMethod with fixed parts: the code, return type and prerequisite lines are set in the
 * constructor and returned as they are, ignoring the context and node passed to the getters.
 */
package fel.compile;

import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import java.util.List;

/**
 * 编译结果：固定的代码与返回类型，lines 为代码之前需要的语句。
 */
public class CompileResult extends CompiledMethod {

    private Class<?> returnType;

    private String code;

    private List<String> lines;

    public CompileResult(Class<?> returnType, String code) {
        // The two-argument form leaves lines null, which callers read as no prerequisite
        // statements.
        this(returnType, code, null);
    }

    public CompileResult(Class<?> returnType, String code, List<String> lines) {
        this.returnType = returnType;
        this.code = code;
        this.lines = lines;
    }

    @Override
    public String getCode(FelContext ctx, FelNode node) {
        return code;
    }

    @Override
    public Class<?> getReturnType(FelContext ctx, FelNode node) {
        return returnType;
    }

    @Override
    public List<String> getLines() {
        return lines;
    }
}
