/*
 * Holds app-wide configuration as static fields: file and directory paths, SharedPreferences keys,
 * and switches read from cached configuration. initAppFileConfig reads the app name and root
 * directory saved by setSharedPreferenceData and rebuilds the paths from that root, so it must run
 * after the preferences are saved and before the paths are used. setSingUploadAndExtractPeople
 * copies switches from ReportCacheData.verifyAndSkipConfigData, so that map must be loaded first.
 * All preference helpers share one private preferences file.
 */
package com.jalroria.android.reportlibrary.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constants extends AppConfig {

    /**
     * These path fields are mutable. Their start values are built before the root is known, so
     * read them only after initAppFileConfig has run.
     */
    // APP_NAME：即 AppConfig.APP_NAME（同一个值，不再另设）

    /**
     * Recomputed in initAppFileConfig. For example, an app name of "abc" gives "abc.db".
     */
    // FILE_NAME_DATABASE：即 AppConfig.FILE_NAME_DATABASE（同一个值，不再另设）

    public static String COMMON_DB_NAME = "common_mb.db";

    public static String ATTACH_DB_NAME = "B";

    public static final String TAG = "com.jalroria.ac";
    // FILE_NAME_DEBUG_LOG_BACK_CONFIG：即 AppConfig.FILE_NAME_DEBUG_LOG_BACK_CONFIG（同一个值，不再另设）
    // FILE_NAME_REPLACE_LOG_BACK_CONFIG：即 AppConfig.FILE_NAME_REPLACE_LOG_BACK_CONFIG（同一个值，不再另设）

    /**
     * APP父目录
     */
    // DIR_PATH_APP_ROOT：即 AppConfig.DIR_PATH_APP_ROOT（同一个值，不再另设）

    /**
     * 临时工具目录
     */
    // DIR_PATH_VERIFY：即 AppConfig.DIR_PATH_VERIFY（同一个值，不再另设）

    /**
     * 数据库父目录
     */
    // DIR_PATH_DATABASE：即 AppConfig.DIR_PATH_DATABASE（同一个值，不再另设）

    /**
     * 导出EXCEL目录
     */
    public static String DIR_PATH_CSV = DIR_PATH_APP_ROOT + File.separator + "csv";


    /**
     * 拍照目录
     */
    public static String DIR_PATH_CAMERA_IMAGE = "";
    /**
     * 自定义签名目录
     */
    public static String DIR_PATH_CUSTOM_SIGN_IMAGE = "";

    /**
     * 录音文件夹
     */
    public static String DIR_PATH_RADIO_FILE = "";

    /**
     * 辅助表缓存目录
     */
    public static String DIR_PATH_ZD = DIR_PATH_APP_ROOT + File.separator + "zd";

    /**
     * 缓存目录
     */
    // DIR_PATH_CACHE：即 AppConfig.DIR_PATH_CACHE（同一个值，不再另设）

    /**
     * 崩溃目录
     */
    // DIR_PATH_CRASH：即 AppConfig.DIR_PATH_CRASH（同一个值，不再另设）

    /**
     * 配置目录
     */
    // DIR_PATH_CONFIG：即 AppConfig.DIR_PATH_CONFIG（同一个值，不再另设）

    /**
     * 日志目录
     */
    // FILE_PATH_LOG：即 AppConfig.FILE_PATH_LOG（同一个值，不再另设）

    /**
     * 日志读取配置文件
     */
    // FILE_PATH_LOG_BACK：即 AppConfig.FILE_PATH_LOG_BACK（同一个值，不再另设）

    public static String SPLITSTYLE=",";
    public static String prefix="CJCL.";
    public static String key_equal ="=";
    public static String SPLITSTYLE_point =".";

    public static String logTag = "";
    public static String logHjMarkTag = "";

    public static final String fileSpilt = "__";

    /**
     * APP所需目录
     */
    public static final String[] DIRS_LIST_INIT_APP = {
            DIR_PATH_APP_ROOT,
            DIR_PATH_DATABASE,
            DIR_PATH_CACHE,
            DIR_PATH_CRASH,
            DIR_PATH_CONFIG
    };

    /**
     * Set by setSingUploadAndExtractPeople from the cached configuration map; they stay false
     * until it runs.
     */
    public static boolean MENU_CONTAIN_UPLOAD = false;
    public static boolean CLEAN_CAMERAIMAGE = false;
    public static boolean OPEN_EXTRACT_PEOPLE = false;
    /**
     * 强制抽检用户
     */
    public static List<String> EXTRACT_PEOPLE_WLBS = new ArrayList<>();
    /**
     * Keys looked up in ReportCacheData.verifyAndSkipConfigData, not preference keys.
     */
    private static String SINGLE_UPLOAD = "SINGLE_UPLOAD";
    private static String EXTRACT_PEOPLE = "EXTRACT_PEOPLE";
    private static String CLEAN_CAMERA_IMAGE = "CLEAN_CAMERA_IMAGE";

    public static String dcTypeValue = "QCDC3";
    public static String dcIdValue = "JPQCDC3";
    public static final String report_radio_save_tablename = "D2020_000000_R101_1";


    // SharedPreferences的key
    // KEY_PREFS_APP_NAME：即 AppConfig.KEY_PREFS_APP_NAME（同一个值，不再另设） // APP名称
    // KEY_PREFS_DIR_PATH_APP_ROOT：即 AppConfig.KEY_PREFS_DIR_PATH_APP_ROOT（同一个值，不再另设） // 父目录
    // KEY_PREFS_ZD_CACHE_FINISH：即 AppConfig.KEY_PREFS_ZD_CACHE_FINISH（同一个值，不再另设） // 辅助表缓存完成与否
    // KEY_PREFS_INIT_VERFIY：即 AppConfig.KEY_PREFS_INIT_VERFIY（同一个值，不再另设） // 初始校验完成与否

    public static final String KEY_BATCH_VERIFY = "KEY_BATCH_VERIFY";// 批量录入校验
    public static final String KEY_BATCH_VERIFY_RESULT = "KEY_BATCH_VERIFY_RESULT";// 批量录入校验
    public static final String BATCHVERIFY_KEY = "BATCHVERIFY_KEY";
    public static boolean is_change_skin = false;// 换肤标志 true表示换肤完成 false未进行换肤

// 关闭块文件逻辑专用
    public static final String CLOSE_BLOCK_SAVE_DATA = "gqkbqz";

    /**
     * 初始化APP配置
     */
    public static void initAppFileConfig(Context context) {
        // Both values are expected to have been saved by setSharedPreferenceData; missing keys
        // fall back to empty strings.
        SharedPreferences sp = getSharedPreferences( context);
        // 获取子APP名称与父目录
        APP_NAME = sp.getString(KEY_PREFS_APP_NAME, "");
        DIR_PATH_APP_ROOT = sp.getString(KEY_PREFS_DIR_PATH_APP_ROOT, "");

        FILE_NAME_DATABASE = APP_NAME + ".db";

        // APP序列化表目录,录音文件，图片文件夹
        DIR_PATH_CAMERA_IMAGE = DIR_PATH_APP_ROOT + File.separator + "thtfcamera";
        DIR_PATH_CUSTOM_SIGN_IMAGE = DIR_PATH_APP_ROOT + File.separator + "thtfsign";
        DIR_PATH_RADIO_FILE = DIR_PATH_APP_ROOT + File.separator + "radio";

        // APP序列化表目录
        DIR_PATH_VERIFY = DIR_PATH_APP_ROOT + File.separator + "verify";
        // With a root of "/r", the database directory becomes "/r/db", the cache "/r/tmp" and the
        // log file "/r/config/log/log.log".
        DIR_PATH_DATABASE = DIR_PATH_APP_ROOT + File.separator + "db";
        DIR_PATH_CSV = DIR_PATH_APP_ROOT + File.separator + "csv";
        DIR_PATH_ZD = DIR_PATH_APP_ROOT + File.separator + "zd";
        DIR_PATH_CACHE = DIR_PATH_APP_ROOT + File.separator + "tmp";
        DIR_PATH_CRASH = DIR_PATH_APP_ROOT + File.separator + "crash";

        DIR_PATH_CONFIG = DIR_PATH_APP_ROOT + File.separator + "config";
        FILE_PATH_LOG = DIR_PATH_CONFIG + File.separator + "log/log.log";
        FILE_PATH_LOG_BACK = DIR_PATH_CONFIG + File.separator + "logback.xml";

        // The array is final, so its five slots are overwritten in place; the slot order must
        // match the initializer above.
        DIRS_LIST_INIT_APP[0] = DIR_PATH_APP_ROOT;
        DIRS_LIST_INIT_APP[1] = DIR_PATH_DATABASE;
        DIRS_LIST_INIT_APP[2] = DIR_PATH_CACHE;
        DIRS_LIST_INIT_APP[3] = DIR_PATH_CRASH;
        DIRS_LIST_INIT_APP[4] = DIR_PATH_CONFIG;
    }

    public static void setSharedPreferenceData(Context context, String appName, String dirName) {
        // The root is stored as the fixed external app-data prefix plus dirName, so dirName "abc"
        // ends in "Android/data/abc"; commit writes synchronously.
        getSharedPreferences( context)
                .edit()
                .putString(KEY_PREFS_APP_NAME, appName)
                .putString(KEY_PREFS_DIR_PATH_APP_ROOT, "/storage/emulated/0/Android/data/" + dirName)
                .commit();
    }

    /**
     * 初始化单户以及强制抽检用户
     */
    public static void setSingUploadAndExtractPeople() {
        // Any exception here, such as a missing EXTRACT_PEOPLE entry, is printed and ends the
        // method, leaving the later switches unchanged.
        try {
            // 设置单户修改菜单是否显示
            MENU_CONTAIN_UPLOAD = Boolean.valueOf(ReportCacheData.verifyAndSkipConfigData.get(SINGLE_UPLOAD));
            String value = ReportCacheData.verifyAndSkipConfigData.get(EXTRACT_PEOPLE);
            // The value is a comma list whose first item is the switch and whose rest are the
            // forced spot-check users: "true,A,B" turns extraction on with [A, B].
            String[] strings = value.split(",");
            OPEN_EXTRACT_PEOPLE = Boolean.valueOf(strings[0]);
            if (OPEN_EXTRACT_PEOPLE) {
                // When the switch is false the previous list is kept; the new list is a fixed-size
                // view of the copied array.
                EXTRACT_PEOPLE_WLBS = Arrays.asList(Arrays.copyOfRange(strings, 1, strings.length));
            }
            // Boolean.valueOf yields true only for "true", ignoring case; a missing entry gives
            // false.
            CLEAN_CAMERAIMAGE = Boolean.valueOf(ReportCacheData.verifyAndSkipConfigData.get(CLEAN_CAMERA_IMAGE));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        // Every helper here uses this one private file named sharePre.
        return context.getSharedPreferences("sharePre", Context.MODE_PRIVATE);
    }

    /**
     * 初始化辅助表缓存完成与否、初始校验完成与否
     */
    public static void initBroachParams(Context context) {
        SharedPreferences sp = getSharedPreferences( context);
        // Both flags are reset to false with two separate commits.
        sp.edit().putBoolean(KEY_PREFS_ZD_CACHE_FINISH, false).commit();
        sp.edit().putBoolean(KEY_PREFS_INIT_VERFIY, false).commit();
    }

    /**
     * Writes any boolean key to the shared file synchronously.
     */
    public static void setPreBoolean(Context context,String key, boolean b) {
        SharedPreferences sp = getSharedPreferences(context);
        sp.edit().putBoolean(key, b).commit();
    }

}
