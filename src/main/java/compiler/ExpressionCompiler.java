/*
 * Turns a parsed rule expression tree into generated script text. compile gives the
 * ExpressionEngine the function context from setFunctions, initialises function nodes against a
 * fresh OperatorRegistry, then has the engine generate a named script. It stores that script in
 * the static ReplacementMap under its name. compile itself returns null, so callers read the
 * output from ReplacementMap. At construction, a ScriptCompiler class chosen by the running Java
 * version is loaded by reflection.
 */
package compiler;

import com.greenpineyu.fel.Expression;
import com.jalroria.branefen.verify.fel.FelRuleContext;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import com.greenpineyu.fel.parser.FunNode;

import fel.compile.FunctionWrapper;
import fel.compile.ScriptCompiler;
import fel.compile.ScriptGenerator;
import mapping.ReplacementMap;
import rules.OperatorRegistry;

import java.util.List;

public class ExpressionCompiler {
    private FelRuleContext functions;
    private ScriptGenerator engine;
    private ScriptCompiler compiler;

    public ExpressionCompiler() {
        this.engine = new ExpressionEngine();
        this.compiler = instantiate(defaultCompilerName());
    }

    private ScriptCompiler instantiate(String classname) {
        ScriptCompiler compiler = null;
        try {
            // If the class is missing or cannot be instantiated, the stack trace is printed and
            // null is returned, which leaves the compiler field null.
            compiler = ((ScriptCompiler) Class.forName(classname).newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return compiler;
    }

    // 按运行时 Java 版本选择编译器实现类
    private String defaultCompilerName() {
        String javaVersion = System.getProperty("java.version");
        String defaultClass = ScriptCompiler.class.getName();
        // For example, java.version "1.5.0_22" gives ScriptCompiler's full name plus "15"; any
        // other version, or a missing property, gives the "16" suffix.
        if (javaVersion != null && javaVersion.startsWith("1.5")) {
            return defaultClass + "15";
        } else {
            return defaultClass + "16";
        }
    }

    public Expression compile(FelContext ctx, FelNode node, String expression) throws Exception {
        // The engine receives whatever was last passed to setFunctions, which is null if
        // setFunctions was never called.
        engine.setFunctions(functions);
        initFunctions(node, new OperatorRegistry());
        FunctionWrapper wrapper = engine.generate(ctx, node);
        ReplacementMap.put(wrapper.getName(), wrapper.getScript());
        return null;
    }

    private void initFunctions(FelNode felNode, OperatorRegistry delegate) {
        if (felNode instanceof FunNode) {
            FunNode funNode = (FunNode) felNode;
            funNode.initFun(delegate);
        }
        List<FelNode> children = felNode.getChildren();
        if (children != null && !children.isEmpty()) {
            for (FelNode child : children) {
                // Only function-node children are descended into, so a function nested under a
                // non-function child is not initialised here.
                if (child instanceof FunNode) {
                    initFunctions(child, delegate);
                }
            }
        }
    }

    public void setFunctions(FelRuleContext functions) {
        this.functions = functions;
    }
}
