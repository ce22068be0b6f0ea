package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import java.io.Serializable;

/**
 * Adds only Serializable to the base fields. The default serialVersionUID applies, since none is
 * declared.
 */
public class AdministrativeDTO extends AbstractAdministrativeDTO implements
		Serializable {

}
