/*
 * Checked exception type that adds nothing to what Exception provides.
 */
package com.jalroria.yyrjzyaqgl.web.action;

public class ServiceLocatorException extends Exception{

}
