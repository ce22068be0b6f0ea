/*
 * Starts an ID card scan when a scan button is clicked, or explains why it cannot. If shared
 * preferences flag the OCR plugin as present, it stores the button and the widgets for name, sex,
 * birth year, birth month, nation and the ID card in static fields of ReportStaticState. It then
 * asks the builder to start the scan, so those fields are filled before startIdCardScan is called.
 * Otherwise it shows a notice naming where the plugin package is looked for.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.ScanDataDTO;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportStaticState;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

/**
 * Description:  扫描控件元素配置事件点击事件.<br>触发后，开启插件扫描身份证操作
 */
class ScanButtonClickListener implements View.OnClickListener {
    final AbstractQuestionWidgetBuilder owner;
    final Button button;
    final ScanDataDTO scanData;
    final ExtWidgetInterface widget;

    ScanButtonClickListener(AbstractQuestionWidgetBuilder owner, Button button, ScanDataDTO scanDataDTO, ExtWidgetInterface extWidgetInterface) {
        this.owner = owner;
        this.button = button;
        this.scanData = scanDataDTO;
        this.widget = extWidgetInterface;
    }

    @Override
    public void onClick(View view) {
        AbstractReportActivityNew activityNew = null;
        // Clicks do nothing unless the context is an AbstractReportActivityNew and isRepeatClick
        // with a 300 ms window reports no repeat. activityNew is therefore non-null in the notice
        // branch below.
        if(this.owner.context instanceof AbstractReportActivityNew && !ClickUtils.isRepeatClick(view, 300L)) {
            activityNew = (AbstractReportActivityNew)this.owner.context;

            SharedPreferences sharedPreferences = ReportStaticState.getSharedPreferences(owner.context);
            // Missing preferences, or an absent or false OCR_PLUGIN_EXIST flag, both lead to the
            // notice branch.
            if(sharedPreferences != null && sharedPreferences.getBoolean("OCR_PLUGIN_EXIST", false)) {
                // Only ReportActivityNew shows the loading dialog; other report activities start
                // the scan without it.
                if(this.owner.context instanceof ReportActivityNew) {
                    ((ReportActivityNew)this.owner.context).showCustomLoadingDialog();
                }

                // All five target slots are cleared first, so targets stored by an earlier scan
                // button do not carry over to this click.
                ReportStaticState.countdownButton = this.button;
                ReportStaticState.nameWidget = null;
                ReportStaticState.sexWidget = null;
                ReportStaticState.birthYearWidget = null;
                ReportStaticState.birthMonthWidget = null;
                ReportStaticState.nationWidget = null;
                if(StringUtils.isNotBlank(this.scanData.getNameWlzd())){
                    // Each key combines the builder's tableName and recordId as they are at click
                    // time with the configured field name. A key with no entry in widgetsByKey
                    // leaves the slot null.
                    String key = CreateKeyUtil.createKey(
                            this.owner.tableName,
                            this.scanData.getNameWlzd(),
                            this.owner.recordId
                    );

                    // A slot whose field name is not set stays cleared.
                    ReportStaticState.nameWidget = this.owner.widgetsByKey.get(key);
                }

                if(StringUtils.isNotBlank(this.scanData.getSexWlzd())){
                    String key = CreateKeyUtil.createKey(
                            this.owner.tableName,
                            this.scanData.getSexWlzd(),
                            this.owner.recordId
                    );

                    ReportStaticState.sexWidget = this.owner.widgetsByKey.get(key);
                }

                if(StringUtils.isNotBlank(this.scanData.getYearWlzd())){
                    String key = CreateKeyUtil.createKey(
                            this.owner.tableName,
                            this.scanData.getYearWlzd(),
                            this.owner.recordId
                    );

                    ReportStaticState.birthYearWidget = this.owner.widgetsByKey.get(key);
                }

                if(StringUtils.isNotBlank(this.scanData.getMonthWlzd())){
                    String key = CreateKeyUtil.createKey(
                            this.owner.tableName,
                            this.scanData.getMonthWlzd(),
                            this.owner.recordId
                    );

                    ReportStaticState.birthMonthWidget = this.owner.widgetsByKey.get(key);
                }

                if(StringUtils.isNotBlank(this.scanData.getNationWlzd())){
                    String key = CreateKeyUtil.createKey(
                            this.owner.tableName,
                            this.scanData.getNationWlzd(),
                            this.owner.recordId
                    );

                    ReportStaticState.nationWidget = this.owner.widgetsByKey.get(key);
                }

                // The ID card widget is set on every scan, even when none of the other slots found
                // a widget.
                ReportStaticState.idCardWidget = this.widget;
                this.owner.startIdCardScan();
            }else {
                // A folder name stored under keyPrefsDirNamePush is built into the message as
                // ROOT_PATH/name/zd/; without it the message names only the package file.
                String prefsDirNamePath = sharedPreferences != null ? sharedPreferences.getString("keyPrefsDirNamePush", "") : "";
                StringBuilder msg = new StringBuilder("");
                if(StringUtils.isNotBlank(prefsDirNamePath)){
                    msg.append(ReportStaticState.ROOT_PATH).append(File.separator).append(prefsDirNamePath).append(File.separator).append("zd").append(File.separator);
                }

                String content = "扫描插件缺失，请确认" + msg.toString() + "ocr-release.apk是否存在，若不存在，需通过MDM获取扫描插件。获取成功后重新登录采集软件即可。";
                String positiveText = "确定";
                CustomDialog customDialog = CustomDialog.newInstance("提示", content, positiveText, new DismissDialogCallback(this));
                // A new dialog is created on every click, and isAdded is checked before it is
                // shown.
                if(!customDialog.isAdded()) {
                    customDialog.show(activityNew.getFragmentManager(), CustomDialog.class.getSimpleName());
                }
            }
        }
    }
}
