/*
 * Empty serializable class that declares no fields or methods.
 */
package com.jalroria.common.model;

import java.io.Serializable;

public class UserWrapper implements Serializable{

}
