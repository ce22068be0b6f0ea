package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import http.HttpClient;
import http.Response;
import http.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import reportserver.ReportServer;

/**
 * SessionManager.post through the project's HttpClient and JsonConverter to the server stand-in on 127.0.0.1:
 * a refused session is logged in again from the saved credentials, refusals and an unreachable server reach
 * the caller's onFailure with a body it can read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ReportServer server;
    private SharedPreferences prefs;

    /** What the caller's callback saw. */
    static class Recorder implements ResponseCallback {
        final List<String> events = new ArrayList<>();
        Response last;

        @Override
        public void onStart(HttpClient client) {
            events.add("start");
        }

        @Override
        public void onSuccess(Response response) {
            events.add("success");
            last = response;
        }

        @Override
        public void onFailure(Response response) {
            events.add("failure");
            last = response;
        }

        @Override
        public void onFinish(Response response) {
            events.add("finish");
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new ReportServer(0, tmp.newFolder("received"));
        server.addAccount("demo", "secret");
        Application app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // the server settings as UploadLogic.setUrl writes them before it posts
        prefs.edit().putString("PREFS_KEY_SERVER_ADDRESS", "127.0.0.1")
                .putString("PREFS_KEY_SERVER_PORT", String.valueOf(server.getPort()))
                .putString("PREFS_KEY_SERVER_CONTEXTPATH", "report/upload").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject upload() throws Exception {
        return new JSONObject().put("DCTYPE", "XZH")
                .put("DATA", new JSONObject().put("R101_1", new org.json.JSONArray().put(new JSONObject().put("HZXM", "张三"))));
    }

    @Test
    public void refusedSessionLogsInAgainAndTheUploadIsStored() throws Exception {
        prefs.edit().putBoolean("RREFS_KEY_IS_AUTOLOGIN", true).putString("RREFS_KEY_USERID", "demo")
                .putString("RREFS_KEY_PASSWORD", "secret").commit();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();

        session.post("", upload(), recorder);

        assertTrue(recorder.events.toString(), recorder.events.contains("success"));
        assertEquals(1, ((JSONObject) recorder.last.getBody()).getInt("state"));
        List<JSONObject> received = server.getUploads();
        assertEquals(1, received.size());
        assertEquals("张三", received.get(0).getJSONObject("DATA").getJSONArray("R101_1").getJSONObject(0).getString("HZXM"));
        assertEquals("/report/upload", server.getUploadPaths().get(0));

        // the session holds: the next upload goes straight in
        Recorder second = new Recorder();
        session.post("", upload(), second);
        assertEquals("[start, success, finish]", second.events.toString());
        assertEquals(2, server.getUploads().size());
    }

    @Test
    public void refusedUploadsReachOnFailure() throws Exception {
        // no saved credentials: the refusal (state 3) is the caller's failure
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        session.post("", upload(), recorder);
        assertEquals("[start, failure, finish]", recorder.events.toString());
        assertEquals(3, new JSONObject(recorder.last.getText()).getInt("state"));

        // saved credentials the server refuses: the login fails and so does the upload
        prefs.edit().putBoolean("RREFS_KEY_IS_AUTOLOGIN", true).putString("RREFS_KEY_USERID", "demo")
                .putString("RREFS_KEY_PASSWORD", "wrong").commit();
        session = new SessionManager(RuntimeEnvironment.getApplication());
        recorder = new Recorder();
        session.post("", upload(), recorder);
        assertTrue(recorder.events.toString(), recorder.events.contains("failure"));
        assertEquals(0, ((JSONObject) recorder.last.getBody()).getInt("state"));

        assertEquals(0, server.getUploads().size());
    }

    @Test
    public void unreachableServerGivesAReadableFailure() throws Exception {
        server.stop();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();

        session.post("", upload(), recorder);

        assertEquals("[start, failure, finish]", recorder.events.toString());
        // JsonConverter.errorMessage gives the body that the caller parses (UploadLogic.onFailure)
        JSONObject error = new JSONObject(recorder.last.getText());
        assertEquals(-2, error.getInt("state"));
        assertEquals(-2, ((JSONObject) recorder.last.getBody()).getInt("state"));
    }
}
