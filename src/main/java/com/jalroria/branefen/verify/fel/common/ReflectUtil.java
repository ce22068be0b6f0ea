package com.jalroria.branefen.verify.fel.common;

/**
 * Fel 的 ReflectUtil 另加 float、double 类型判断。
 */
public class ReflectUtil extends com.greenpineyu.fel.common.ReflectUtil {

    /**
     * float 或 Float
     */
    public static boolean isFloatType(Class<?> type) {
        return type == float.class || type == Float.class;
    }

    /**
     * double 或 Double
     */
    public static boolean isDoubleType(Class<?> type) {
        return type == double.class || type == Double.class;
    }
}
