/*
 * Checks how RadioRecordManager treats the recording flag and decibel string stored in the shared
 * preferences. Each test starts a recording with handleRecordFlag and then writes isYxRadio and
 * fbFile directly, so the manager's later decisions rest on preference values rather than on
 * captured audio.
 */
package app.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ContentValues;

import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportplugin.DemoHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The rules of the recording flag kept in the preferences; Android's audio is Robolectric's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadioRecordManagerTest {

    private static final String OBJECT = "440304004034009003";

    private Application app;
    private File radioDir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File root = DemoHost.install(app);
        // The radio folder sits under the root returned by DemoHost.install and is passed as the
        // recording directory in both tests.
        radioDir = new File(root, "radio");
    }

    @Test
    public void openingAnotherObjectDropsTheRecordingKeptForThePreviousOne() {
        RadioRecordManager manager = new RadioRecordManager();
        manager.init(app);
        // The last argument, 60, is the duration that getRadioData later measures the stored
        // decibel count against.
        manager.handleRecordFlag(radioDir.getPath(), OBJECT, false, 60);
        // commit writes synchronously, so the values are in place before the manager reads them on
        // its next call.
        Constants.getSharedPreferences(app).edit().putString("isYxRadio", "1").putString("fbFile", "52;48;").commit();
        // 同一对象（前缀相同）：保留录音结果
        manager.resetIfKeyChanged(OBJECT.substring(0, 12), OBJECT);
        assertEquals("52;48;", Constants.getSharedPreferences(app).getString("fbFile", ""));
        // 换了调查对象：停止录音并清空结果
        manager.resetIfKeyChanged("440304004034009004", "440304004034009004");
        assertEquals("", Constants.getSharedPreferences(app).getString("isYxRadio", ""));
        assertEquals("", Constants.getSharedPreferences(app).getString("fbFile", ""));
        assertFalse(AudioRecorder.getInstance().isRecording());
    }

    @Test
    public void aRecordingTooShortForItsDurationIsDiscarded() {
        RadioRecordManager manager = new RadioRecordManager();
        manager.init(app);
        manager.handleRecordFlag(radioDir.getPath(), OBJECT, false, 60);
        // 60秒应有约120个分贝值，少于110个时丢弃
        Constants.getSharedPreferences(app).edit().putString("isYxRadio", "1").putString("fbFile", "52;48;51;").commit();
        ContentValues radio = manager.getRadioData();
        assertEquals("", radio.getAsString("RADIO"));
        assertEquals("", radio.getAsString("FILESTRING"));
        // Even when RADIO and FILESTRING come back empty, DCDXXTM still carries the object's key.
        assertEquals(OBJECT, radio.getAsString("DCDXXTM"));
    }
}
