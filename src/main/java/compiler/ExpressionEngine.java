/*
 * Turns a Fel expression node into script function text wrapped in a FunctionWrapper. generate
 * resets the variable bindings, runs NodeOptimizer with this engine, compiles the node and takes
 * its code. It then writes the declarations, the prerequisite lines and the return statement, in
 * that order. The function name is the logic class name set through setFunctions, or else a
 * numbered name from a shared counter.
 */
package compiler;

import com.greenpineyu.fel.common.Callable;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import com.jalroria.branefen.verify.fel.FelRuleContext;

import fel.compile.CompiledMethod;
import fel.compile.FunctionWrapper;
import fel.compile.ScriptGenerator;
import fel.rule.VerifyConstants;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把表达式节点生成脚本函数：变量从参数 obj 中取，依赖语句在前，最后返回表达式的值。
 */
public class ExpressionEngine implements ScriptGenerator {

    /**
     * 变量节点过滤器
     */
    @SuppressWarnings("unchecked")
    static final Callable<Boolean, FelNode> varNodeClass = new IsVarCallable();

    /**
     * Shared by all instances and advanced only under the class lock, so numbered names differ
     * from each other.
     */
    private static int count = 0;

    /**
     * 变量名与声明，按出现顺序
     */
    Map<String, VarBinding> bindings = new LinkedHashMap<String, VarBinding>();

    private FelRuleContext functions;

    @Override
    public void setFunctions(FelRuleContext functions) {
        this.functions = functions;
    }

    /**
     * 如 A+B>C 生成：
     * function PREFIX_0(obj) { var A = obj.A; var B = obj.B; var C = obj.C; return RULE_ADD(A,B)>C; }
     */
    @Override
    public FunctionWrapper generate(FelContext ctx, FelNode node) throws Exception {
        // Replaced at the start of each call, so declarations from an earlier expression never
        // carry into this one.
        bindings = new LinkedHashMap<String, VarBinding>();
        new NodeOptimizer(this).optimize(ctx, node);
        CompiledMethod method = CompiledMethod.of(node.toMethod(ctx));
        // 先生成代码，变量声明在生成代码时收集
        String code = method.getCode(ctx, node);

        String name = getFunctionName();
        StringBuilder script = new StringBuilder();
        script.append("function ").append(name).append("(obj) {\n");
        // Declarations come out in first-seen order because LinkedHashMap keeps insertion order.
        for (VarBinding binding : bindings.values()) {
            script.append(binding.code).append("\n");
        }
        List<String> lines = method.getLines();
        if (lines != null) {
            for (String line : lines) {
                script.append(line).append("\n");
            }
        }
        script.append("return ").append(code).append(";\n}");

        FunctionWrapper wrapper = new FunctionWrapper();
        wrapper.setSimpleName(name);
        wrapper.setScript(script.toString());
        return wrapper;
    }

    /**
     * 有规则信息时用其逻辑类名，否则为 PREFIX_ 加序号
     */
    private String getFunctionName() {
        if (functions != null && functions.getLogicClassName() != null) {
            return functions.getLogicClassName();
        }
        // With no logic class name, the first call gives namePrefix followed by 0, and the next
        // gives namePrefix followed by 1.
        synchronized (ExpressionEngine.class) {
            return VerifyConstants.namePrefix + (count++);
        }
    }
}
