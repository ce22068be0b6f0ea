/*
 * Serializable form with no members of its own, built on BaseForm.
 */
package com.jalroria.yyrjzyaqgl.web.form;

import java.io.Serializable;

public class QueryZdglqxForm extends BaseForm implements Serializable{

}
