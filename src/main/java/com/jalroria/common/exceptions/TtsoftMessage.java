/*
 * Serializable class holding a single private message string that starts out empty.
 */
package com.jalroria.common.exceptions;

import java.io.Serializable;

/** 
 * 出现业务逻辑错误时（预期错误），定义消息类。<br>
 */

public class TtsoftMessage implements Serializable {
    
    private String message="";

}
