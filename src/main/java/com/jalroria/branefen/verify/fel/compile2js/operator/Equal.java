/*
 * Compiles "==" into a Boolean script fragment, and also "!=" through NotEqual's getName. compile
 * passes getName to compileEquality, which has buildEquality compile both children, collect their
 * lines and emit either the literal true or a RULE_EQUALS call. A null builder from buildEquality
 * means a child could not be compiled and becomes an exception. evaluate returns null.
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

import rules.VarDefaults;

/**
 * Description:
 *  "==" 操作符。
 */
public class Equal extends NodeFunction implements Serializable {

    public Equal() {
    }

    @Override
    public String getName() {
        return "==";
    }

    @Override
    public Object evaluate(FelNode felNode, FelContext felContext) {
        return null;
    }

    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        return compileEquality(node, ctx, getName());
    }

    /**
     * 编译左右两个子节点的比较表达式
     */
    private CompileResult compileEquality(FelNode node, FelContext ctx, String operator) throws Exception {
        List<String> dependencies = new ArrayList<>();
        // buildEquality fills dependencies in place, so any lines gathered before a failure are
        // dropped together with the exception.
        StringBuilder expression = buildEquality(node, ctx, operator, dependencies);

        if (expression == null) {
            throw new Exception("请检查规则函数名是否存在？");
        }

        // formatEquals, the hook that NotEqual overrides, is used only when buildEquality returns
        // an empty builder. In that case both operands are compiled again through compileOperand.
        if (expression.length() == 0) {
            expression.append(formatEquals(compileOperand(node, ctx, 0), compileOperand(node, ctx, 1)));

        }
        return new CompileResult(Boolean.class, expression.toString(), dependencies);
    }

    /**
     * 组装比较脚本, 格式：规则函数名（代码段左，代码段）。
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return equals script
     */
    String formatEquals(String left, String right) {
        return "RULE_EQUALS(" + left + "," + right + ")";
    }

    /**
     * 编译指定位置的子节点，并加上括号
     *
     * @param node  规则节点
     * @param ctx   规则上下文
     * @param index 获取节点引擎位置
     * @return 表达式 expression
     * @throws Exception 统一的异常信息
     */
    public static String compileOperand(FelNode node, FelContext ctx, int index) throws Exception {
        // Wraps the child's code in parentheses. Unlike buildEquality, it does not collect the
        // child's dependency lines.
        FelNode operand = node.getChildren().get(index);
        return "(" + CompiledMethod.of(operand.toMethod(ctx)).getCode(ctx, operand) + ")";
    }

    /**
     * 构建比较脚本，根据当前节点的左、右值与比较引擎，组装字符串
     *
     * @param node         当前节点
     * @param ctx          上下文
     * @param operator     操作符
     * @param dependencies 规则依赖列表
     * @return 比较脚本
     * @throws Exception 统一的异常
     */
    private static StringBuilder buildEquality(FelNode node, FelContext ctx, String operator,
                                               List<String> dependencies) throws Exception {
        List<FelNode> children = node.getChildren();
        FelNode left = children.get(0);
        FelNode right = children.get(1);
        CompiledMethod leftMethod = CompiledMethod.of(left.toMethod(ctx));
        if (leftMethod == null) {
            return null;
        }
        List<String> leftDependencies = leftMethod.getLines();
        if (leftDependencies != null) {
            dependencies.addAll(leftDependencies);
        }
        CompiledMethod rightMethod = CompiledMethod.of(right.toMethod(ctx));
        if (rightMethod == null) {
            return null;
        }
        List<String> rightDependencies = rightMethod.getLines();
        if (rightDependencies != null) {
            dependencies.addAll(rightDependencies);
        }
        // Both children's lines are collected before either side's VarDefaults calls run. The
        // order is therefore left lines, right lines, left defaults, right defaults, unlike Add
        // and Div.
        VarDefaults.applyDefaultZero(ctx, left);
        VarDefaults.emitDefaultZero(ctx, dependencies, left);
        Class<?> leftType = leftMethod.getReturnType(ctx, left);
        VarDefaults.applyDefaultZero(ctx, right);
        VarDefaults.emitDefaultZero(ctx, dependencies, right);
        Class<?> rightType = rightMethod.getReturnType(ctx, right);
        String leftBody = "(" + leftMethod.getCode(ctx, left) + ")";
        String rightBody = "(" + rightMethod.getCode(ctx, right) + ")";
        StringBuilder expression = new StringBuilder();
        // "!=" is detected by comparing the operator with a fresh NotEqual's name. A NotEqual node
        // with operands a and b therefore yields !RULE_EQUALS((a),(b)).
        boolean isNot = new NotEqual().getName().equals(operator);
        //左右值存在null值，直接返回true
        if (leftType == Null.class || rightType == Null.class) {
            expression.append(true);
        } else {
            if (isNot) {
                expression.append("!");
            }
            expression.append("RULE_EQUALS(").append(leftBody).append(",").append(rightBody).append(")");
        }
        return expression;
    }

    @Override
    public boolean stable() {
        // Reports false, whereas LessThen and its subclasses report true.
        return false;
    }

}
