/*
 * Updates the shared countdown button each time CountdownTimerTask posts message 1. While the
 * activity's countdown is above zero, the button is disabled, given the grey background, and
 * labelled with the cached text plus the remaining count. When the countdown reaches zero, the
 * timer and task are cancelled and set to null, the cached text and background are restored, and
 * the static button reference is cleared.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalroria.android.reportplugin.R;

class CountdownHandler extends Handler {
    final ReportActivityNew activity;
    CountdownHandler(ReportActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //倒计时
            case 1:
                Log.e("-----------扫描倒计时", "时间" + activity.countdown);
                // Both branches need countdownButton to be non-null, so ticks after the reset do
                // nothing. For example, a countdown of 3 shows "Text(3)", and at 0 the button
                // shows "Text" again and is enabled.
                if (activity.countdown <= 0 && ReportStaticState.countdownButton != null) {
                    activity.timer.cancel();
                    activity.timerTask.cancel();
                    activity.timer = null;
                    activity.timerTask = null;
                    ReportStaticState.countdownButton.setEnabled(true);
                    ReportStaticState.countdownButton.setText(activity.cachedText);
                    ReportStaticState.countdownButton.setBackground(activity.cachedBackground);
                    ReportStaticState.countdownButton = null;
                } else if (activity.countdown > 0 && ReportStaticState.countdownButton != null) {
                    ReportStaticState.countdownButton.setEnabled(false);
                    ReportStaticState.countdownButton.setText(activity.cachedText + "(" + activity.countdown + ")");
                    ReportStaticState.countdownButton.setBackground(activity.getResources().getDrawable(R.drawable.common_card_with_shadow_bg_gray));
                }
                break;
            default:
                break;
        }
    }
}
