/*
 * Compiles a FEL expression into a script function and reads the script text back from
 * ReplacementMap. The key it reads under is the rule's logic class name. Each case compares the
 * whole generated function, including one var line per context variable.
 */
package compiler;

import static org.junit.Assert.assertEquals;

import com.greenpineyu.fel.FelEngine;
import com.greenpineyu.fel.context.FelContext;
import com.jalroria.branefen.verify.fel.FelRuleContext;
import com.jalroria.branefen.verify.fel.common.FelBuilder;

import fel.rule.VerifyConstants;
import mapping.ReplacementMap;

import org.junit.Test;

/**
 * 表达式编译成脚本函数，脚本存入 ReplacementMap。
 */
public class ExpressionCompilerTest {

    /**
     * The script is stored under the class name built from "1" and ruleId, so R1 and R2 give
     * Rule_1_R1_Logic and Rule_1_R2_Logic as in the expected text.
     */
    private String compile(String expression, String ruleId) throws Exception {
        FelEngine fel = FelBuilder.engine(false);
        FelContext ctx = fel.getContext();
        // A, B and C each become a "var X = obj.X;" line at the top of the expected script.
        ctx.set("A", 1.0);
        ctx.set("B", 2.0);
        ctx.set("C", 3.0);
        FelRuleContext rule = new FelRuleContext();
        String name = VerifyConstants.getLogicClassName("1", ruleId, 0);
        rule.setLogicClassName(name);
        ExpressionCompiler compiler = new ExpressionCompiler();
        // The rule carries the logic class name under which compile() stores the script that this
        // helper then reads.
        compiler.setFunctions(rule);
        compiler.compile(ctx, fel.parse(expression), expression);
        return ReplacementMap.get(name);
    }

    @Test
    public void compilesToRuleScript() throws Exception {
        // A+B is expected as RULE_ADD(A,B), while the comparison operator is kept as it is.
        assertEquals("function Rule_1_R1_Logic(obj) {\n"
                + " var A = obj.A;\n"
                + " var B = obj.B;\n"
                + " var C = obj.C;\n"
                + "return RULE_ADD(A,B)>C;\n"
                + "}", compile("A+B>C", "R1"));
        // 函数参数先放入数组；除法用 RULE_DIV
        assertEquals("function Rule_1_R2_Logic(obj) {\n"
                + " var A = obj.A;\n"
                + " var B = obj.B;\n"
                + " var C = obj.C;\n"
                + "var objectList0 = [];\n"
                + "objectList0.push(A);\n"
                + "objectList0.push(B);\n"
                + "return RULE_SUM(objectList0)>=RULE_DIV(C,B);\n"
                + "}", compile("SUM(A,B)>=C/B", "R2").replaceAll("objectList\\d+", "objectList0"));
    }
}
