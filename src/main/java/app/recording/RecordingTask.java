/*
 * Body of the AudioRecorder's recording thread. It starts the shared AudioRecord and, while the
 * recorder's flag stays true, reads a buffer, computes 10·log10 of the mean squared sample and
 * appends the rounded level plus ';' to a string. It then waits up to 500 ms on the recorder's
 * lock before the next reading. When the flag clears, it marks the session "1" if at least 30
 * readings exceeded 50, otherwise "0", and stores that mark and the sample string under
 * "isYxRadio" and "fbFile" in the recorder's preferences. Finally it stops the AudioRecord.
 */
package app.recording;

import android.util.Log;

import java.text.DecimalFormat;
import java.util.HashMap;

class RecordingTask implements Runnable {
    final AudioRecorder recorder;

    @Override
    public void run() {
        recorder.recording = true;
        try {
            //创建缓存
            byte[] buffer = new byte[recorder.bufferSize];
            recorder.audioBuffers = new HashMap<Integer, short[]>();
            recorder.audioRecord.startRecording();
            long startTime = System.currentTimeMillis();
            StringBuilder sb = new StringBuilder();
            Log.e("AudioRecord", "分贝值（录音循环开始）isRecording" + recorder.recording);
            int greateryxf =0;
            while (recorder.recording) {

                // (1)新建一个buffer 小缓冲区
                short[] samples = new short[recorder.bufferSize];

                // (2)将录音保存在buffer通道中
                int bufferReadResult = recorder.audioRecord.read(samples, 0, recorder.bufferSize);

                // The sum covers the whole array, while the mean divides by the count actually
                // read. Example: every sample 1000 with a full read gives a mean of 1,000,000 and
                // a level of 60, which counts as above 50.
                long sumOfSquares = 0;
                for (int i = 0; i < samples.length; i++) {
                    // 这个值越大，说明录音时的音量越大
                    sumOfSquares += samples[i] * samples[i];
                }

                // 平方和除以数据总长度，得到音量大小
                double mean = sumOfSquares / (double) bufferReadResult;
                double volume = 10 * Math.log10(mean);
                Log.e("AudioRecord", "分贝值(录音中)volume:" + volume);
                if(volume>50){
                    greateryxf+=1;
                }
                // DecimalFormat "0" rounds half-even, so 57.6 becomes "58;", 57.5 "58;" and 56.5
                // "56;". Values printed without a dot, NaN or Infinity, are appended as they
                // print.
                if(String.valueOf(volume).contains(".")){
                    sb.append(Integer.parseInt(new DecimalFormat("0").format(volume)) + ";");
                }else{
                    sb.append(volume + ";");
                }
                synchronized (recorder.lock) {
                    try {
                        // This wait paces the loop at about two readings per second; an interrupt
                        // from stopRecording is printed and the loop then sees the cleared flag.
                        recorder.lock.wait(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.e("AudioRecord", "分贝值(录音结束)");
            String isYxRadio = "";
            // Example: a 60-second session gives about 120 readings, so 30 or more of them above
            // 50 marks it "1".
            if(greateryxf>=30){
                isYxRadio = "1";
            }else{
                isYxRadio = "0";
            }
            recorder.prefs.edit().putString("isYxRadio", isYxRadio).commit();
            recorder.prefs.edit().putString("fbFile", sb==null?"":sb.toString()).commit();
            recorder.audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String radioName;
    private String pathDir;
    public RecordingTask(AudioRecorder recorder, String radioName, String pathDir) {
        this.recorder = recorder;
        this.radioName = null;
        this.pathDir = null;
        this.radioName = radioName;
        this.pathDir = pathDir;
    }

}
