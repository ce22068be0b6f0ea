/*
 * Empty CommonForm subclass; QueryZdglqxForm in this package builds on it.
 */
package com.jalroria.yyrjzyaqgl.web.form;

import base.CommonForm;

public class BaseForm extends CommonForm {

}
