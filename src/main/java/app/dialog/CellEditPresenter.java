/*
 * Drives a cell-edit dialog: it merges the request's values, reads fields, key, filter and flag
 * data from the form builder acting as its DataSource, runs permission checks through
 * PAD_PZ_QX_Util, and reports back through ReportViewCallback. submit settles a DCTYPE before
 * saveRecord shows the records, and handleFlag then applies rules, shows a message, asks for
 * confirmation, or updates values. A '#' in a check's directory name turns the result into a
 * confirmation dialog, which needs the context to be an Activity.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import app.executor.MainThreadHandler;
import app.executor.TaskRunnerBase;
import app.executor.ThreadPoolConfig;
import app.model.DataSource;
import app.report.model.OperateDisplay;
import app.report.model.OperateRequest;
import app.validation.DialogHelper;
import callback.ReportViewCallback;

import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util;
import com.jalroria.android.commonlibrary.widget.DialogStyler;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CellEditPresenter extends TaskRunnerBase {
    /**
     * Request input values with the extra values laid over them, so an extra value wins on a
     * shared key.
     */
    public ContentValues values;
    String tableName;
    Context context;
    ReportViewCallback callback;
    OperateRequest config;
    DataSource dataSource;

    public CellEditPresenter(ReportViewCallback reportView,
                             OperateRequest config,
                             Context context) {
        super(new ThreadPoolConfig(), new MainThreadHandler());
        this.context = context;
        this.callback = reportView;
        this.values = new ContentValues();
        values.putAll(config.getInputValues());
        values.putAll(config.getExtraValues());
        tableName = config.getNextStep();
        this.config = config;
        // callback is set above because the builder creates item views through presenter.callback.
        this.dataSource = new EditUnitViewBuilder(this, this.context, config);
    }

    /**
     * 提交编辑内容
     */
    public void submit() {
        // The test reads the request's input values, not this.values, so a DCTYPE stored by the
        // single-option branch does not skip the lookup on a later call.
        if(StringUtils.isNotEmpty(config.getInputValues().getAsString("DCTYPE"))) {
            saveRecord();
        } else {
            List<ContentValues> list = dataSource.getOptionList();
            // A single option is taken automatically; an empty or longer list goes to the view for
            // the user to choose.
            if(list.size() == 1) {
                values.put("DCTYPE", list.get(0).getAsString("DCTYPE"));
                saveRecord();
            } else {
                callback.showList(list);
            }
        }
    }

    public void saveRecord() {
        ContentValues editValues = dataSource.getEditValues();
        ContentValues operate = dataSource.getKeyValues();
        if (this.config.getExtraValues() != null) {
            ContentValues extra = new ContentValues();
            // Keys go in first and existing extras second, so existing keys win: extras {ID=1}
            // with keys {ID=2, ROW=5} become {ID=1, ROW=5}.
            extra.putAll(operate);
            extra.putAll(config.getExtraValues());
            this.config.getExtraValues().putAll(extra);
        } else {
            this.config.setExtraValues(new ContentValues(operate));
        }

        long startTime = System.currentTimeMillis();
        List<OperateDisplay> fields = dataSource.getFields();
        Log.i("DcdxEditDialogThis", "the initEditUnitView time is : " + (System.currentTimeMillis() - startTime));

        // Dialog values plus each field's detail, keyed by the field title. A later field with the
        // same title overwrites an earlier one.
        ContentValues editCopy = new ContentValues();
        editCopy.putAll(this.values);
        for (OperateDisplay item : fields) {
            if (StringUtils.isNotEmpty(item.getDetail())) {
                editCopy.put(item.getTitle(), item.getDetail());
            }
        }

        // Checks the next step with a _SC suffix, using the DCTYPE from editCopy, which a field
        // titled DCTYPE may have replaced.
        DbConfig dbConfig = PAD_PZ_QX_Util.checkQxWithDefault(editCopy,
            config.getNextStep() + "_SC", editCopy.getAsString("DCTYPE"),
            false, "");

        ContentValues kv = DialogHelper.getInstance().parseTitleAndType(dbConfig);
        // A confirmation dialog leaves the editable state untouched; otherwise the check's enabled
        // flag sets it.
        if (kv != null) {
            DialogHelper.getInstance().showConfirmDialog((Activity) context, kv, null, editCopy);
        } else {
            if (dbConfig.getEnabled()) {
                callback.setEditable(true);
            } else {
                callback.setEditable(false);
            }
        }

        callback.showRecords(editValues, fields);
    }

    /**
     * 处理验证！
     */
    public void handleFlag() {
        // Any exception, such as a null flag map or a null title while flag is set, ends in the
        // generic configuration message.
        try {
            Map<String, String> flagMap = dataSource.getFlagMap();
            String flag = flagMap.get("flag");
            String title = flagMap.get("title");
            if (StringUtils.isNotEmpty(flag)) {
                // Either marker sends the flag map and the merged values to the view as rules,
                // with filter values winning on shared keys.
                if (title.startsWith("%#%") || title.startsWith("%@%")) {
                    ContentValues filter = dataSource.getFilterValues();
                    ContentValues cv = new ContentValues();
                    cv.putAll(values);
                    cv.putAll(filter);
                    callback.applyRules(flagMap, cv);
                } else {
                    callback.showMessage(flag);
                }
            } else {
                if (StringUtils.isNotEmpty(title)) {
                    // This local shadows the callback field only inside this block.
                    SubmitTask callback = new SubmitTask(this);
                    AlertDialog dialog = DialogStyler.showConfirm(context, "提示", title, callback);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    ContentValues filter = dataSource.getFilterValues();
                    ContentValues cv = new ContentValues();
                    cv.putAll(values);
                    cv.putAll(filter);
                    // Same steps as SubmitTask.execute, run at once when no title needs
                    // confirming; unlike saveRecord, the step name has no _SC suffix.
                    DbConfig dbConfig = PAD_PZ_QX_Util.checkQx(cv, config.getNextStep(),
                        cv.getAsString("DCTYPE"));
                    ContentValues kv = DialogHelper.getInstance().parseTitleAndType(dbConfig);
                    if (kv != null) {
                        DialogHelper.getInstance().showConfirmDialog((Activity) context,
                            kv, null, cv);
                    } else {
                        if (dbConfig.getEnabled()) {
                            callback.updateValues(values, filter);
                        } else {
                            callback.showMessage(dbConfig.getDirName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 获取验证结果异常
            e.printStackTrace();
            callback.showMessage("验证配置有误，请联系开发人员");
        }
    }
}
