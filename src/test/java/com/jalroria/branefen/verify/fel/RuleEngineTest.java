/*
 * Exercises the rule expression engine built by FelBuilder.engine(false), evaluating strings
 * against one shared context that initFel fills with A=1, B=2, C=3 and S="abc". Tests cover
 * arithmetic and comparison, division by zero, logic with missing operands, rule functions,
 * ID-number checks and clearing the context. Variables set partway through a test stay in the
 * context for that test's later expressions.
 */
package com.jalroria.branefen.verify.fel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.greenpineyu.fel.FelEngine;
import com.greenpineyu.fel.context.FelContext;
import com.jalroria.branefen.verify.fel.common.FelBuilder;
import com.jalroria.branefen.verify.fel.context.RuleFelContext;

import org.junit.Before;
import org.junit.Test;

/**
 * 规则引擎：与 BaseRuleVerifier.initFel 相同地由 FelBuilder.engine(false) 创建，变量放在引擎的上下文中，
 * 运算符与函数由 fel/base/FelFunctionRegistry 中的规则函数执行。
 */
public class RuleEngineTest {

    private FelEngine fel;

    private FelContext ctx;

    @Before
    public void initFel() {
        // A fresh engine and context for each test keep variables set in one test out of the
        // others.
        fel = FelBuilder.engine(false);
        ctx = fel.getContext();
        ctx.set("A", 1.0);
        ctx.set("B", 2.0);
        ctx.set("C", 3.0);
        ctx.set("S", "abc");
    }

    private Object eval(String expression) {
        return fel.eval(expression, ctx);
    }

    @Test
    public void arithmeticAndComparison() {
        // 1+2 equals 3; likewise 3-1>=2 and 1*2!=3 hold, while 1+2>3 does not.
        assertEquals(Boolean.TRUE, eval("A+B==C"));
        assertEquals(Boolean.FALSE, eval("A+B>C"));
        assertEquals(Boolean.TRUE, eval("C-A>=B"));
        assertEquals(Boolean.TRUE, eval("A*B!=C"));
        // 数值字符串与数值按数值比较
        ctx.set("D", "3");
        assertEquals(Boolean.TRUE, eval("D==C"));
        // 0.1 + 0.2 经 BigDecimal 运算得 0.3
        ctx.set("E", 0.1);
        ctx.set("F", 0.2);
        assertEquals(Boolean.TRUE, eval("E+F==0.3"));
        // 字符串参与时按字符串连接
        assertEquals("abc1.0", eval("S+A"));
        // 3/2 gives 1.5, and 3%2 gives 1.
        assertEquals(1.5, ((Number) eval("C/B")).doubleValue(), 0);
        assertEquals(1, ((Number) eval("C%B")).intValue());
        // 一元负号作用于变量与括号表达式
        ctx.set("P", 12.5);
        ctx.set("R", 20);
        // -12.5+20 and -(12.5-20) both come to 7.5.
        assertEquals(7.5, ((Number) eval("-P+R")).doubleValue(), 0);
        assertEquals(7.5, ((Number) eval("-(P-R)")).doubleValue(), 0);
        try {
            // Negating a string fails with an illegal-argument-count message instead of producing
            // a value.
            eval("-S");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("参数数量不合法"));
        }
    }

    @Test
    public void divisionByZero() {
        // 除数为零时结果为0，不抛出异常
        assertEquals(0, eval("C/0"));
        assertEquals(0, eval("C%0"));
        ctx.set("Z", "0.00");
        // The string "0.00" also counts as a zero divisor.
        assertEquals(0, eval("C/Z"));
        // 除数是不能作为数值的字符串时报错（检查的是除数）
        try {
            eval("C/S");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("除法"));
        }
    }

    @Test
    public void logicAndTernary() {
        assertEquals(Boolean.TRUE, eval("A<B && B<C"));
        assertEquals(Boolean.FALSE, eval("A>B && B<C"));
        assertEquals(Boolean.TRUE, eval("A>B || B<C"));
        assertEquals(Boolean.TRUE, eval("!(A>B)"));
        assertEquals("yes", eval("A<B ? 'yes' : 'no'"));
        assertEquals("no", eval("A>B ? 'yes' : 'no'"));
        // 左操作数不是布尔值（如未填的单元格）时结果为空，不抛出异常
        assertNull(eval("N && B<C"));
        assertNull(eval("N || B<C"));
    }

    @Test
    public void ruleFunctions() {
        // 1+2+3 gives 6.0, LEN("abc") gives 3, and ROUND(2.567) gives 3.0.
        assertEquals(6.0, eval("SUM(A,B,C)"));
        assertEquals("x", eval("IF(A<B,'x','y')"));
        assertEquals("y", eval("IF(A>B,'x','y')"));
        assertEquals(Boolean.TRUE, eval("ISNULL(N)"));
        assertEquals(Boolean.FALSE, eval("ISNULL(A)"));
        assertEquals(3, eval("LEN(S)"));
        assertEquals(3.0, eval("ROUND(2.567)"));
        // 一元负号交给函数的是数值文字
        assertEquals(3.0, eval("ABS(-3)"));
        assertEquals(-2.0, eval("CEIL(-2.1)"));
        // ROUND takes -2.5 away from zero to -3.0, CEIL(-2.1) rises to -2.0, and TRUNC(-7.9) drops
        // the fraction to the integer -7.
        assertEquals(-3.0, eval("ROUND(-2.5)"));
        assertEquals(-7, eval("TRUNC(-7.9)"));
        // INRANGE(value, low, high): 2 lies within 1 to 3, but 3 does not lie within 1 to 2.
        assertEquals(Boolean.TRUE, eval("INRANGE(B,A,C)"));
        assertEquals(Boolean.FALSE, eval("INRANGE(C,A,B)"));
        // 函数名不区分大小写，与运算符组合
        assertEquals(Boolean.TRUE, eval("sum(A,B)==C && !isnull(S)"));
    }

    @Test
    public void verifiesIdCard() {
        ctx.set("SFZ", "11010519491231002X");
        assertEquals(Boolean.TRUE, eval("VERIFYIDCARD(SFZ)"));
        // 校验位不对
        ctx.set("SFZ", "110105194912310021");
        // Both numbers share the first 17 digits and differ only in the last character, and only X
        // passes.
        assertEquals(Boolean.FALSE, eval("VERIFYIDCARD(SFZ)"));
    }

    @Test
    public void contextClearedAfterRule() {
        assertFalse((Boolean) eval("ISNULL(A)"));
        // BaseRuleVerifier.evaluateExpression 每次求值后清空上下文
        ((RuleFelContext) ctx).clearFelContext();
        assertEquals(Boolean.TRUE, eval("ISNULL(A)"));
    }
}
