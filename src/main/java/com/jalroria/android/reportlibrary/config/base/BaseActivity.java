/*
 * Base activity for the report screens that ties a presenter to the activity and offers two
 * blocking loading overlays. onCreate asks the subclass for its presenter through createPresenter
 * and attaches the activity as its view. onDestroy detaches it again, so the presenter's weak
 * reference is cleared. Each overlay must be built by its init method before its show method is
 * called. Both overlays swallow the back, home and menu keys and show a toast instead, and neither
 * can be closed by touching outside it.
 */
package com.jalroria.android.reportlibrary.config.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import app.loading.LoadingDialog;
import app.loading.LoadingDialogBuilder;

import com.jalroria.android.commonlibrary.log.LogHelper;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ToastUtils;

import app.res2.StringIds;

/**
 *  基础报工Activity
 */
public abstract class BaseActivity<V extends BaseUpdateView, T extends BasePresenter<V>> extends AppCompatActivity {

    protected ProgressDialog progressDialog;

    /**
     * Assigned in onCreate from createPresenter and detached in onDestroy, so it is unset before
     * onCreate runs.
     */
    public T presenter;

    // 自定义加载浮层
    protected LoadingDialog customLoadingDialog;

    /**
     * 初始化Presenter
     * @return presenter
     */
    protected abstract T createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Unchecked cast: the concrete activity must itself implement V. Because of erasure, a
        // mismatch is not caught here but only where the presenter later uses the view.
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy drops the presenter's reference, so background work
        // that finishes later gets null from getView.
        if(presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Must run before either showProgressDialog overload, because both set the message on
     * progressDialog first.
     */
    public void initProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogHelper.logInfo("repInitProgressBar", "the keyCode is "+keyCode);
                // Returning true consumes back, home and menu presses, so the dialog stays up
                // while work runs and the user sees the report_progressing toast. Any other key
                // returns false and gets default handling.
                if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU) {
                    ToastUtils.showToast(BaseActivity.this, getString(StringIds.report_progressing), Toast.LENGTH_SHORT);
                    return true;
                }
                return false;
            }
        });
    }

    public void showProgressDialog(String message, int style) {
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(style);
        // isFinishing keeps show from being called on an activity that is closing, and isShowing
        // keeps the dialog from being shown twice. Styling is applied only when show was actually
        // called.
        if(!BaseActivity.this.isFinishing()&&progressDialog!=null && !progressDialog.isShowing()) {
            progressDialog.show();
            DialogStyler.styleProgressDialog(BaseActivity.this, progressDialog);
        }
    }


    /**
     * Same as the two-argument form, with the report_progressing text and a spinner style.
     */
    public void showProgressDialog() {
        progressDialog.setMessage(getString(StringIds.report_progressing));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if(!BaseActivity.this.isFinishing()&&progressDialog!=null && !progressDialog.isShowing()) {
            progressDialog.show();
            DialogStyler.styleProgressDialog(BaseActivity.this, progressDialog);
        }
    }

    public void dismissProgressDialog() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化Gif加载提示
     */
    public void initGIfLoadingDialog() {
        // Must run before showCustomLoadingDialog, which does nothing while customLoadingDialog is
        // null.
        customLoadingDialog = new LoadingDialogBuilder(this, this).build();
        customLoadingDialog.setCanceledOnTouchOutside(false);
        customLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogHelper.logInfo("repInitProgressBar", "the keyCode is "+keyCode);
                if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU) {
                    ToastUtils.showToast(BaseActivity.this, getString(StringIds.report_progressing), Toast.LENGTH_SHORT);
                    return true;
                }
                return false;
            }
        });
    }

    public void showCustomLoadingDialog() {
        if(!BaseActivity.this.isFinishing()&&customLoadingDialog!=null && !customLoadingDialog.isShowing()) {
            customLoadingDialog.show();
        }
    }

    public void dismissCustomLoadingDialog() {
        // No isShowing check is made here, so dismiss is called whenever the dialog exists.
        if(customLoadingDialog != null) {
            customLoadingDialog.dismiss();
        }
    }
}
