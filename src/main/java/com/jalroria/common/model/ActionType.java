/*
 * Empty serializable class that declares no fields or methods of its own.
 */
package com.jalroria.common.model;

import java.io.Serializable;

public class ActionType implements Serializable {

}
