package com.jalroria.android.reportlibrary.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * 用于产生标识的key
 */
public class CreateKeyUtil {

    public static String createKey(String param1, String param2, String param3) {
        String key = null;
        if (StringUtils.isEmpty(param1)) {
            param1 = "";
        }

        if (StringUtils.isEmpty(param2)) {
            param2 = "";
        }

        if (StringUtils.isEmpty(param3)) {
            param3 = "";
        }
        // Three parts are joined with two commas, and param3 is appended as is.
        key = StringUtils.trim(param1) + "," + StringUtils.trim(param2) + "," + param3;
        return key;
    }

    /**
     * The ids are joined with commas, as in the three-argument form: ("a", "b") gives "a,b". Null
     * or no ids give "", and a null element is appended as "null".
     */
    public static String createKey(String... ids) {
        String key = "";
        if(ids != null) {
            // 与三个参数的形式一致：各部分以逗号相连，最后一部分后不加逗号
            key = String.join(",", ids);
        }
        return key;
    }
}
