/*
 * Empty Serializable type that declares no fields or methods.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.domain.dto;

import java.io.Serializable;

public class VerifyResultDTO implements Serializable {
}
