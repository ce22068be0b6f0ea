/*
 * Checks CommonFunction's static rule functions by calling them on literal arguments, with no
 * shared state between cases. The areas covered are ID-card and credit-code checks, range and list
 * membership, aggregates over lists that hold nulls and text, IF with two or three arguments, text
 * slicing and character-class checks.
 */
package com.jalroria.branefen.verify.fel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CommonFunctionTest {

    @Test
    public void verifiesIdCardAndCreditCode() {
        assertTrue(CommonFunction.VERIFYIDCARD("11010519491231002X", ""));
        // 校验位不对
        assertFalse(CommonFunction.VERIFYIDCARD("110105194912310021", ""));
        // 日期不合法
        assertFalse(CommonFunction.VERIFYIDCARD("11010519490231002X", ""));
        // A null ID number is expected to give false rather than throw.
        assertFalse(CommonFunction.VERIFYIDCARD(null, ""));
        // The two credit codes differ only in their last character, so the false result on the
        // next line rests on that check character.
        assertTrue(CommonFunction.VERIFYCREDITCODE("91110108MA01ABCD3L"));
        assertFalse(CommonFunction.VERIFYCREDITCODE("91110108MA01ABCD3Q"));
    }

    @Test
    public void checksRangesAndLists() {
        // The list is value, lower bound, upper bound; 5.0 against 1.0..5.0 passing shows the
        // upper bound is inclusive.
        assertTrue(CommonFunction.INRANGE(Arrays.<Object>asList(5.0, 1.0, 5.0)));
        assertFalse(CommonFunction.INRANGE(Arrays.<Object>asList(5.5, 1.0, 5.0)));
        // 字符串按字典序比较
        assertTrue(CommonFunction.INRANGE(Arrays.<Object>asList("10", "1", "2")));
        // 类型不同为false
        assertFalse(CommonFunction.INRANGE(Arrays.<Object>asList("3", 1.0, 5.0)));
        // An Integer 1 is expected to match the Double 1.0 in the list, so membership is not plain
        // equals().
        assertTrue(CommonFunction.INLIST(Arrays.<Object>asList("a", 1.0), 1));
        assertFalse(CommonFunction.INLIST(Arrays.<Object>asList("a", 1.0), "b"));
    }

    @Test
    public void sumsSkippingNullsAndText() {
        // A delta of 0 demands exactly 0.3, which double addition of 0.1 and 0.2 does not give
        // (0.30000000000000004); "0.2" counts as a number, while null and "abc" are skipped.
        assertEquals(0.3, CommonFunction.SUM(Arrays.<Object>asList(0.1, null, "0.2", "abc")), 0);
        // A list of only null sums to 0.0, while MIN of the same list gives null.
        assertEquals(0.0, CommonFunction.SUM(Arrays.<Object>asList((Object) null)), 0);
        assertEquals(Double.valueOf(7.0), CommonFunction.MAX(Arrays.<Object>asList(3, null, 7.0)));
        assertEquals(null, CommonFunction.MIN(Arrays.<Object>asList((Object) null)));
    }

    @Test
    public void ifAndTextFunctions() {
        // The Integer 5 comes back as the Double 5.0.
        assertEquals(5.0, CommonFunction.IF(Arrays.<Object>asList(true, 5, "x")));
        assertEquals("x", CommonFunction.IF(Arrays.<Object>asList(false, 5, "x")));
        // 两个参数且条件为false时为TRUE
        assertEquals(Boolean.TRUE, CommonFunction.IF(Arrays.<Object>asList(false, 5)));
        assertEquals("12", CommonFunction.LEFT(Arrays.<Object>asList(12345.0, 2)));
        assertEquals("45", CommonFunction.RIGHT(Arrays.<Object>asList("12345", 2)));
        // Start 2 with length 3 on "abcdef" gives "bcd", so MID's start position counts from 1.
        assertEquals("bcd", CommonFunction.MID(Arrays.<Object>asList("abcdef", 2, 3)));
        assertTrue(CommonFunction.ISDOUBLE("-1.5"));
        assertFalse(CommonFunction.ISDOUBLE("1a"));
        // 竖线不是英文字母
        assertFalse(CommonFunction.ISEN("a|b"));
        assertEquals(0.0, CommonFunction.setDefaultValue(null));
    }
}
