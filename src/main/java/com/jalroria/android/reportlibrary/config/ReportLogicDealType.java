/*
 * Constants for report tasks. There are int task-type codes from 4097 to 4104, one per task with
 * no two alike, and Chinese strings marking the start, end, failure or result of tasks and of
 * button clicks. All are final primitives or strings, so they are compile-time constants and can
 * serve as switch case labels.
 */
package com.jalroria.android.reportlibrary.config;

public class ReportLogicDealType {

    /**
     * Upload (4103) and next-page-with-verify (4104) are declared first but hold the top of the
     * code range.
     */
    public static final int TASK_TYPE_report_upload = 4103;
    public static final int TASK_TYPE_goto_next_page_with_verify = 4104;
    public static final String UPLOAD_SUCCESS = "单条上报结束";
    public static final String UPLOAD_FAILED = "单条上报失败";
    public static final String UPLOAD_MESSAGE = "开始单条上报";

    public static final int TASK_TYPE_report_init = 4097;
    public static final String REPORT_INIT_SUCCESS_MESSAGE = "初始化报表数据结束";
    public static final String REPORT_INIT_FAIL_MESSAGE = "初始化报表数据失败";
    public static final String REPORT_INIT_MESSAGE = "开始初始化报表数据";

    public static final int TASK_TYPE_report_save = 4098;
    public static final String REPORT_SAVE_MESSAGE = "开始保存数据";
    public static final String REPORT_SAVE_TYPE = "保存数据的类型";
    public static final String REPORT_SAVE_QUJINDU_CWSM = "去进度错误说明保存";
    public static final String REPORT_SAVE_SUCCESS_MESSAGE = "保存数据结束";
    public static final String REPORT_SAVE_FAILED_MESSAGE = "保存数据失败";

    public static final int TASK_TYPE_report_verify = 4100;
    public static final String VERIFY = "开始审核";
    public static final String VERIFY_SUCCESS = "审核结束";
    public static final String VERIFY_FAILED = "审核失败";
    public static final String VERIFY_RESULT = "审核结果";

    /**
     * The doback code 4099 is grouped with messages about batch verification started from the
     * report list.
     */
    public static final int TASK_TYPE_report_doback = 4099;
    public static final String DCDX_BATCH_VERIFY = "开始报表列表套表审核";
    public static final String DCDX_BATCH_VERIFY_SUCCESS = "报表列表套表审核结束";
    public static final String DCDX_BATCH_VERIFY_FAILED = "报表列表套表审核失败";
    public static final String DCDX_BATCH_VERIFY_RESULT = "报表列表套表审核结果";

    public static final int TASK_TYPE_report_change = 4101;//切换报表动作
    public static final String CHANGE_REPORT = "切换报表";//切换报表
    public static final String CHANGE_BLOCK = "切换区块";//切换区块

    /**
     * Finish (4102) has no messages of its own. The BATCH_VERIFY strings below it have no task
     * code of their own.
     */
    public static final int TASK_TYPE_report_finish = 4102;

    public static final String BATCH_VERIFY = "开始套表审核";
    public static final String BATCH_VERIFY_SUCCESS = "套表审核结束";
    public static final String BATCH_VERIFY_FAILED = "套表审核失败";
    public static final String BATCH_VERIFY_RESULT = "套表审核结果";

    public static final String CLICK_SAVE = "点击保存按钮";
    public static final String CLICK_VERIFY = "点击审核按钮";
    public static final String CLICK_BATCH_VERIFY = "点击批量审核按钮";
    public static final String CLICK_RETURN = "点击返回按钮";

}
