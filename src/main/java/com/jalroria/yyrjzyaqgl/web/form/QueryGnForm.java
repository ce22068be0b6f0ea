/*
 * Serializable CommonForm subclass holding an empty list, an empty map and a string flag preset to
 * "true"; it declares no accessors for them.
 */
package com.jalroria.yyrjzyaqgl.web.form;

import base.CommonForm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryGnForm extends CommonForm implements Serializable{
	
	private List items = new ArrayList();
	
	private Map attributes = new HashMap();
	
	private String enabled = "true";

}
