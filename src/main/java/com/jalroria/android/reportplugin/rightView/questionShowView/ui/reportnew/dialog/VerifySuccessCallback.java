/*
 * Contract a host Activity implements so the verify-success dialog can report an upload or skip
 * choice after dismissing itself.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.dialog;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

public interface VerifySuccessCallback {

    public void onDialogDismiss();

    public void showCwxxList(List<CwxxDTO> issueList);

    public void onUpload();

    public void onSkip();
}
