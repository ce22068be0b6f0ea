/*
 * Dialog callback whose execute step reloads the owning AbstractReportActivityNew; cancel keeps
 * DialogCallback's own behaviour.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import com.jalroria.android.commonlibrary.widget.DialogCallback;

class ReloadActivityTask extends DialogCallback {
    final AbstractReportActivityNew activity;
    
    ReloadActivityTask(AbstractReportActivityNew activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.reload();
    }
}
