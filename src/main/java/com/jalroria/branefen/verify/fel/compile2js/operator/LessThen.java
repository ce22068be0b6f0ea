/*
 * Compiles the ordering comparisons into plain infix script. LessThen supplies "<" and all the
 * logic, while GreaterThan, GreaterThenEqual and LessThenEqual only override getName. compile
 * passes getName to compileComparison, which compiles both children, collects their dependency
 * lines and runs the Zero VarDefaults calls on each side. It then checks that the return types are
 * numeric and joins the two codes around the operator. compile types every result as Boolean, and
 * evaluate returns null.
 */
package com.jalroria.branefen.verify.fel.compile2js.operator;

import com.jalroria.branefen.verify.fel.common.ReflectUtil;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;
import com.jalroria.branefen.verify.fel.parser.NodeEvaluator;

import fel.compile.CompiledMethod;
import fel.compile.CompileResult;

import fel.base.FelFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rules.VarDefaults;

/**
 * Description:
 * >，>=，<，<=
 */

public class LessThen implements NodeEvaluator, FelFunction, Serializable {

    public LessThen() {
    }

    @Override
    public Object evaluate(FelNode felNode, FelContext felContext) {
        return null;
    }

    /**
     * 合并 表达式的左部和右部
     *
     * @param node         规则节点
     * @param ctx          规则上下文
     * @param operator     操作符
     * @param dependencies 规则依赖
     * @return 表达式 expression
     * @throws Exception 统一的异常信息
     */
    public StringBuilder compileComparison(FelNode node, FelContext ctx, String operator,
                                           List<String> dependencies) throws Exception {

        List<FelNode> children = node.getChildren();
        FelNode left = children.get(0);

        CompiledMethod leftValue = CompiledMethod.of(left.toMethod(ctx));
        if (leftValue == null) {
            // Unlike the other operators, the message includes the failing child's source text
            // from getText.
            throw new Exception("请检查函数名" + left.getText() + "是否存在");
        }
        List<String> leftDependencies = leftValue.getLines();
        if (leftDependencies != null) {
            dependencies.addAll(leftDependencies);
        }

        FelNode right = children.get(1);

        CompiledMethod rightValue = CompiledMethod.of(right.toMethod(ctx));
        if (rightValue == null) {
            throw new Exception("请检查函数名" + right.getText() + "是否存在");
        }
        List<String> rightDependencies = rightValue.getLines();
        if (rightDependencies != null) {
            dependencies.addAll(rightDependencies);
        }
        // As in Equal, all operand lines are gathered before either side's defaults, giving the
        // order left lines, right lines, left defaults, right defaults.
        VarDefaults.applyDefaultZero(ctx, left);
        VarDefaults.emitDefaultZero(ctx, dependencies, left);
        Class<?> leftType = leftValue.getReturnType(ctx, left);
        VarDefaults.applyDefaultZero(ctx, right);
        VarDefaults.emitDefaultZero(ctx, dependencies, right);
        Class<?> rightType = rightValue.getReturnType(ctx, right);
        String leftExpression = leftValue.getCode(ctx, left);
        String rightExpression = rightValue.getCode(ctx, right);
        StringBuilder expression = new StringBuilder();

        // A pair is accepted when one side is a float type and the other a double type, or when
        // both sides are numeric according to isPrimitiveOrWrapNumber.
        if ((ReflectUtil.isFloatType(leftType) && ReflectUtil.isDoubleType(rightType))
                || (ReflectUtil.isFloatType(rightType) && ReflectUtil.isDoubleType(leftType))
                || ReflectUtil.isPrimitiveOrWrapNumber(leftType) && ReflectUtil.isPrimitiveOrWrapNumber(rightType)
        ) {
            // No spaces or parentheses are added, so codes a and b with ">=" give a>=b. Any
            // grouping must come from the operand code itself.
            expression.append(leftExpression)
                    .append(operator)
                    .append(rightExpression);
        } else {
            // Any other pair, such as String and Integer, fails with both Class values printed in
            // the message.
            throw new Exception("类型" + leftType + "与类型" + rightType + "不支持比较操作。");
        }
        return expression;
    }

    /**
     * Subclasses override only this symbol. compile passes it through to compileComparison.
     */
    @Override
    public String getName() {
        return "<";
    }

    @Override
    public CompiledMethod compile(FelNode node, FelContext ctx) throws Exception {
        Class<Boolean> type = Boolean.class;
        List<String> dependencies = new ArrayList<>();
        StringBuilder expression = compileComparison(node, ctx, getName(), dependencies);
        return new CompileResult(type, expression.toString(), dependencies);
    }

    @Override
    public boolean stable() {
        // Returns true, where Equal returns false.
        return true;
    }

}
