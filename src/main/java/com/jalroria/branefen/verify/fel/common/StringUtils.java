package com.jalroria.branefen.verify.fel.common;

/**
 * 功能:  对 String 类的扩充。
 */
public class StringUtils {

    public static final int INDEX_NOT_FOUND = -1;

    /***
     * <br/>
     * 〈检测字符串是否为空。〉
     *
     * @param cs 待检测的字符串
     * @return boolean 结果
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * <br/>
     * 〈检测字符串不为空。〉
     *
     * @param cs 待检测的字符串
     * @return boolean 结果
     */
    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * <br/>
     * 〈字符串替换。〉
     *
     * @param text         字符串原值
     * @param searchString 要替换的值
     * @param replacement  新的值
     * @see StringUtils#replace(String text, String searchString, String replacement, int max)
     * @return java.lang.String 替换后的字符串
     */
    public static String replace(String text, String searchString, String replacement) {
        return replace(text, searchString, replacement, -1);
    }

    /**
     * Replaces a string with another string inside a larger string,
     * for the first {@code max} values of the search string.
     *
     * <p>A {@code null} reference passed to this method is a no-op.</p>
     *
     * <pre>
     * StringUtils.replace(null, *, *, *)         = null
     * StringUtils.replace("", *, *, *)           = ""
     * StringUtils.replace("any", null, *, *)     = "any"
     * StringUtils.replace("any", *, null, *)     = "any"
     * StringUtils.replace("any", "", *, *)       = "any"
     * StringUtils.replace("any", *, *, 0)        = "any"
     * StringUtils.replace("abaa", "a", null, -1) = "abaa"
     * StringUtils.replace("abaa", "a", "", -1)   = "b"
     * StringUtils.replace("abaa", "a", "z", 0)   = "abaa"
     * StringUtils.replace("abaa", "a", "z", 1)   = "zbaa"
     * StringUtils.replace("abaa", "a", "z", 2)   = "zbza"
     * StringUtils.replace("abaa", "a", "z", -1)  = "zbzz"
     * </pre>
     *
     * @param text         字符串原值
     * @param searchString 要替换的值
     * @param replacement  新的值
     * @param max          最大替换值数量                           -1 替换所有, 0 不替换, > 其他 指定值
     * @return java.lang.String 替换后的字符串
     */
    public static String replace(String text, String searchString, String replacement, int max) {
        if (isEmpty(text) || isEmpty(searchString) || replacement == null || max == 0) {
            return text;
        }
        int start = 0;
        int end = text.indexOf(searchString, start);
        if (end == -1) {
            return text;
        }
        int replLength = searchString.length();
        int increase = replacement.length() - replLength;
        // A replacement no longer than the search string never needs extra room, so negative
        // growth is clamped to 0.
        increase = increase < 0 ? 0 : increase;
        // Extra buffer room is the per-replacement growth times the expected count: a negative max
        // assumes 16 and any max above 64 counts as 64. For example, "a" to "xyz" with max -1
        // reserves 2 * 16 = 32 extra chars. It is only a capacity hint, since the StringBuilder
        // still grows past it.
        increase *= max < 0 ? 16 : max > 64 ? 64 : max;
        StringBuilder buf = new StringBuilder(text.length() + increase);
        while (end != -1) {
            buf.append(text.substring(start, end)).append(replacement);
            // The search resumes after the whole match, so matches never overlap: "aaa" with "aa"
            // is replaced once.
            start = end + replLength;
            // A negative max only moves further from zero here, so -1 replaces every match.
            if (--max == 0) {
                break;
            }
            end = text.indexOf(searchString, start);
        }
        buf.append(text.substring(start));
        return buf.toString();
    }

    /**
     * <br/>
     * 〈移除数据字符串中的特定字符。〉
     *
     * @param text    原始字符串
     * @param sequent 待移除的字符
     * @return java.lang.String 处理后的字符串
     */
    public static String remove(String text, char sequent) {
        // When there is nothing to remove, the same instance is returned and no copy is made.
        if (isEmpty(text) || text.indexOf(sequent) == INDEX_NOT_FOUND) {
            return text;
        }
        char[] chars = text.toCharArray();
        char[] values = new char[chars.length];
        int count = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != sequent) {
                values[count++] = chars[i];
            }
        }
        // count is the number of kept chars, so only that prefix of the buffer becomes the result.
        return new String(values, 0, count);
    }

    /**
     * Utility method for {@link CharSequence#equals(Object)}.
     *
     * <p>
     * Returns true iff {@code cs1} and {@code cs2} are both non-null and {@code cs1.equals(cs2)}, false otherwise.
     * </p>
     * <pre>
     *  equals(null, "")   = false
     *  equals(null, null)  = false
     *  equals("abc", "static abcd")  = false
     *  equals("abc", "abc") = true
     *  equals("abc", "ABC") = false
     *  </pre>
     */
    public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        // Unlike Objects.equals, two nulls compare as false.
        return !(cs1 == null || cs2 == null) && cs1.equals(cs2);
    }

    /**
     * <br/>
     * 〈判断一个object 是否不为空。Boolean 对象返回其值。〉
     *
     * @param object 对象
     * @return boolean 结果
     */
    public static boolean isNotEmpty(Object object) {
        boolean result = true;
        if (object == null) {
            return false;
        }

        if (object instanceof Boolean) {
            // A Boolean yields its own value, so Boolean.FALSE counts as empty.
            return (boolean) object;
        }
        // Only the empty String counts as empty. Whitespace and every other non-null, non-Boolean
        // type count as non-empty.
        if (object instanceof String) {
            result = !"".equals(object);
        }
        return result;
    }

    /**
     * <br/>
     *〈判断一个object 是否为空。〉
     *
     * @param object 对象
     * @return boolean 结果
     */
    public static boolean isEmpty(Object object) {
        return !isNotEmpty(object);
    }

    /**
     * 字符串或数字的字符长度，null 为 0，其他类型抛出异常。
     */
    public static int lenth(Object object) {
        int length;
        if (object instanceof String) {
            // Length of the text form: 12.5 gives 4 and -3 gives 2.
            length = String.valueOf(object).length();
        } else if (object instanceof Number) {
            length = String.valueOf(object).length();
        } else if (object == null) {
            length = 0;
        } else {
            // Any type other than String, Number or null is rejected.
            throw new IllegalArgumentException("LEN函数的参数类型不合法!");
        }
        return length;
    }

}
