package com.jalroria.common.myMessage.domain.model;

import java.io.Serializable;

/** 
 * 关于该kind的MyMessage<br>
 */
public class MyMessageDTO implements Serializable {
      
    

}
