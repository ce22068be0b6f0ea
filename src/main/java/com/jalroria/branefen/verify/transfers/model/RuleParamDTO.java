/*
 * A serializable type with no fields or methods of its own.
 */
package com.jalroria.branefen.verify.transfers.model;

import java.io.Serializable;

public class RuleParamDTO implements Serializable {
}
