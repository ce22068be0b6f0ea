/*
 * Runs once a second on RadioRecordManager's static timer. It decrements the manager's
 * remainingSeconds and, once the value is zero or below, cancels that timer and stops
 * AudioRecorder. Example: with 3 left, ticks log 3, 2 and 1, and the third tick stops recording.
 */
package app.recording;

import android.util.Log;

import java.util.TimerTask;

// 录音倒计时，到时停止录音
class RecordTimerTask extends TimerTask {

    final RadioRecordManager manager;

    @Override
    public void run()
    {
        Log.e("-----------\u5206\u8D1D\u503C", (new StringBuilder()).append("\u65F6\u95F4").append(manager.remainingSeconds--).toString());
        if(manager.remainingSeconds <= 0)
        {
            RadioRecordManager.timer.cancel();
            AudioRecorder.getInstance().stopRecording();
        }
    }

    RecordTimerTask(RadioRecordManager manager)
    {
        this.manager = manager;
    }

}
