/*
 * Presenter for the table list screen. It queries and converts rows through a DcdxDataService,
 * shows permission and confirm dialogs, and drives the add, delete and batch-verify flows.
 * Blocking work runs on the pool executor through the small task classes, which read the
 * presenter's package fields and post results back through the main poster. currentValues is
 * shared mutable state: permission checks change it briefly, a status submit can replace it, and
 * background tasks read it. Status steps "11", "12" and "2" follow add, delete and verify.
 */
package app.operate;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import app.config2.AppConfig;
import app.config2.OperateDialogHelper;
import app.data.DcdxDataService;
import app.datasource.DcdxDataSource;
import app.report.model.OperateRequest;
import app.tablewrite.TableWriter;
import app.thread.Dispatcher;
import app.thread.MainThreadExecutor;
import app.thread.PoolExecutor;
import app.validation.DialogHelper;

import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 增删改查
 */
public class OperatePresenter extends Dispatcher {

    TableWriter view;
    Context context;
    Activity activity;
    DcdxDataSource dataSource;
    FragmentManager fragmentManager;
    /**
     * Header values for the current context, with keys such as XMID, BH, DCDXXTM, DCTYPE and DCID;
     * the background tasks read this field too.
     */
    ContentValues currentValues;

    public OperatePresenter(TableWriter view, ContentValues currentValues,
                            FragmentManager fragmentManager,
                            Context context, Activity activity) {
        // The two executors go to Dispatcher. The tasks use getBackgroundExecutor for blocking
        // work and getMainPoster to return results to the main thread.
        super(new PoolExecutor(), new MainThreadExecutor());
        this.view = view;
        this.context = context;
        this.activity = activity;
        dataSource = new DcdxDataService();

        this.fragmentManager = fragmentManager;
        this.currentValues = currentValues;
    }

    /**
     * Runs the query on the calling thread. OperateResultListener and submitStatus call it
     * directly, while UpdateListTask runs its own query in the background.
     */
    public void reloadList() {
        List<TableValueDto> tableValues = dataSource.queryValues(currentValues);
        this.view.saveTableValues(tableValues);
    }

    /**
     * Converts the given header into title info and hands it to the view, leaving currentValues
     * unchanged.
     */
    public void saveValues(ContentValues header) {
        ContentValues convert = dataSource.convertValues(header);
        this.view.insertValues(convert);
    }

    /**
     * 新增前置条件
     */
    public boolean canAddRecord(TableValueDto tableDto) {
        return dataSource.isPreviousFilled(tableDto);
    }


    /**
     * 等待批量审核完成后处理审核结果
     */
    final void runBatchVerify() {
        SharedPreferences pre =
                AppConfig.getSharedPrefs(context);

        // Clears the done flag before polling, so a value left by an earlier run cannot end the
        // wait at once; commit writes the change synchronously.
        pre.edit().putBoolean("KEY_BATCH_VERIFY", false).commit();
        boolean val = false;
        // Polls every 500 ms until the flag reads true, and the default of true means a missing
        // key also ends the loop. The loop blocks, so it must run off the main thread, as it does
        // from StartServiceTask.
        while (!val) {
            try {
                Thread.sleep(500);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            val =
                    pre.getBoolean("KEY_BATCH_VERIFY", true);
        }
        // A missing result key counts as success, and success posts VerifyResultTask to the main
        // thread.
        val = pre.getBoolean("KEY_BATCH_VERIFY_RESULT", true);
        if (val) {
            getMainPoster().post(new VerifyResultTask(this));
        } else {
            // 在主线程提示，轮询运行在后台线程
            getMainPoster().post(() -> ToastUtils.showToastDefault(context, "套表审核失败"));
        }
    }

    public void startVerifyService() {
        // 后台异步执行
        getBackgroundExecutor().execute(new StartServiceTask(this));
    }

    /**
     * Returns the live object, not a copy, so callers see and alter the shared state.
     */
    public ContentValues getValues() {
        return currentValues;
    }

    public void addRecord(TableValueDto tableDto) {
        // BH is set only for the permission check and removed right after, so currentValues holds
        // no BH once the check returns.
        String bm = tableDto.getSerialNumber();
        currentValues.put("BH", bm);
        // checkQx with the INST_XM type decides whether adding is permitted for this DCTYPE.
        DbConfig dbConfig =
                PAD_PZ_QX_Util.checkQx(currentValues, PAD_PZ_QX_Util.QX_TYPE.INST_XM.toString()
                        , currentValues.getAsString("DCTYPE"));
        DialogHelper dialogHelper =
                DialogHelper.getInstance();
        // When parseTitleAndType returns content, a confirm dialog is shown instead of adding,
        // whatever getEnabled says.
        ContentValues callContent =
                dialogHelper.parseTitleAndType(dbConfig);
        currentValues.remove("BH");
        if (callContent != null) {
            // context must be an Activity here because of the cast.
            dialogHelper.showConfirmDialog((Activity) context,
                    callContent, null, currentValues);
        } else if (dbConfig.getEnabled()) {
            if (canAddRecord(tableDto)) {
                // 新增记录
                String result = dataSource.saveRecord(tableDto, currentValues);
                // Maps the codes from saveRecord. "1" submits step "11", "0" reports the limit
                // using the table description, and any other code, including "-1", reports
                // failure.
                if ("1".equals(result)) {
                    submitStatus(currentValues, "11");
                } else if ("0".equals(result)) {
                    ToastUtils.showToastDefault(context, tableDto.getDescribe() + "数据已达上限");
                } else {
                    ToastUtils.showToastDefault(context, "新增失败");
                }
            } else {
                ToastUtils.showToastDefault(context, "请确认前置报表的填报状态");
            }
        } else {
            // When the permission is disabled, the config's dir name is shown as the message.
            DialogStyler.showMessageInActivity(context, activity, "提示", dbConfig.getDirName());
        }
    }

    public void confirmDelete(final TableValueDto tableDto) {
        // The message depends on whether StringUtils.isNotEmpty accepts the main table value.
        String message = StringUtils.isNotEmpty(tableDto.getMainTb()) ? "是否删除" :
                "是否删除当前人员信息？";
        DialogStyler.showConfirmInActivity(context, activity, "提示", message,
                new DeleteConfirmTask(this, tableDto));
    }

    /**
     * Refuses when StringUtils.equals holds for both the XMID pair and the BH pair taken from the
     * values being edited.
     */
    final void deleteRecord(TableValueDto tableDto) {
        // 正在编辑当前项目不允许删除
        if (StringUtils.equals(tableDto.getXmid(),
                currentValues.getAsString("XMID")) &&
                StringUtils.equals(tableDto.getSerialNumber(),
                        currentValues.getAsString("BH"))) {
            DialogStyler.showMessageInActivity(context, activity, "警告", "不可删除正在编辑的项目");
        } else {
            // Saves the current DCDXXTM, then puts the target row's BH and DCDXXTM into
            // currentValues, so checkQx judges the row being deleted.
            String bh = tableDto.getSerialNumber();
            String dcdxxtm = tableDto.getTbdcdxxtm();
            String currentDcdxxtm = currentValues.getAsString("DCDXXTM");
            // 复制值为删除的数据
            currentValues.put("BH", bh);
            currentValues.put("DCDXXTM", dcdxxtm);
            DbConfig dbConfig =
                    PAD_PZ_QX_Util.checkQx(currentValues, PAD_PZ_QX_Util.QX_TYPE.DEL_XM.toString(),
                            currentValues.getAsString("DCTYPE"));
            // 恢复原值
            currentValues.remove("BH");
            // Removing BH also drops any BH value that currentValues held before. DCDXXTM is put
            // back even if it was absent, in which case it becomes a null entry.
            currentValues.put("DCDXXTM", currentDcdxxtm);
            DialogHelper dialogHelper =
                    DialogHelper.getInstance();
            ContentValues callContent =
                    dialogHelper.parseTitleAndType(dbConfig);
            // The same priority holds as in addRecord: a confirm dialog wins over both the enabled
            // and the disabled branches.
            if (callContent != null) {
                dialogHelper.showConfirmDialog((Activity) context,
                        callContent, null, currentValues);
            } else if (dbConfig.getEnabled()) {
                // Step "12" is submitted only when the record existed before cleanup; nothing is
                // shown when it did not.
                if (dataSource.
                        insertAndSync(tableDto)) {
                    submitStatus(currentValues, "12");
                }
            } else {
                DialogStyler.showMessageInActivity(context, activity, "提示", dbConfig.getDirName());
            }
        }
    }

    final void submitStatus(ContentValues header,
                            String step) {
        OperateRequest request = new
                OperateRequest();
        // The request gets a copy of header, so later changes to currentValues do not alter it.
        request.setInputValues(new ContentValues(header));
        request.setNextStep(step);
        if (fragmentManager == null) {
            // 无FragmentManager时直接执行，不弹出编辑框
            ContentValues verify = new
                    OperateDialogHelper(context,
                    fragmentManager).doOperateWithoutCallbackAndEdit(request).getOutputValues();
            verify.put("DCTYPE", currentValues.getAsString("DCTYPE"));
            verify.put("DCID", currentValues.getAsString("DCID"));
            currentValues = verify;
            reloadList();
        } else {
            // With a manager, the result arrives later through OperateResultListener, which
            // reloads the list; currentValues is not replaced on this path.
            new OperateDialogHelper(context,
                    fragmentManager).doOperate(request,
                    new
                            OperateResultListener(this));
        }
    }

    /**
     * The loaded value goes to the view's deleteTable on the main thread through FetchResultTask.
     */
    public void fetchAndDisplay(String type) {
        // 后台异步执行
        getBackgroundExecutor().execute(new FetchTask(this, type));
    }

    /**
     * Fire and forget: no result is posted back.
     */
    public void updateRecordAsync(String xmbm, String bhcode, String
            sbblbm, String tbslbm) {
        // 后台异步执行
        getBackgroundExecutor().execute(new UpdateTask(this, xmbm, bhcode, sbblbm, tbslbm));
    }

    /**
     * The parameter shadows the field. SaveTask checks these values, not currentValues, and posts
     * the boolean to the view's setTransactional.
     */
    public void saveAsync(ContentValues currentValues) {
        // 后台异步执行
        getBackgroundExecutor().execute(new SaveTask(this, currentValues));
    }

    /**
     * Updates the record state, then requeries using currentValues as read on the background
     * thread, and posts the list to saveTableValues.
     */
    public void updateAsync(String ztbbm, String tbr, String tbsj) {
        // 后台异步执行
        getBackgroundExecutor().execute(new UpdateListTask(this, ztbbm, tbr, tbsj));
    }


}
