/*
 * Runs a timed decibel-recording session for a survey key (dcdxxtm) and collects a location fix.
 * handleRecordFlag decides whether to start or stop. beginRecording stores the key, starts
 * AudioRecorder and schedules RecordTimerTask on the static timer, which counts remainingSeconds
 * down once a second and stops recording at zero. When RecordingTask ends, it writes "isYxRadio"
 * and "fbFile" to its preferences; getRadioData reads those keys from this manager's preferences,
 * checks the sample count, returns them and clears them. fetchLocation stores "jd" and "wd", and
 * getGpsValues returns and clears them. init must run first, since every public method uses the
 * prefs it sets.
 */
package app.recording;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.jalroria.android.reportlibrary.config.Constants;

import java.io.File;
import java.util.Timer;

/**
 * 分贝值录入
 */
public class RadioRecordManager {
    private Context context;
    /**
     * Per-object field, so init always ends up returning the object it was called on.
     */
    private RadioRecordManager instance;
    private SharedPreferences prefs;
    /**
     * Shared by every manager and cancelled by RecordTimerTask; several paths cancel and null it
     * so scheduleTimer builds a fresh one.
     */
    static Timer timer = new Timer();
    private static RecordTimerTask timerTask;
    /**
     * Decremented by RecordTimerTask each second and reset from recordDuration whenever a session
     * starts or is switched off.
     */
    int remainingSeconds = 60;//录音时长，单位为秒(s)
    /**
     * Set by each handleRecordFlag call; a value of 0 makes getRadioData expect up to 120 samples.
     */
    private static int recordDuration = 0;
    private com.jalroria.android.reportlibrary.utils.LocationUtil locator;
    private String latitude = "";
    private String longitude = "";

    public RadioRecordManager init(Context context) {
        this.context = context;
        synchronized (RadioRecordManager.class) {
            if (instance == null) {
                instance = this;
            }
        }
        prefs = Constants.getSharedPreferences(context);
        return instance;
    }

    private void scheduleTimer() {
        // Any earlier task is cancelled and replaced, and a null timer is recreated, so at most
        // one countdown task is built per call.
        if (timer != null) {
            if ((timerTask != null)) {
                timerTask.cancel();
            }
            timerTask = new RecordTimerTask(this);

        } else {
            timer = new Timer();
            if ((timerTask != null)) {
                timerTask.cancel();
            }
            timerTask = new RecordTimerTask(this);
        }

        try {
            // First tick after 1 s, then one tick per second.
            timer.schedule(timerTask, 1000, 1000);
        } catch (Exception e) {
            Log.e("-----------分贝值", "出异常了：" + e.getMessage());

            // RecordTimerTask cancels the timer without clearing the field, so the next start can
            // reach this branch. The timer is rebuilt only for this exact message; then the
            // countdown and stored results are reset and the same task is scheduled on the new
            // timer.
            if (e.getMessage().equals("Timer was canceled")) {
                if (null != timer) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }

                timer = new Timer();
                remainingSeconds = RadioRecordManager.recordDuration;

                prefs.edit().putString("isYxRadio", "").commit();
                prefs.edit().putString("fbFile", "").commit();
                timer.schedule(timerTask, 1000, 1000);
            }

        }
    }

    //获取经纬度，并拼装成经纬度字符串返回出去
    public String fetchLocation() {
        // Clearing the field makes ensureLocator fetch the shared LocationUtil and start its
        // service on every call.
        locator = null;
        // Old coordinates are wiped first, so a call that finds no fix leaves both keys empty.
        prefs.edit().putString("jd", "").commit();
        prefs.edit().putString("wd", "").commit();
        locator = LocationHelper.ensureLocator(context, locator);
        Location location = LocationHelper.currentLocation(locator);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);// 高精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
        // With enabledOnly true, only enabled providers are considered; no match yields a blank
        // name and the method returns an empty string.
        String name = locationManager.getBestProvider(criteria, true);

        if (org.apache.commons.lang3.StringUtils.isNotBlank(name)) {
            Location lastLocation = locationManager.getLastKnownLocation(name);
            if (lastLocation != null) {
                double latitude = lastLocation.getLatitude(); // 纬度
                double longitude = lastLocation.getLongitude(); // 经度
                String locationText = "纬度" + latitude + " ：经度" + longitude;
                Log.e("-----------分贝值", "经纬度：" + locationText);

                this.latitude = "" + latitude;
                this.longitude = "" + longitude;
                // jd receives the longitude and wd the latitude. Example: a fix at latitude 30.5,
                // longitude 114.3 stores jd "114.3" and wd "30.5".
                prefs.edit().putString("jd", longitude + "").commit();
                prefs.edit().putString("wd", latitude + "").commit();

                return locationText;
            } else {
                Log.e("-----------分贝值", "没有经纬度");
            }
        }
        return "";
    }

    /**
     * 保存的调查对象信息条码与传入的不一致时，停止录音并清空录音记录
     *
     * @param configDcdxxtm   调查对象信息条码
     * @param currentDcdxxtme 未使用
     */
    public void resetIfKeyChanged(String configDcdxxtm, String currentDcdxxtme) {
        String lastDcdxxtm = prefs.getString("dcdxxtm", "");
        // This is a prefix test on trimmed values, so a stored "AB12" with a config value of "AB"
        // counts as unchanged. A blank stored key never triggers a reset, and the stored key
        // itself is left in place.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(lastDcdxxtm) && !lastDcdxxtm.trim().startsWith(configDcdxxtm.trim())) {
            if (null != timer) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            AudioRecorder.getInstance().stopRecording();
            // The countdown is zeroed rather than restored to recordDuration.
            remainingSeconds = 0;
            prefs.edit().putString("isYxRadio", "").commit();
            prefs.edit().putString("fbFile", "").commit();
        }
    }

    /**
     * 根据标志位开始或停止分贝记录
     */
    public void handleRecordFlag(String file, String dcdxxtm, Boolean isYxRadio, int duration) {
        // isYxRadio is unboxed, so null throws. duration becomes the duration for this and later
        // recordings. For the same key, recording starts only when idle and both stored results
        // pass StringUtils.isBlank. A different key stops, clears and restarts. No stored key starts directly. A
        // false flag stops, resets the countdown, clears results and stores the key.
        Log.e("-----------分贝值", "file:"+file+":dcdxxtm:"+dcdxxtm+":flag:"+isYxRadio);
        boolean flag = isYxRadio;
        recordDuration = duration;
        if (flag) {
            String lastDcdxxtm = prefs.getString("dcdxxtm", "");
            String zzjgdm = prefs.getString("zzjgdm", "");

            if (org.apache.commons.lang3.StringUtils.isNotBlank(lastDcdxxtm)) {

                if (lastDcdxxtm.trim().equals(dcdxxtm.trim())) {
                    String storedRadioFlag = prefs.getString("isYxRadio", "");
                    String fbFile = prefs.getString("fbFile", "");
                    // Non-blank results mean an earlier session for this key finished and has not
                    // been collected by getRadioData yet, so no new session starts.
                    if (!AudioRecorder.getInstance().isRecording() &&
                            org.apache.commons.lang3.StringUtils.isBlank(storedRadioFlag) && org.apache.commons.lang3.StringUtils.isBlank(fbFile)) {
                        beginRecording(dcdxxtm, file);
                    }
                } else {
                    // The timer is nulled so scheduleTimer builds a new one, because a cancelled
                    // java.util.Timer rejects new tasks.
                    if (null != timer) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                    AudioRecorder.getInstance().stopRecording();

                    prefs.edit().putString("isYxRadio", "").commit();
                    prefs.edit().putString("fbFile", "").commit();
                    beginRecording(dcdxxtm, file);
                }
            } else {
                beginRecording(dcdxxtm, file);
            }
        } else {
            if (null != timer) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            AudioRecorder.getInstance().stopRecording();

            remainingSeconds = RadioRecordManager.recordDuration;
            prefs.edit().putString("isYxRadio", "").commit();
            prefs.edit().putString("fbFile", "").commit();
            // With the key stored and the results blank, a later true call for the same key passes
            // the idle check and starts recording. Example: false with "K", then true with "K",
            // starts a session.
            prefs.edit().putString("dcdxxtm", dcdxxtm).commit();
        }
    }

    private void beginRecording(String dcdxxtm, String file) {
        // The countdown starts from recordDuration. With 60, the 60th tick leaves 0 and stops
        // recording about 60 s in; with 0, the first tick already stops it.
        remainingSeconds = recordDuration;

        prefs.edit().putString("dcdxxtm", dcdxxtm).commit();

        // A directory "dir" and key "K" give "dir/K.pcm" and "dir/K.wav"; replace changes every
        // ".pcm" in the path, not only the ending.
        String pcm = file + File.separator + dcdxxtm + ".pcm";
        String wav = pcm.replace(".pcm", ".wav");
        AudioRecorder.getInstance().startRecording(pcm, wav, context);

        // The countdown is scheduled only after the recorder has been asked to start.
        scheduleTimer();
    }

    /**
     * 收集录音数据
     */
    public ContentValues getRadioData() {
        ContentValues values = new ContentValues();
        String isYxRadio = prefs.getString("isYxRadio", "");
        Log.e("-----------分贝值", "isYxRadio:" + isYxRadio);

        String fbFile = prefs.getString("fbFile", "");
        Log.e("-----------分贝值", "fbFile:" + fbFile);

        String lastDcdxxtm = prefs.getString("dcdxxtm", "");
        Log.e("-----------分贝值", "lastDcdxxtm:" + lastDcdxxtm);

        // RecordingTask ends every sample with ';', so even a single stored sample contains one.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(fbFile) && fbFile.contains(";")) {
            // Trailing empty strings are dropped by split, so "55;60;" counts as 2 samples.
            String[] split = fbFile.split("\\;");
            int sampleCount = split.length;
            // The recording loop takes about one reading per 500 ms wait, so two per second of
            // duration is the expected maximum. Example: a duration of 60 gives a maximum of 120
            // samples.
            int maxSampleCount = (RadioRecordManager.recordDuration == 0 ? 120 : (RadioRecordManager.recordDuration * 2));
            // Continuing that example, fewer than 110 samples are discarded with empty results,
            // 110 to 120 are kept as stored, and more than 120 are cut to the first 120.
            if (sampleCount < (maxSampleCount - 10)) {
                prefs.edit().putString("isYxRadio", "").commit();
                prefs.edit().putString("fbFile", "").commit();
                values.put("RADIO", "");
                values.put("FILESTRING", "");
                Log.i("录音测试_:", "所录数据不够，清除记录" + sampleCount);
            } else if (sampleCount > maxSampleCount) {
                try {
                    fbFile = trimFileData(fbFile, maxSampleCount);
                    values.put("RADIO", isYxRadio);
                    values.put("FILESTRING", fbFile);
                    Log.e("-----------分贝值长度超过" + sampleCount, "正在截取");
                    timer.cancel();
                    timer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                values.put("RADIO", isYxRadio);
                values.put("FILESTRING", fbFile);
                Log.e("-----------分贝值长度正常", "已存入");
            }
        } else {
            Log.i("录音测试_:", "没有找到录音存储的数据");
            values.put("RADIO", "");
            values.put("FILESTRING", "");
        }

        Log.e("-----------分贝值计算后", "RADIO：:" + values.getAsString("RADIO"));
        Log.e("-----------分贝值计算后", "FILESTRING：:" + values.getAsString("FILESTRING"));
        // DCDXXTM is always included, even when RADIO and FILESTRING are empty.
        values.put("DCDXXTM", lastDcdxxtm);
        Log.e("-----------分贝值计算后", "DCDXXTM：:" + lastDcdxxtm);


        // Results are cleared on every read, so a second call returns empty RADIO and FILESTRING
        // until a new session finishes.
        prefs.edit().putString("isYxRadio", "").commit();
        prefs.edit().putString("fbFile", "").commit();
        return values;
    }

    private String trimFileData(String fbFile, int lengthMax) {
        // The limit leaves lengthMax pieces plus the unsplit remainder in the last slot. The loop
        // keeps the first lengthMax pieces and drops the final ';'. Example: "1;2;3;4;" with
        // lengthMax 2 splits into "1", "2" and "3;4;", giving "1;2".
        String[] split = fbFile.split("\\;", lengthMax + 1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < split.length; i++) {
            if (i == (split.length - 1)) {
                sb.delete(sb.length() - 1, sb.length());
                break;
            }
            sb.append(split[i]).append(";");
        }
        return sb.toString();
    }

    /**
     * 收集位置数据
     */
    public ContentValues getGpsValues() {
        ContentValues values = new ContentValues();
        String jd = prefs.getString("jd", "");
        String wd = prefs.getString("wd", "");

        values.put("JD", jd);
        values.put("WD", wd);

        // Coordinates are read once; later calls return empty JD and WD until fetchLocation runs
        // again.
        prefs.edit().putString("jd", "").commit();
        prefs.edit().putString("wd", "").commit();
        return values;
    }

}
