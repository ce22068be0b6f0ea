/*
 * Serializable code-and-name pair with a toString for display.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 * 资源目录共有属性<br>
 * 
 */
public class CommonDTO implements Serializable {
    /** 编码 */
    private String code;
    /** 名称 */
    private String name;

    /**
     * 以缺省格式显示属性。<br>
     * @return 用于显示的字符串
     */
    public String toString() {
        // Produces two lines, for example "code:01" then "name:Foo". Null fields print as the text
        // "null".
        return new StringBuffer()
          .append("code:").append(code).append("\n")
          .append("name:").append(name).toString();
    }
}
