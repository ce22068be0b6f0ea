package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import http.HttpClient;
import http.Response;
import http.ResponseCallback;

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
 * The session paths that the upload (UploadLogicTest: login from the saved credentials, refusals, an unreachable
 * server) does not take: a held session goes straight in, and a session the server forgot is logged in again from
 * the user cached at the first login.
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

        @Override
        public void onStart(HttpClient client) {
            events.add("start");
        }

        @Override
        public void onSuccess(Response response) {
            events.add("success");
        }

        @Override
        public void onFailure(Response response) {
            events.add("failure");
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
        // the server settings as UploadLogic.setUrl writes them before it posts, and the host's saved login
        prefs.edit().putString("PREFS_KEY_SERVER_ADDRESS", "127.0.0.1")
                .putString("PREFS_KEY_SERVER_PORT", String.valueOf(server.getPort()))
                .putString("PREFS_KEY_SERVER_CONTEXTPATH", "report/upload")
                .putBoolean("RREFS_KEY_IS_AUTOLOGIN", true).putString("RREFS_KEY_USERID", "demo")
                .putString("RREFS_KEY_PASSWORD", "secret").commit();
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
    public void aHeldSessionGoesStraightInAndAForgottenOneLogsInFromTheCachedUser() throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.post("", upload(), new Recorder());

        // the session holds: no second login
        Recorder second = new Recorder();
        session.post("", upload(), second);
        assertEquals("[start, success, finish]", second.events.toString());
        assertEquals(2, server.getUploads().size());

        // the server forgets the session (restarted) and the saved login is switched off: the user cached at
        // the first login logs in again and the upload goes through
        server.stop();
        server = new ReportServer(0, tmp.newFolder("restarted"));
        server.addAccount("demo", "secret");
        prefs.edit().putString("PREFS_KEY_SERVER_PORT", String.valueOf(server.getPort()))
                .putBoolean("RREFS_KEY_IS_AUTOLOGIN", false).commit();
        Recorder third = new Recorder();
        session.post("", upload(), third);
        assertTrue(third.events.toString(), third.events.contains("success"));
        assertEquals("张三", server.getUploads().get(0).getJSONObject("DATA").getJSONArray("R101_1").getJSONObject(0).getString("HZXM"));
    }

    @Test
    public void anUploadStillRefusedAfterTheLoginFailsInsteadOfLoggingInAgain() throws Exception {
        // the upload goes to the server under another host name, so the session of the login (made at 127.0.0.1)
        // never reaches it and every answer to the upload is "log in again"
        Recorder recorder = new Recorder();
        new SessionManager(RuntimeEnvironment.getApplication())
                .post("http://localhost:" + server.getPort() + "/report/upload", upload(), recorder);
        assertEquals("[start, start, failure, finish, finish]", recorder.events.toString());
        assertTrue(server.getUploads().isEmpty());
    }
}
