/*
 * Global configuration: two mutable static fields, plus a helper that opens the private "sharePre"
 * preferences file, which OperatePresenter polls for its batch verification flags.
 */
package app.config2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局配置
 */
public final class AppConfig extends app.config.AppConfig{
    public static boolean enabled = false;
    public static Context appContext = null;

    public static SharedPreferences getSharedPrefs(Context context){
        return context.getSharedPreferences("sharePre",
                Context.MODE_PRIVATE);
    }
}
