/*
 * Holds the app's shared configuration as static state. This includes preference key names, file
 * and directory names, string constants, and directory paths built from three saved preference
 * values. The path fields are first computed at class load, when APP_NAME, DIR_NAME_PUSH and
 * DIR_PATH_APP_ROOT are still empty, so they only become usable after initConfig reads those
 * values and rebuilds the derived paths. The order the code needs is: preferences filled (test
 * writes defaults when the app name is blank), then initConfig, then DBInitInstance, which builds
 * the database from the rebuilt paths, and only then getXzqhJlMl, which puts its file next to that
 * database.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.db.FileDatabase;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * APP的配置参数 ：主要存放常量 或者参数
 */

public class AppConfig {
    /**
     * 是否是调试模式
     */
    public static boolean DebugMode = true;
    /**
     * 是否更换皮肤
     */
    public static boolean isChangeSkin = false;
    /**
     * 外部存储的根目录
     */
    public static final String ROOT_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath();



    /**
     * Not assigned anywhere in this class, so it is null until some caller sets it; readers must
     * allow for null.
     */
    public static Context hostContext = null;//插件的宿主环境
    /**
     * Holds a key name, not a package name; it is not final, so reassigning it changes which key
     * later lookups use.
     */
    public static String HOSTCONTEXT_PACKAGENAME_KEY ="hostContextPackageNameKey";//宿主包名的key
    /**
     * 所有推送统计总目录
     */
    public static String DIR_NAME_PUSH = "";
    /**
     * 日志目录
     */
    public static String DIR_LOG = ROOT_PATH + File.separator
            + DIR_NAME_PUSH + "Log";

    /**
     * Name of the single private preferences file that getSharePreference opens; every preference
     * read and write in this class goes through it, so renaming it leaves previously saved values
     * unreachable.
     */
    public static final String SHAREPRE_NAME = "sharePre";

    public static final String KEY_SUPPORT_MIN_DC_VERSION = "MIN_DC_VERSION_FOR_APK";

    public static final String KEY_SUPPORT_MIN_ZD_VERSION = "MIN_ZD_VERSION_FOR_APK";

    public static final String KEY_MIN_APK_VERSION = "MIN_APK_VERSION";

    public static final String KEY_ZD_VERSION = "keyZdVersion";

    public static final String KEY_APK_VERSION = "APK_VERSION";

    /**
     * Mutable state, not a key: it starts with the same text as VERSION_EQUAL, so a comparison
     * against VERSION_EQUAL succeeds until some caller assigns another value.
     */
    public static String VERSIONS_STATE = "versionEqual";

    public static final String VERSION_EQUAL = "versionEqual";

    public static final String ZD_DB_VERSION = "ZD_DB_VERSION";

    public static final String SUPPORT_APK_VERSION = "SUPPORT_APK_VERSION";

    public final static String DCDX_SHCC_TYPE = "DCDX_SHCC_TYPE";

    public final static String IMPORT_MAP_TYPE = "IMPORT_MAP_TYPE";

    public static final String PlUGINS_METAS = "PlUGINS_METAS";

    public static final String KEY_SEND_TIME = "KEY_SEND_TIME";

    public static final String KEY_SKIPTO_CLASSPACKAGENAME = "KEY_SKIPTO_CLASSPACKAGENAME";

    public static final String KEY_CURRENT_PACKAGENAME = "KEY_CURRENT_PACKAGENAME";



    /**
     * Saved preferences are found by the literal text of these keys, not by the constant names, so
     * changing a value detaches entries already stored on devices.
     */
    public static final String KEY_PREFS_IS_SSO_EQUAL = "keyPrefsIsSsoEqual";
    public static final String KEY_PREFS_VERSION_MATCH_STATUS = "keyPrefsVersionMatchStatus";
    /**
     * Read by initConfig into DIR_NAME_PUSH, which is inserted into the push and log paths; test
     * stores a two-level relative name here.
     */
    public static final String KEY_PREFS_DIR_NAME_PUSH = "keyPrefsDirNamePush";
    public static final String KEY_PREFS_IS_REMEMBER_USERNAME = "keyPrefsIsRememberUsername";
    public static final String KEY_PREFS_USERNAME = "keyPrefsUsername";
    /**
     * Read by initConfig into DIR_PATH_APP_ROOT, the base of the database, verify, cache, crash
     * and config directories.
     */
    public static final String KEY_PREFS_DIR_PATH_APP_ROOT = "keyPrefsDirPathAppRoot";
    public static final String KEY_PREFS_DIR_PATH_PUSH_CAMERA_IMAGE = "keyPrefsDirPathPushCameraImage";
    public static final String KEY_PREFS_REGION_CODE = "keyPrefsRegionCode";
    /**
     * The stored key text is spelled differently from the constant name; keep it as is, since
     * saved values are found by this exact text.
     */
    public static final String KEY_PREFS_IS_NEED_RESET = "keyPrefsIsNeedReet";
    public static final String KEY_PREFS_INIT_VERFIY = "keyPrefsInitVerfiy";
    public static final String KEY_PREFS_IS_NEED_UPDATA_DC = "keyPrefsIsNeedUpdataDc";
    public static final String KEY_PREFS_IS_NEED_UPDATA_ZD = "keyPrefsIsNeedUpdataZd";
    public static final String KEY_PREFS_DIR_NAME_LOG = "keyPrefsDirNameLog";
    /**
     * Written as an int by test, so it must be read with getInt; getString on an int entry throws
     * ClassCastException.
     */
    public static final String KEY_PREFS_CURRENT_DB_MARK = "keyPrefsCurentDbMark";
    /**
     * Read by initConfig into APP_NAME, which names the database file; test checks it for blank to
     * decide whether to write defaults.
     */
    public static final String KEY_PREFS_APP_NAME = "keyPrefsAppName";
    /**
     * Read by getApkVersion, which falls back to "v1.0.0" when nothing is stored under it.
     */
    public static final String KEY_PREFS_APK_VERSION = "keyPrefsApkVersion";
    public static final String KEY_PREFS_DB_IN_ZD_OLD = "keyPrefsDbInZdOld";
    public static final String KEY_PREFS_ZD_CACHE_FINISH = "keyPrefsZdCacheFinish";
    public static final String KEY_PREFS_ACTIVITY_SCREEN_SET = "keyPrefsActivityScreenSet";
    public static final String KEY_OLD_ACTIVITY_SCREEN_SET = "keyPrefsOldActivityScreenSet";
    public static final String KEY_NEW_ACTIVITY_SCREEN_SET = "keyPrefsNewActivityScreenSet";
    public static final String IS_UPDATE_END_ZD_FLAG = "IS_UPDATE_END_ZD_FLAG";
    /**
     * Unlike its neighbours this key is not final, so any code can reassign it.
     */
    public static String IS_STATISTICS_CHANGE = "IS_STATISTICS_CHANGE";
    public static final String IS_FIRST_OPEN_REPORT = "IS_FIRST_OPEN_REPORT";
    public static final String IS_FIRST_OPEN_DCDX = "IS_FIRST_OPEN_DCDX";
    public static final String IS_FIRST_OPEN_HOME = "IS_FIRST_OPEN_HOME";
    public static final String IS_IN_INIT = "IS_IN_INIT";
    /**
     * The stored text differs from the constant name; the text is what gets persisted and looked
     * up.
     */
    public static final String KEY_IF_NEED_REFRESH = "IF_NEED_REFRESH";
    /**
     * APP名称
     */
    public static String APP_NAME = "";
    /**
     * APP根目录 ： 由 initConfig 从共享存储中读取
     */
    public static String DIR_PATH_APP_ROOT = "";
    /**
     * sqlite数据库所在目录 ： DBInitInstance 中用它创建 AppDatabase
     * <p>
     * 根目录/db
     */
    public static String DIR_PATH_DATABASE = DIR_PATH_APP_ROOT + File.separator
            + "db";
    /**
     * DB 名称
     */
    public static String FILE_NAME_DATABASE = APP_NAME + ".db";

    /**
     * DB日志文件: 与数据库配套的journal文件
     */
    public static String FILE_NAME_DATABASE_journal = FILE_NAME_DATABASE
            + "-journal";

    /**
     * 校验文件目录
     * <p>
     * 根目录/verify
     */
    public static String DIR_PATH_VERIFY = DIR_PATH_APP_ROOT + File.separator
            + "verify";
    /**
     * 缓存数据
     * <p>
     * 根目录/tmp
     */
    public static String DIR_PATH_CACHE = DIR_PATH_APP_ROOT + File.separator
            + "tmp";

    /**
     * 崩溃日志存放目录
     * <p>
     * 根目录/crash
     */
    public static String DIR_PATH_CRASH = DIR_PATH_APP_ROOT + File.separator
            + "crash";
    /**
     * 插件存放目录
     *
     *  外部存储根目录/plugins
     */
    public static String DIR_PATH_PLUGINS = ROOT_PATH + File.separator
            + "plugins";
    /**
     * 存放的公用目录 ： ROOT_PATH + File.separator + "sso"
     *
     *  /SSO
     */
    public static String DIR_PATH_SSO = ROOT_PATH + File.separator
            + "sso";

    /**
     * 临时DB的路径
     *
     *  外部存储根目录/temp/data
     */
    public static String DIR_PATH_DATABASE_TEMP = ROOT_PATH + File.separator
            + "temp/data";

    /**
     * 配置文件目录
     * <p>
     * 根目录/config
     */
    public static String DIR_PATH_CONFIG = DIR_PATH_APP_ROOT + File.separator
            + "config";
    /**
     * 推送目录
     * <p>
     * 外部存储根目录/DIR_NAME_PUSH/app
     */
    public static String DIR_PATH_PUSH_APP = ROOT_PATH + File.separator
            + DIR_NAME_PUSH + File.separator + "app";
    /**
     * 推送目录
     * <p>
     * 外部存储根目录/DIR_NAME_PUSH/dc
     */
    public static String DIR_PATH_PUSH_DC = ROOT_PATH + File.separator
            + DIR_NAME_PUSH + File.separator + "dc";
    /**
     * 推送目录
     * <p>
     * 外部存储根目录/DIR_NAME_PUSH/zd
     */
    public static String DIR_PATH_PUSH_ZD = ROOT_PATH + File.separator
            + DIR_NAME_PUSH + File.separator + "zd";
    /**
     * 日志输出目录
     * <p>
     * 外部存储根目录/DIR_NAME_PUSH + "Log"
     */
    public static String DIR_PATH_LOG = ROOT_PATH + File.separator
            + DIR_NAME_PUSH + "Log";

    /**
     * 日志输出文件
     */
    public static String FILE_PATH_LOG = DIR_PATH_CONFIG + File.separator
            + "log/log.log";
    /**
     * logBack 日志参数配置文件
     */
    public static String FILE_PATH_LOG_BACK = DIR_PATH_CONFIG + File.separator
            + "logback.xml";
    /**
     * RMB标识 ： "￥"
     */
    public static final String RMB = "￥";

    /**
     * "#"号
     */
    public static final String WELLNUMBER = "#";

    /**
     * 保存软件字体大小的key值
     */
    public static String CURRENT_TEXTSIZE_TYPE_KEY = "currentTextSizeTypeKey";

    /**
     * 逗号
     */
    public static final String COMMA = ",";

    /**
     * 资源常量 ： 空字符串
     */
    public static final String STRING_EMPTY = "";
    /**
     * 数据文件 .dat 后缀
     */
    public static final String DATA_FILE_DAT_SUFFIX = ".dat";
    /**
     * 数据文件 .zip 后缀
     */
    public static final String DATA_FILE_ZIP_SUFFIX = ".zip";
    public static final String DATA_FILE_CSV_SUFFIX = ".csv";
    public static final String DATA_FILE_APK_SUFFIX = ".apk";
    /**
     * Same text that initConfig appends to FILE_NAME_DATABASE to build FILE_NAME_DATABASE_journal,
     * although that code uses the literal rather than this constant.
     */
    public static final String DATA_FILE_JOURNAL_SUFFIX = "-journal";

    /**
     * 字符串形式的布尔值
     */
    public static final String STRING_TRUE = "1";
    /**
     * Booleans are stored as "1" and "0", not "true" and "false"; getBoolean depends on
     * STRING_TRUE.
     */
    public static final String STRING_FALSE = "0";
    /**
     * User-facing message telling the user the ZD version is too low and must be updated first.
     */
    public static final String ZD_VERSION_LOW = "制度版本过低,请先更新制度！";

    /**
     * 字符串转Boolean
     *
     * @param str
     * @return
     */
    public static boolean getBoolean(String value) {

        // Only the exact text "1" gives true; "0", "true", "" and null all give false. Calling
        // equals on the constant keeps null input from throwing.
        return STRING_TRUE.equals(value) ? true : false;
    }

    /**
     * 获取APP共享存储数据
     *
     * @param context
     * @return
     */
    public static SharedPreferences getSharePreference(Context context) {

        // The platform returns one shared instance per preferences name within a process, so edits
        // made through one result are visible through the others.
        return context.getSharedPreferences(SHAREPRE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取系统的APK版本
     *
     * @param context
     * @return
     */
    public static String getApkVersion(Context context) {
        // Returns the version string saved in preferences, not the installed package's version.
        return getSharePreference(context).getString(
                KEY_PREFS_APK_VERSION, "v1.0.0");
    }

    /**
     * Bare file names with no directory part.
     */
    public static final String FILE_NAME_CONFIG = "config.properties";// 配置文件名称
    public static final String FILE_NAME_BBZC_JSON = "BBZC.json";
    public static final String FILE_NAME_DEBUG_LOG_BACK_CONFIG = "logback-file.xml";
    public static final String FILE_NAME_REPLACE_LOG_BACK_CONFIG = "logback-no.xml";
    public static final String FILE_NAME_INIT = "init.sql";

    /**
     * 系统资源库 ： 行政区划 ， 代码信息表
     */
    public static final String FILE_NAME_XZQH_DATABASE = "common_mb.db";

    /**
     * Distinct from FILE_NAME_XZQH_DATABASE, which is the asset that getXzqhJlMl copies.
     */
    public static final String FILE_NAME_ASSEST_DATABASE = "init.db";

    /**
     * Directory names with no separators.
     */
    public static final String DIR_NAME_ASSETS = ".assets";

    public static final String DIR_NAME_SQL = "sql";

    public static final String DIR_NAME_DB = "db";

    /**
     * SQL script names come in start/end pairs: common backup, DC update, ZD update, and
     * backup/restore.
     */
    public static final String FILE_NAME_BACK_COMMON_START = "startBackupCommon.sql";
    public static final String FILE_NAME_UPDATA_DC_START = "startUpdateDc.sql";
    public static final String FILE_NAME_UPDATA_ZD_START = "startUpdateZd.sql";

    public static final String FILE_NAME_BACKUP_RESTORE_START = "backOrRestoreStartSql.sql";

    /**
     * Closing counterparts of the start scripts above, in the same order.
     */
    public static final String FILE_NAME_BACK_COMMON_END = "endBackupCommon.sql";
    public static final String FILE_NAME_UPDATA_DC_END = "endUpdateDc.sql";
    public static final String FILE_NAME_UPDATA_ZD_END = "endUpdateZd.sql";
    public static final String FILE_NAME_BACKUP_RESTORE_END = "backOrRestoreEndSql.sql";

    /**
     * Places FILE_NAME_XZQH_DATABASE beside the main database file. Requires
     * AppDatabase.getInstance() to be non-null, since getPath is called on it. Returns null when
     * the copy fails.
     */
    public static FileDatabase getXzqhJlMl(Context context) {

        // getInstance must already return a database (DBInitInstance creates one); if it returns
        // null, this line throws NullPointerException.
        String filePath = AppDatabase.getInstance().getPath();
        // The extra database is kept in the main database's parent directory, for example "R/db"
        // for "R/db/A.db".
        String dirPath = new File(filePath).getParent();

        File dir = new File(dirPath);
        File databaseFile = new File(dirPath + File.separator + AppConfig.FILE_NAME_XZQH_DATABASE);

        // The copy happens only when the directory or the file is missing; an existing file is
        // never replaced, so a changed asset reaches a device only after the old file is deleted.
        if (!dir.exists() || !databaseFile.exists()) {
            //目录或数据库文件不存在时从assets中复制

            try {
                // forceMkdir creates any missing parents and throws IOException if the directory
                // still cannot be made, which leads to the cleanup below.
                FileUtils.forceMkdir(dir);
                // Waits 100 ms after creating the directory; an interrupt during the wait is
                // handled like a failed copy.
                Thread.sleep(100);
                // Copies the asset stream into the target file, creating or overwriting it; if no
                // asset has exactly this name, open throws IOException.
                FileUtils.copyInputStreamToFile(context.getAssets().open(AppConfig.FILE_NAME_XZQH_DATABASE), (new File(dirPath
                        + File.separator + AppConfig.FILE_NAME_XZQH_DATABASE)));
            } catch (IOException | InterruptedException e) {
                // A failed copy is printed and any partial file is removed so a later call copies
                // again; null is returned, since opening the path would create an empty file.
                e.printStackTrace();
                FileUtils.deleteQuietly(databaseFile);
                return null;
            }

        }

        // Reached when the file already existed or the copy finished; the database is built from
        // the directory and the bare file name, not the full path.
        return new FileDatabase(dirPath, AppConfig.FILE_NAME_XZQH_DATABASE);
    }

    /******************************************************************************************************************
     * <br>类描述：数据库实例尚未创建时，按配置的目录和文件名创建
     * <br>功能详细描述：
     *
     *******************************************************************************************************************/
    public static void DBInitInstance(Context context) {
        // Creates the database only once; while getInstance is non-null, later calls do nothing,
        // so a path change made by initConfig afterwards does not move an existing database.
        if (AppDatabase.getInstance() == null) {
            // Uses the path fields as they are now. Before initConfig they still hold their
            // class-load values, giving directory "/db" and file name ".db".
            new AppDatabase(context, DIR_PATH_DATABASE, FILE_NAME_DATABASE);
        }
    }

    /**
     * Must run after the three preference values are saved and before anything uses the path
     * fields. A missing value becomes "", so with nothing saved the paths stay rooted at "/", for
     * example "/config". Example: root "R", app name "A" and push name "P" give "A.db", "R/db",
     * "R/config/log/log.log" and ROOT_PATH + "/P/app". The log directory becomes ROOT_PATH +
     * "/PLog", because no separator precedes "Log".
     */
    public static void initConfig(Context context) {
        SharedPreferences sharePre = getSharePreference(context);

        APP_NAME = sharePre.getString(KEY_PREFS_APP_NAME, "");
        DIR_NAME_PUSH = sharePre.getString(KEY_PREFS_DIR_NAME_PUSH, "");
        // All three values must be read before the derived paths below, which are built from them.
        DIR_PATH_APP_ROOT = sharePre.getString(KEY_PREFS_DIR_PATH_APP_ROOT, "");

        // Recomputed here because the class-load value was built while APP_NAME was still empty.
        FILE_NAME_DATABASE = APP_NAME + ".db";
        // Must follow the line above, since it is built from the new FILE_NAME_DATABASE; "A.db"
        // gives "A.db-journal".
        FILE_NAME_DATABASE_journal = FILE_NAME_DATABASE
                + "-journal";
        /**
         * 校验文件目录
         * <p>
         * 根目录/verify
         */
        DIR_PATH_VERIFY = DIR_PATH_APP_ROOT + File.separator
                + "verify";
        /**
         * 数据库目录
         * <p>
         * 根目录/db
         */
        DIR_PATH_DATABASE = DIR_PATH_APP_ROOT + File.separator
                + "db";
        /**
         * 缓存数据
         * <p>
         * 根目录/tmp
         */
        DIR_PATH_CACHE = DIR_PATH_APP_ROOT + File.separator
                + "tmp";
        /**
         * 崩溃日志存放目录
         * <p>
         * 根目录/crash
         */
        DIR_PATH_CRASH = DIR_PATH_APP_ROOT + File.separator
                + "crash";
        /**
         * 配置文件目录
         * <p>
         * 根目录/config
         */
        DIR_PATH_CONFIG = DIR_PATH_APP_ROOT + File.separator
                + "config";
        /**
         * 插件存放目录
         *
         *  外部存储根目录/plugins
         */
        DIR_PATH_PLUGINS = ROOT_PATH + File.separator
                + "plugins";
        /**
         * 存放的公用目录 ： ROOT_PATH + File.separator + "sso"
         *
         *  /SSO
         */
        DIR_PATH_SSO = ROOT_PATH + File.separator
                + "sso";
        /**
         * 临时DB的路径
         *
         *  外部存储根目录/temp/data
         */
        DIR_PATH_DATABASE_TEMP = ROOT_PATH + File.separator
                + "temp/data";
        /**
         * 推送目录
         * <p>
         * 外部存储根目录/DIR_NAME_PUSH/app
         */
        DIR_PATH_PUSH_APP = ROOT_PATH + File.separator
                + DIR_NAME_PUSH + File.separator + "app";
        /**
         * 推送目录
         * <p>
         * 外部存储根目录/DIR_NAME_PUSH/dc
         */
        DIR_PATH_PUSH_DC = ROOT_PATH + File.separator
                + DIR_NAME_PUSH + File.separator + "dc";
        /**
         * 推送目录
         * <p>
         * 外部存储根目录/DIR_NAME_PUSH/zd
         */
        DIR_PATH_PUSH_ZD = ROOT_PATH + File.separator
                + DIR_NAME_PUSH + File.separator + "zd";
        /**
         * 日志输出目录
         * <p>
         * 外部存储根目录/DIR_NAME_PUSH + "Log"
         */
        DIR_PATH_LOG = ROOT_PATH + File.separator
                + DIR_NAME_PUSH + "Log";
        /**
         * 日志输出文件
         */
        FILE_PATH_LOG = DIR_PATH_CONFIG + File.separator
                + "log/log.log";
        /**
         * logBack 日志参数配置文件
         */
        FILE_PATH_LOG_BACK = DIR_PATH_CONFIG + File.separator
                + "logback.xml";
    }

    /******************************************************************************************************************
     * <br>类描述：模拟测试 ： 未配置APP名称时写入默认配置
     * <br>功能详细描述：
     *
     *******************************************************************************************************************/
    public static void test(Context context) {
        // Writes default settings only when the saved app name is blank (null, empty or
        // whitespace), so an existing configuration is left alone. It does not call initConfig, so
        // the static paths pick up these values only when initConfig runs afterwards.
        SharedPreferences sharePre = getSharePreference(context);
        //存本地--APP的 名称
        if (StringUtils.isBlank(sharePre.getString(
                KEY_PREFS_APP_NAME, ""))) {
            // Default app root under external storage's Android/data area; it is stored as
            // DIR_PATH_APP_ROOT, so the database later lands in its db subdirectory.
            String DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Android" + File.separator + "data" +
                    File.separator + "com.example.LDL2019"
                    + "/LDL2019";
            // Each value uses its own edit and synchronous commit, and the boolean result is
            // ignored; if a later commit fails, the earlier values stay written.
            sharePre.edit().putString(
                    AppConfig.KEY_PREFS_APP_NAME, "LDL2019").commit();
            sharePre.edit().putString(
                    AppConfig.KEY_PREFS_DIR_NAME_PUSH, "tjmdm/ydldldc_00GJ")
                    .commit();
            //APP目录 存放DB等
            sharePre.edit().putString(
                    AppConfig.KEY_PREFS_DIR_PATH_APP_ROOT, DB_PATH)
                    .commit();
            // Stored as an int, so readers must use getInt for this key.
            sharePre.edit().putInt(AppConfig.KEY_PREFS_CURRENT_DB_MARK, 1)
                    .commit();//数据库标记设为 1
        }
    }
}
