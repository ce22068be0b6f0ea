/*
 * Lazily created process-wide recorder that owns one AudioRecord on the microphone at 44100 Hz,
 * mono, 16-bit PCM, sized to the platform minimum buffer. startRecording stores the context and
 * its SharedPreferences, sets the recording flag and starts a RecordingTask thread. That thread
 * reads bufferSize, audioRecord, lock, prefs and recording directly from this object.
 * stopRecording clears the flag, stops the AudioRecord and interrupts the thread, and the task
 * then writes its results through prefs. The same AudioRecord is read by the VolumeSampleHandler
 * built on construction.
 */
package app.recording;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import app.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 录音工具类
 */
public class AudioRecorder {

    private static AudioRecorder instance = null;
    /**
     * Loop condition of RecordingTask: set by startRecording and by the task itself, cleared only
     * by stopRecording.
     */
    boolean recording;
    Thread recordThread;

    private int sampleRate = 44100; // 采样率
    /**
     * Monitor the recording loop waits on for up to 500 ms between readings; an interrupt from
     * stopRecording ends the wait early.
     */
    Object lock = new Object();
    /**
     * Minimum buffer size returned by getMinBufferSize; RecordingTask uses the same number as its
     * count of shorts per read.
     */
    int bufferSize;
    /**
     * Replaced with a fresh empty map each time RecordingTask starts.
     */
    Map<Integer, short[]> audioBuffers = new HashMap<Integer, short[]>();
    AudioRecord audioRecord;

    SharedPreferences prefs;

    public boolean isRecording() {
        return recording;
    }

    private AudioRecorder() {
        // Runs once, so a single AudioRecord is built per process and reused by every recording
        // session.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO
                , AudioFormat.ENCODING_PCM_16BIT);

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);

    }

    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    // 读取一次缓冲区并计算分贝值
    private Handler volumeHandler = new VolumeSampleHandler(this);


    /**
     * 开始录音
     */
    public void startRecording(final String dcdxxtm, final String zzjgdm, Context context) {
        // Context and prefs are replaced on every call, even while a session runs, so the running
        // task writes its results to the preferences of the latest caller.
        this.appContext = context;
        prefs = AppConfig.getSharePreference(appContext);
        // Checking and setting the flag under one lock lets two concurrent starts launch at most
        // one recording thread.
        synchronized (this) {
            if (!recording) {
                recording = true;
                startThread(dcdxxtm, zzjgdm);
            }
        }
    }

    /**
     * 开启录音线程
     **/
    private void startThread(String dcdxxtm, String zzjgdm) {
        recordThread = new Thread(new RecordingTask(this, dcdxxtm, zzjgdm));
        recordThread.start();
    }

    /**
     * 关闭录音线程
     **/
    public void stopRecording() {
        // Clearing the flag first makes the loop exit after its current wait. AudioRecord.stop
        // throws IllegalStateException on an uninitialized recorder, and that case is only printed
        // here.
        recording = false;
        try {
            audioRecord.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Interrupting breaks the 500 ms wait at once, so the task stores its results promptly
        // instead of finishing a full wait.
        if (recordThread != null)
            recordThread.interrupt();
    }

    private String recordKey = "";
    private Context appContext;
    private StringBuilder volumeLog = new StringBuilder();

    private boolean started = false;


}
