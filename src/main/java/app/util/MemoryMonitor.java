/*
 * Logs the heap's max, total and free sizes in MB with the standard and large memory classes. It
 * then ends the whole process with System.exit(0), after writing an operation log entry, when the
 * allocated heap is within 10 MB of the standard memory class. Example: a class of 256 and
 * totalMemory of 250 gives 6, which exits; 240 gives 16 and returns.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.jalroria.android.commonlibrary.db.LogDbWriter;
import com.jalroria.android.commonlibrary.log.LogHelper;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;

public class MemoryMonitor {

    public static void checkMemoryLimit(Context context) {
        // 1048576 bytes make one MB; integer division drops the remainder, so 1.9 MB reads as 1.
        long maxMemory =Runtime.getRuntime().maxMemory() / 1048576;
        long totalMemory = Runtime.getRuntime().totalMemory() / 1048576;
        long freeMemory = Runtime.getRuntime().freeMemory() / 1048576;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int normalMax = activityManager.getMemoryClass();
        int largeMaxMemory = activityManager.getLargeMemoryClass();
        LogHelper.logError(MemoryMonitor.class.getSimpleName(), "maxMemory = " + maxMemory + "M; totalMemory = " + totalMemory + "M; freeMemory = " + freeMemory + "M; normalMax = " + normalMax+"M; largeMaxMemory = "+largeMaxMemory);

        // Only the standard class is compared, not the large one. A heap above that class gives a
        // negative difference and also exits.
        if (normalMax - totalMemory  < 10){
            Log.i(ReportActivityNew.class.getSimpleName(),  " this is kill progress");
           // The log entry is written before exit, since nothing runs after System.exit.
           LogDbWriter.logOperationResult(Constants.logHjMarkTag,"退出应用程序",true,"","killProgress") ;
            System.exit(0);
        }
    }


}
