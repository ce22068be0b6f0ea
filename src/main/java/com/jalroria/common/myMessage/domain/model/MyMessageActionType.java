package com.jalroria.common.myMessage.domain.model;

import com.jalroria.common.model.ActionType;

/** 
 * 关于该kind的ActionType<br>
 */
public class MyMessageActionType extends ActionType {
    

}
