/*
 * Receives an upload result, closes the loading dialog and shows a toast. A what of 1 means
 * success. Any other value carries a JSON response whose msg text is shown.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.jalroria.android.commonlibrary.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报处理器
 */
class UploadResultHandler extends Handler {

    final AbstractReportActivityNew activity;

    UploadResultHandler(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            activity.dismissCustomLoadingDialog();
            // Only the exact value 1 counts as success; every other code is read as a failure
            // response.
            if (1 == message.what) {
                ToastUtils.showToast(activity.hostContext, "上报成功!", Toast.LENGTH_SHORT);
            } else {
                // obj must be a JSONObject. A missing msg falls into the inner catch, while a null
                // or non-JSON obj throws into the outer catch; both show the network error toast.
                JSONObject response = (JSONObject) message.obj;
                try {
                    ToastUtils.showToast(activity.hostContext, "" + response.getString("msg"), Toast.LENGTH_SHORT);
                } catch (JSONException e) {
                    ToastUtils.showToast(activity.hostContext, "网络异常，请稍后重试！", Toast.LENGTH_SHORT);
                    Log.e(ReportStaticState.tag, "单条上报失败，服务器返回信息为 " + message, e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.hostContext, "网络异常，请稍后重试！", Toast.LENGTH_SHORT);
        }
    }
}
