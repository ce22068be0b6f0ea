/*
 * Holds static state for the report screen that is shared across the whole process and outlives
 * any single activity instance. It includes flags, widget references, the countdown button,
 * pending values, and string keys. It extends Constants, so those constants can also be reached
 * through this class. None of the fields resets itself, so callers must set and clear them, as
 * CountdownHandler does with countdownButton.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.ContentValues;
import android.widget.Button;

import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

public class ReportStaticState extends Constants{
    public static boolean autoSaveEnabled = true;
    public static ExtWidgetInterface idCardWidget = null;
    public static ExtWidgetInterface nameWidget = null;
    public static ExtWidgetInterface sexWidget = null;
    public static ExtWidgetInterface birthYearWidget = null;
    public static ExtWidgetInterface birthMonthWidget = null;
    public static ExtWidgetInterface nationWidget = null;
    /**
     * Non-null only while a countdown is running. CountdownHandler restores the button, then sets
     * this to null, and ignores ticks while it is null.
     */
    public static Button countdownButton = null;
    public static ContentValues pendingValues = new ContentValues();
    // 民族名称与代码的对照，首次用到时生成
    public static ContentValues nationCodeMap = null;
    public static boolean verifying = false;
    /**
     * Holds the simple class name of AbstractReportActivityNew.
     */
    public static String tag = AbstractReportActivityNew.class.getSimpleName();
    public static String blocksKey = "BLOCKS_KEY";
    public static String blockKey = "BLOCK_KEY";
    public static String unitNameKey = "UNIT_NAME";
    public static String showErrorKey = "SHOW_ERROR";
    public static String verifyErrorKey = "VERIFY_ERROR";
    public static long lastTouchTime = 0;
    public static String verifySkipRuleCountKey = "REPORT_VERIFYANDSKIP_RULECOUNT_FROMDB_KEY";
}
