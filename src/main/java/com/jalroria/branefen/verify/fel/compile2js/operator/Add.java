/*
 * Compiles a "+" node into a script fragment rather than evaluating it. compile turns each child
 * into a CompiledMethod and gathers the children's prerequisite lines into one dependency list. It
 * then derives a result type from both operand types and wraps the two operand codes in a RULE_ADD
 * call. createMethod only forwards to compile, and evaluate returns null. A node with one child
 * passes its operand's code and type through unchanged.
 */
package com.jalroria.branefen.verify.fel.compile2js.operator;

import com.greenpineyu.fel.common.NumberUtil;
import com.jalroria.branefen.verify.fel.common.ReflectUtil;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.parser.FelNode;

import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import fel.base.NodeFunction;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rules.VarDefaults;

/**
 * Description:
 *  "+" 操作符。
 */

public class Add extends NodeFunction implements Serializable {

    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd");

    public Add() {
    }

    public CompiledMethod createMethod(FelNode node, FelContext ctx) throws Exception {
        return compile(node, ctx);
    }

    @Override
    public Object evaluate(FelNode felNode, FelContext felContext) {
        return null;
    }

    @Override
    public String getName() {
        return "+";
    }

    /**
     * For any child count other than one or two, nothing is appended, so the result has a null
     * type and an empty expression.
     */
    public CompileResult compile(FelNode node, FelContext ctx) throws Exception {
        List<String> dependencies = new ArrayList<>();
        Class<?> type = null;
        List<FelNode> children = node.getChildren();
        StringBuilder expression = new StringBuilder();
        // Dependency order in the result is left lines, left default lines, right lines, then
        // right default lines. Each operand's VarDefaults calls run before its return type is
        // read.
        if (children.size() == 2) {
            FelNode left = children.get(0);
            CompiledMethod leftBody = CompiledMethod.of(left.toMethod(ctx));
            if (leftBody == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            List<String> leftDependencies = leftBody.getLines();
            if (leftDependencies != null) {
                dependencies.addAll(leftDependencies);
            }
            VarDefaults.applyDefaultZero(ctx, left);
            VarDefaults.emitDefaultZero(ctx, dependencies, left);
            type = leftBody.getReturnType(ctx, left);
            FelNode right = children.get(1);
            CompiledMethod rightBody = CompiledMethod.of(right.toMethod(ctx));
            if (rightBody == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            List<String> rightDependencies = rightBody.getLines();
            if (rightDependencies != null) {
                dependencies.addAll(rightDependencies);
            }
            VarDefaults.applyDefaultZero(ctx, right);
            VarDefaults.emitDefaultZero(ctx, dependencies, right);
            Class<?> rightType = rightBody.getReturnType(ctx, right);
            // A CharSequence left type is kept as is. Otherwise a CharSequence right type wins,
            // two numeric types are combined by NumberUtil.arithmeticClass, and any other pair
            // becomes String. For example, Boolean plus Integer gives String, and Integer plus
            // String takes the right side's String.
            if (!CharSequence.class.isAssignableFrom(type)) {
                if (CharSequence.class.isAssignableFrom(rightType)) {
                    type = rightType;
                }else if (ReflectUtil.isPrimitiveOrWrapNumber(type) && ReflectUtil.isPrimitiveOrWrapNumber(rightType)) {
                    type = NumberUtil.arithmeticClass(type, rightType);
                } else {
                    type = String.class;
                }
            }
            // Emits RULE_ADD(leftCode,rightCode) with no added parentheses, so operands x and 1
            // give RULE_ADD(x,1).
            expression.append("RULE_ADD(")
                    .append(leftBody.getCode(ctx, left))
                    .append(",")
                    .append(rightBody.getCode(ctx, right))
                    .append(")");
        } else if (children.size() == 1) {
            // The single-operand path skips the VarDefaults calls that the two-operand path makes.
            FelNode valueNode = children.get(0);
            CompiledMethod valueBody = CompiledMethod.of(valueNode.toMethod(ctx));
            if (valueBody == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            List<String> valueDependencies = valueBody.getLines();
            if (valueDependencies != null) {
                dependencies.addAll(valueDependencies);
            }
            type = valueBody.getReturnType(ctx, valueNode);
            expression.append(valueBody.getCode(ctx, valueNode));
        }
        return new CompileResult(type, expression.toString(), dependencies);
    }

}
