/*
 * Form type adding nothing to AssignForm beyond being marked Serializable.
 */
package com.jalroria.yyrjzyaqgl.web.form;

import base.AssignForm;

import java.io.Serializable;

public class AssignJsZdglqxForm extends AssignForm implements Serializable{

}
