/*
 * Runs on each Timer tick. It posts message 1 to the activity's countdown handler and then
 * decrements the shared countdown.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.os.Message;

class CountdownTimerTask extends java.util.TimerTask {
    final ReportActivityNew activity;

    CountdownTimerTask(ReportActivityNew activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.countdownHandler.sendMessage(message);
        activity.countdown--;
    }
}
