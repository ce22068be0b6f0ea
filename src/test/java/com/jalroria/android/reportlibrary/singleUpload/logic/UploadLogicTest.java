package com.jalroria.android.reportlibrary.singleUpload.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import app.dataview.ReportDataView;
import app.executor.MainThreadHandler;
import app.report.dcdx.ReportPresenter;
import app.session.SessionManager;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.ReportLibraryDemo;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.config.thread.WorkThreadInterface;
import com.jalroria.android.reportlibrary.initData.logic.ReportInitDCDXDataLogic;

import java.lang.reflect.Proxy;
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
 * Upload as the verify-success dialog starts it: ReportPresenter.uploadReport(4103) on the demo object,
 * UploadLogic with the demo data's upload settings (port from sharePre DEMO_CONFIG_POST), SessionManager.post to the
 * server stand-in on 127.0.0.1. The result reaches the screen's Handler (what 1 or -1) and its view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadLogicTest {

    private static final String HOUSEHOLD = "D2020_000000_R101_1";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private ReportServer server;
    private ReportPresenter presenter;
    private final List<Message> results = new ArrayList<>();
    private final List<String> viewCalls = new ArrayList<>();
    // the presenter holds its view weakly
    private ReportDataView view;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContentValues dcdx = ReportLibraryDemo.start(app);
        dcdx.put(ReportStaticKey.ZWQC, "第七次全国人口普查试点调查表(短表户)");
        server = new ReportServer(0, tmp.newFolder("received"));
        // 上报设置里的端口由宿主配置（urlTag DEMO_ + CONFIG_POST）指向本机的服务端
        Constants.getSharedPreferences(app).edit().putString("DEMO_CONFIG_POST", String.valueOf(server.getPort())).commit();
        // as in a fresh process: SessionManager.getInstance gives a manager without a session
        new SessionManager(app);
        // the screen's presenter, its work run in place; the view records what it is asked to show
        presenter = new ReportPresenter(new WorkThreadInterface() {
            @Override
            public void run(Runnable runnable) {
                runnable.run();
            }
        }, new MainThreadHandler());
        view = (ReportDataView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ReportDataView.class}, (proxy, method, args) -> {
                    viewCalls.add(method.getName());
                    return null;
                });
        presenter.attachView(view);
        presenter.getReportDto().setDcdx(dcdx);
        new ReportInitDCDXDataLogic().initCurrentDCDXData(presenter.getReportDto());
        // 家庭年收入改正后审核通过（演示数据的 2000 不通过 DD8BEEDA0S2），才能上报
        presenter.getReportDto().getReportWriteDataDTO().putValue(HOUSEHOLD, "H9", ReportLibraryDemo.DCDXXTM, "5000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void upload() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(Message.obtain(msg));
            }
        };
        presenter.uploadReport(app, 4103, handler);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String sbzt(String table) {
        return AppDatabase.getInstance().queryFirstRow("SELECT SBZT FROM " + table + " WHERE DCDXXTM = ?",
                new String[]{ReportLibraryDemo.DCDXXTM}).getAsString("SBZT");
    }

    @Test
    public void theReportUploadsAfterALoginAndIsMarkedUploaded() throws Exception {
        // the host's saved login; the stand-in refuses the first post (no session) and the client logs in
        server.addAccount("demo", "secret");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("RREFS_KEY_IS_AUTOLOGIN", true)
                .putString("RREFS_KEY_USERID", "demo").putString("RREFS_KEY_PASSWORD", "secret").commit();

        upload();

        List<JSONObject> received = server.getUploads();
        assertEquals(1, received.size());
        assertEquals("/report/upload", server.getUploadPaths().get(0));
        JSONObject data = received.get(0);
        assertEquals("XZH", data.getString("DCTYPE"));
        assertEquals("201901YY", data.getString("BGQ"));
        JSONObject household = data.getJSONObject("DATA").getJSONArray("R101_1").getJSONObject(0);
        assertEquals("张三", household.getString("HZXM"));
        assertEquals("5000", household.getString("JTNSR"));
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).what);
        assertEquals("[showLoading]", viewCalls.toString());
        // ENDSQL：上报状态改为已上报
        assertEquals("1", sbzt("TB_TBQK"));
        assertEquals("1", sbzt("TB_PDA_DCDX"));
    }

    /** One upload that fails: the handler gets -1, the view no success refresh, the stand-in stores nothing. */
    private JSONObject failedUpload() throws Exception {
        results.clear();
        upload();
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).what);
        assertTrue(viewCalls.toString(), viewCalls.isEmpty());
        assertEquals("0", sbzt("TB_TBQK"));
        return (JSONObject) results.get(0).obj;
    }

    @Test
    public void aRefusedUploadShowsTheFailure() throws Exception {
        server.addAccount("demo", "secret");
        // no saved login: the refused session is the failure, with the server's message for the toast
        assertEquals("not logged in", failedUpload().getString("msg"));

        // a saved login the server refuses
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("RREFS_KEY_IS_AUTOLOGIN", true)
                .putString("RREFS_KEY_USERID", "demo").putString("RREFS_KEY_PASSWORD", "wrong").commit();
        assertEquals("login refused", failedUpload().getString("msg"));
        assertEquals(0, server.getUploads().size());

        // an unreachable server: the client's own error body (JsonConverter.errorMessage)
        server.stop();
        assertEquals(-2, failedUpload().getInt("state"));
    }
}
