package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.ContentValues;
import android.widget.Button;

import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

/**
 * These statics are shared by every report activity instance in the process.
 */
public class ReportStaticState extends Constants{
    public static boolean autoSaveEnabled = true;
    public static ExtWidgetInterface primaryWidget = null;
    public static ExtWidgetInterface secondaryWidget = null;
    public static ExtWidgetInterface tertiaryWidget = null;
    public static ExtWidgetInterface quaternaryWidget = null;
    public static ExtWidgetInterface quinaryWidget = null;
    public static ExtWidgetInterface senaryWidget = null;
    /**
     * This is non-null only while a countdown runs. CountdownHandler resets it to null when the
     * count ends.
     */
    public static Button countdownButton = null;
    public static ContentValues pendingValues = new ContentValues();
    public static boolean verifying = false;
    /**
     * This is the simple name of AbstractReportActivityNew, not of this class.
     */
    public static String tag = AbstractReportActivityNew.class.getSimpleName();
    public static String blocksKey = "BLOCKS_KEY";
    public static String blockKey = "BLOCK_KEY";
    public static String unitNameKey = "UNIT_NAME";
    public static String showErrorKey = "SHOW_ERROR";
    public static String verifyErrorKey = "VERIFY_ERROR";
    public static long lastClickTime = 0;
    public static String verifySkipRuleCountKey = "REPORT_VERIFYANDSKIP_RULECOUNT_FROMDB_KEY";
}
