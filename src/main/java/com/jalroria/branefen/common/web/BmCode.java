/*
 * Empty serializable ModelMarker, so a TreeNode can hold it as data.
 */
package com.jalroria.branefen.common.web;

import com.jalroria.branefen.common.model.ModelMarker;

import java.io.Serializable;

public class BmCode implements ModelMarker, Serializable {

}
