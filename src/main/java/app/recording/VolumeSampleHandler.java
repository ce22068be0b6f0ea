/*
 * Handler that, for any message, reads one buffer from the AudioRecorder's shared AudioRecord and
 * sums the squared samples into a long. It logs how long the summing took and the level as
 * 10·log10 of that sum over the count read. Nothing is stored or returned; the reading appears
 * only in the log.
 */
package app.recording;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

// 读取一次录音缓冲区并输出分贝值
class VolumeSampleHandler extends Handler {
    final AudioRecorder recorder;

    VolumeSampleHandler(AudioRecorder recorder)
    {
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        short[] buffer = new short[recorder.bufferSize];
        int readCount = recorder.audioRecord.read(buffer, 0, recorder.bufferSize);
        long sum = 0L;
        long startTime = System.currentTimeMillis();
        for (int j = 0; j < buffer.length; j++)
        {
            sum += buffer[j] * buffer[j];
        }

        long endTime = System.currentTimeMillis();
        Log.e("------------shijian:", "" + (endTime - startTime));
        double volume = Math.log10((double)sum / (double)readCount) * 10D;
        Log.e("AudioRecord", "\u5206\u8D1D\u503C222:" + volume);
    }
}
