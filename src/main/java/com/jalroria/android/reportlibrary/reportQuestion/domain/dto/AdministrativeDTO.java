package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import java.io.Serializable;

/**
 * Adds nothing to the base fields, which are serialized with it. The default serialVersionUID
 * applies, since none is declared.
 */
public class AdministrativeDTO extends AbstractAdministrativeDTO implements
		Serializable {

}
