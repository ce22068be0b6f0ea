/*
 * Adds one unannotated string, replaceWhereData, to the inherited fields.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import java.io.Serializable;

public class SimilarAdministrativeDTO extends AbstractAdministrativeDTO
		implements Serializable {

  /**
   * Set explicitly, unlike the sibling subclasses, which fall back to the computed default.
   */
  private static final long serialVersionUID = 2L;

  public String replaceWhereData;

  public String getReplaceWhereData() {
    return replaceWhereData;
  }

  public void setReplaceWhereData(String replaceWhereData) {
    this.replaceWhereData = replaceWhereData;
  }
}
