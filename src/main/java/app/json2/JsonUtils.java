/*
 * Converts JSON text into string-keyed maps using fastjson's generic parse, casting the parsed
 * object to the requested map shape without checking it.
 */
package app.json2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class JsonUtils {

    /**
     * 　　 * 方法功能说明：json串转换为map
     * 　
     */
    public static Map<String, String> parseMap(String json) {
        Map<String, String> map = null;
        // Blank input (empty or whitespace only) skips parsing and returns null; malformed JSON
        // also yields null after its stack trace is printed.
        if (!StringUtils.isBlank(json)) {
            try {
                map = (Map) JSON.parse(json);
            } catch (JSONException e) {
                e.printStackTrace();
                map = null;
            }
        }
        return map;
    }

    /**
     * 嵌套json解析方法
     */
    public static Map<String, List<Map<String, String>>> parseNestedMap(String json) {
        Map<String, List<Map<String, String>>> rsltMap = null;
        // Uses isEmpty, so whitespace-only text still reaches the parser, and parse errors are not
        // caught here.
        if (!StringUtils.isEmpty(json)) {
            rsltMap = (Map) JSON.parse(json);
        }
        return rsltMap;
    }

}
