/*
 * Records a short audio sample and a GPS fix for one survey object through RadioReportManager. It
 * then saves the report through SaveValueToDBLogic and checks the audio and location columns of
 * the object's row. The test waits for the recording's file name to appear in shared preferences
 * before it saves.
 */
package radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.SaveValueToDBLogic;
import com.jalroria.android.reportplugin.DemoHost;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Android's location and audio are Robolectric's stand-ins: the location manager answers with the fix set here,
 * the recorder reads silence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadioReportManagerTest {

    private static final String OBJECT = "440304004034009003";
    private static final String TABLE = "D2020_000000_R101_1";

    @Test
    public void aRecordFlagWithALocationIsStoredForTheObject() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The demo files are installed first; the file config and the database below are set up
        // from the returned root.
        File root = DemoHost.install(app);
        Constants.initAppFileConfig(app);
        // This handle is used only for the final query of the saved row.
        AppDatabase db = new AppDatabase(app, new File(root, "db").getPath(), DemoHost.APP_NAME + ".db");
        new ReportCacheData().setReportCacheData();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS and sets its last known fix, so a location lookup gets latitude 22.54 and
        // longitude 114.05.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.05);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // 本户表还没有录音标识：开启录音（1秒），并取定位
        RadioReportManager manager = new RadioReportManager(Robolectric.buildActivity(ReportActivityNew.class).get());
        manager.saveRadioRecord(OBJECT, TABLE, 1);
        manager.clearRadioCache();
        // Polls for at most 50 × 100 ms = 5 seconds until "fbFile" is set; on timeout the loop
        // ends quietly and the asserts below fail instead.
        for (int i = 0; i < 50 && Constants.getSharedPreferences(app).getString("fbFile", "").isEmpty(); i++) {
            Thread.sleep(100);
        }

        // 保存报表时取录音和定位数据，写入本户表
        ReportConnectMVPDataDTO report = new ReportConnectMVPDataDTO();
        report.setZzjgdm(OBJECT);
        report.setDcdxxtm(OBJECT);
        // The GPS values and recording data are read from the static radioHelper and copied into
        // the report before saving.
        report.setGpsValues(RadioReportManager.radioHelper.getGpsValues());
        report.setRadioData(RadioReportManager.radioHelper.getRadioData());
        new SaveValueToDBLogic().getData(TABLE, false, report);

        // Reads back the first row for the object from the table written by the save.
        ContentValues row = db.queryRows("SELECT AUDIOJUDGE, AUDIOCODE, LONGITUDE, LATITUDE FROM " + TABLE
                + " WHERE ZZJGDM = ?", new String[]{OBJECT}).get(0);
        // 静音：没有超过50分贝的采样，录音标识为 0；分贝值存为 <对象>.csv
        assertEquals("0", row.getAsString("AUDIOJUDGE"));
        // The audio code is the object code plus ".csv", and the file is looked for under
        // root/csv.
        assertEquals(OBJECT + ".csv", row.getAsString("AUDIOCODE"));
        assertTrue(new File(root, "csv/" + OBJECT + ".csv").isFile());
        // Coordinates are stored as text and must match the fix set above exactly.
        assertEquals("114.05", row.getAsString("LONGITUDE"));
        assertEquals("22.54", row.getAsString("LATITUDE"));
    }
}
