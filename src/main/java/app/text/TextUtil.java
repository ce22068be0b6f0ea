package app.text;

/**
 * 文本工具类
 */
public final class TextUtil {
    
    /**
     * 判断文本是否有效
     * 
     * @param text 待判断的文本
     * @return 文本不为null、不为空且不为"-999"时返回true
     */
    public static boolean isValid(String text) {

        // "-999" counts as no value, just like null or empty text.
        return text != null && !"".equals(text) && !"-999".equals(text);
    }

    /**
     * 将字符串s中出现的子串src替换为子串dst,最多替换count次
     * 
     * @param s 原始字符串 
     * @param src 要替换的子串
     * @param dst 替换后的子串
     * @param count 0:不替换<BR>
     *              >0 替换多少次<BR>
     *              <0 全部替换
     * @return 替换后的字符串
     */
    public static String replaceTimes(String s, String src, String dst, int count) {

        // 源字符串为空,替换字符串为空,或替换次数为0,则原样返回
        if (s == null || src == null || dst == null || src.length() == 0 || count == 0) {
            return s;
        }

        StringBuffer result = new StringBuffer(s.length());
        int pos = 0;

        // A count of 1 stops after one match. A negative count never equals 1, so every match is
        // replaced. ("a-b-c","-","+",1) gives "a+b-c".
        do {
            // 找到匹配词的位置
            int next = s.indexOf(src, pos);
            if (next == -1) {
                break;
            }
            result.append(s.substring(pos, next)).append(dst);
            // Scanning resumes after the match, so inserted text is never rescanned.
            pos = next + src.length();
        } while (count-- != 1);

        result.append(s.substring(pos));
        return result.toString();
    }
}
