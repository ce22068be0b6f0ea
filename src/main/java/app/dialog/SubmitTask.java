/*
 * Confirm-button handler for the prompt opened by CellEditPresenter.handleFlag. On confirm it
 * merges the presenter's values with the filter values and runs the permission check for the next
 * step. It then shows a further confirmation, updates the values, or shows the check's directory
 * name as a message.
 */
package app.dialog;

import android.app.Activity;
import android.content.ContentValues;

import app.validation.DialogHelper;

import com.jalroria.android.commonlibrary.db.DbConfig;
import com.jalroria.android.commonlibrary.db.PAD_PZ_QX_Util;
import com.jalroria.android.commonlibrary.widget.DialogCallback;

class SubmitTask extends DialogCallback {
    final CellEditPresenter presenter;

    SubmitTask(CellEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        ContentValues filter = presenter.dataSource.getFilterValues();
        ContentValues cv = new ContentValues();
        cv.putAll(presenter.values);
        // Filter values are added last, so they win on shared keys.
        cv.putAll(filter);
        DbConfig dbConfig = PAD_PZ_QX_Util.checkQx(cv, presenter.config.getNextStep(),
            cv.getAsString("DCTYPE"));
        ContentValues kv = DialogHelper.getInstance().parseTitleAndType(dbConfig);
        if (kv != null) {
            DialogHelper.getInstance().showConfirmDialog((Activity) presenter.context,
                kv, null, cv);
        } else {
            if (dbConfig.getEnabled()) {
                presenter.callback.updateValues(presenter.values, filter);
            } else {
                presenter.callback.showMessage(dbConfig.getDirName());
            }
        }
    }

    @Override
    public void cancel() {
        // Declining reports an empty message to the view.
        presenter.callback.showMessage("");
    }
}
