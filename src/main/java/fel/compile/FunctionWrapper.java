/*
 * Wraps a generated script function by reusing JavaSource: the simple name serves as the function
 * name and the source text serves as the script.
 */
package fel.compile;

import com.greenpineyu.fel.compile.JavaSource;

/**
 * 表达式生成的脚本函数：名称与脚本内容。
 */
public class FunctionWrapper extends JavaSource {

    /**
     * 脚本函数没有包名，名称即函数名
     */
    @Override
    public String getName() {
        return getSimpleName();
    }

    public String getScript() {
        return getSource();
    }

    public void setScript(String script) {
        setSource(script);
    }
}
