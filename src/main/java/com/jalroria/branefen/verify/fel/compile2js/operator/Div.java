/*
 * Compiles "/" into a RULE_DIV call over two numeric operands. Each child is compiled and its
 * lines are appended to a shared dependency list. The left side then goes through the Zero
 * VarDefaults calls and the right side through the One calls. Finally both return types are
 * checked and combined into the result type. The class extends Mul but overrides compile.
 */
package com.jalroria.branefen.verify.fel.compile2js.operator;

import com.greenpineyu.fel.common.NumberUtil;
import com.jalroria.branefen.verify.fel.common.ReflectUtil;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.exception.CompileException;
import com.greenpineyu.fel.parser.FelNode;

import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rules.VarDefaults;

/**
 * 功能: 除法运算。
 */

public class Div extends Mul implements Serializable {

    public CompiledMethod createMethod(FelNode node, FelContext ctx) throws Exception {
        return compile(node, ctx);
    }

    @Override
    public String getName() {
        return "/";
    }

    @Override
    public CompileResult compile(FelNode node, FelContext ctx) throws Exception {
        // Only children 0 and 1 are read, and any further children are ignored.
        List<String> dependencies = new ArrayList<>();
        // left value
        FelNode left = node.getChildren().get(0);
        // right value
        FelNode right = node.getChildren().get(1);
        CompiledMethod leftBody = CompiledMethod.of(left.toMethod(ctx));
        //依赖规则处理
        if (leftBody == null) {
            throw new Exception("请检查规则函数名是否存在？");
        }
        List<String> leftDependencies = leftBody.getLines();
        if (leftDependencies != null) {
            dependencies.addAll(leftDependencies);
        }
        VarDefaults.applyDefaultZero(ctx, left);
        VarDefaults.emitDefaultZero(ctx, dependencies, left);
        Class<?> leftType = leftBody.getReturnType(ctx, left);

        CompiledMethod rightBody = CompiledMethod.of(right.toMethod(ctx));
        if (rightBody == null) {
            throw new Exception("请检查规则函数名是否存在？");
        }
        List<String> rightDependencies = rightBody.getLines();
        if (rightDependencies != null) {
            dependencies.addAll(rightDependencies);
        }
        // The divisor goes through applyDefaultOne and emitDefaultOne, not the Zero pair used on
        // the left. Keep the two sides distinct.
        VarDefaults.applyDefaultOne(ctx, right);
        VarDefaults.emitDefaultOne(ctx, dependencies, right);
        Class<?> rightType = rightBody.getReturnType(ctx, right);

        //判断左右，数据类型是否有效。
        if (!ReflectUtil.isPrimitiveOrWrapNumber(leftType) || !ReflectUtil.isPrimitiveOrWrapNumber(rightType)) {
            throw new CompileException("不支持的类型[" + ReflectUtil.getClassName(leftType) + "、" +
                    ReflectUtil.getClassName(rightType) + "]。[" + getName() + "]运算只支持数值类型");
        }
        // The result type comes from NumberUtil.arithmeticClass on the two operand types. The
        // emitted text is RULE_DIV(leftCode,rightCode) with no added parentheses.
        Class<?> resultType = NumberUtil.arithmeticClass(leftType, rightType);
        // 规则自定义了一个除法算法
        String compile = "RULE_DIV(" + leftBody.getCode(ctx, left) + "," + rightBody.getCode(ctx, right) + ")";
        return new CompileResult(resultType, compile, dependencies);
    }

}
