/*
 * Compiles "&&" into a Boolean script fragment by joining the two compiled children with the
 * operator taken from getName. Or reuses all of this and changes only getName.
 */
package com.jalroria.branefen.verify.fel.compile2js.operator;

import com.greenpineyu.fel.common.Null;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import fel.base.NodeFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class And extends NodeFunction implements Serializable {

    public CompiledMethod createMethod(FelNode node, FelContext ctx) throws Exception {
        return compile(node, ctx);
    }

    /**
     * 操作符
     *
     * @return String 操作符
     */
    public String getOperator() {
        // Delegates to getName, so a subclass that overrides getName also changes the operator
        // that compile emits.
        return getName();
    }

    @Override
    public Object evaluate(FelNode felNode, FelContext felContext) {
        return null;
    }

    @Override
    public String getName() {
        return "&&";
    }

    public CompileResult compile(FelNode node, FelContext ctx) throws Exception {
        Class<Boolean> dataType = Boolean.class;
        List<String> dependencies = new ArrayList<>();
        // The left operand is compiled and its lines are added before the right's. Only children 0
        // and 1 are read, so operands a and b give (a)&&(b).
        String compile = compileOperand(node, ctx, 0, dependencies) + getOperator() +
                compileOperand(node, ctx, 1, dependencies);
        return new CompileResult(dataType, compile, dependencies);
    }

    /**
     * 编译表达式的左部或右部
     *
     * @param node         节点
     * @param ctx          上下文
     * @param index        节点位置
     * @param dependencies 依赖
     * @return 表达式 expression
     * @throws Exception 统一的异常
     */
    public String compileOperand(FelNode node, FelContext ctx, int index, List<String> dependencies) throws Exception {
        FelNode operand = node.getChildren().get(index);
        CompiledMethod method = CompiledMethod.of(operand.toMethod(ctx));
        if (method == null) {
            throw new Exception("请检查规则函数名是否存在？");
        }
        List<String> operandDependencies = method.getLines();
        if (operandDependencies != null) {
            dependencies.addAll(operandDependencies);
        }
        // An operand whose return type is Null or a subtype becomes the literal false, but its
        // dependency lines have already been added above. Every other operand is parenthesised, so
        // code x>1 gives (x>1).
        return Null.class.isAssignableFrom(method.getReturnType(ctx, operand)) ? "false" : "(" + method.getCode(ctx, operand)
                + ")";
    }

}
