/*
 * Compiles a multiplication node into a script call such as RULE_MUL(a,b), and subclasses reuse
 * the same compile by overriding getName and getRuleName. compile walks the children in order. For
 * each one it builds a CompiledMethod, collects its prerequisite lines, applies the zero default,
 * checks that the type is numeric and widens the result type with NumberUtil.arithmeticClass.
 * evaluate returns null, so the class only serves compiled output.
 */
package com.jalroria.branefen.verify.fel.compile2js.operator;

import com.greenpineyu.fel.common.NumberUtil;
import com.jalroria.branefen.verify.fel.common.ReflectUtil;
import com.greenpineyu.fel.context.FelContext;
import com.greenpineyu.fel.exception.CompileException;
import com.greenpineyu.fel.parser.FelNode;

import fel.compile.CompileResult;
import fel.compile.CompiledMethod;

import fel.base.NodeFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rules.VarDefaults;

/**
 * 功能: 乘法运算，除法的基类。
 */
public class Mul extends NodeFunction implements Serializable {

    @Override
    public Object evaluate(FelNode felNode, FelContext felContext) {
        // 只生成脚本，不直接求值
        return null;
    }

    @Override
    public String getName() {
        return "*";
    }

    /**
     * 脚本中的规则函数名
     */
    public String getRuleName() {
        return "RULE_MUL";
    }

    /**
     * 生成 RULE_MUL(left,right)（规则函数名取 getRuleName）；两个操作数都必须是数值类型，为空时按0处理。
     */
    @Override
    public CompileResult compile(FelNode node, FelContext ctx) throws Exception {
        // Holds the prerequisite lines of every operand in child order, so they are emitted before
        // the expression that uses them.
        List<String> dependencies = new ArrayList<>();
        List<FelNode> children = node.getChildren();
        StringBuilder expression = new StringBuilder(getRuleName() + "(");
        Class<?> resultType = null;
        for (int i = 0; i < children.size(); i++) {
            FelNode operand = children.get(i);
            // CompiledMethod.of gives null only when toMethod returns null, and that case is
            // reported as an unknown rule function.
            CompiledMethod body = CompiledMethod.of(operand.toMethod(ctx));
            if (body == null) {
                throw new Exception("请检查规则函数名是否存在？");
            }
            List<String> operandDependencies = body.getLines();
            if (operandDependencies != null) {
                dependencies.addAll(operandDependencies);
            }
            VarDefaults.applyDefaultZero(ctx, operand);
            VarDefaults.emitDefaultZero(ctx, dependencies, operand);
            Class<?> type = body.getReturnType(ctx, operand);
            if (!ReflectUtil.isPrimitiveOrWrapNumber(type)) {
                throw new CompileException("不支持的类型[" + ReflectUtil.getClassName(type) + "]。[" + getName() + "]运算只支持数值类型");
            }
            resultType = resultType == null ? type : NumberUtil.arithmeticClass(resultType, type);
            // Only the first code has no leading comma, so children a and b give RULE_MUL(a,b);
            // with no children the result is RULE_MUL() with a null type.
            expression.append(i == 0 ? "" : ",").append(body.getCode(ctx, operand));
        }
        expression.append(")");
        return new CompileResult(resultType, expression.toString(), dependencies);
    }
}
