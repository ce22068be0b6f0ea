/*
 * Reacts to a report chosen in the action bar spinner. The selected TableValueDto supplies an id
 * from getTbdcdxxtm. When that id is not blank it is copied into xmid, and the entry is turned
 * into ContentValues that carry the activity's current CHANGE_REPORT value. The activity switches
 * report only if isReportChanged accepts those values. A blank id rejects the choice and moves the
 * spinner back to the current report.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

class ReportSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final AbstractReportActivityNew activity;
    
    ReportSpinnerSelectionListener(AbstractReportActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.spinnerAdapter.setSelect_position(position);
        String xmid = activity.tableValues.get(position).getTbdcdxxtm();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(xmid)) {
            activity.tableValues.get(position).setXmid(xmid);
            ContentValues contentValues = TableValueDto.toValues(
                    activity.tableValues.get(position), true);
            contentValues.put(ReportStaticKey.CHANGE_REPORT,
                    activity.reportValues.getAsString(ReportStaticKey.CHANGE_REPORT));
            if (activity.isReportChanged(contentValues)) {
                activity.presenter.saveHjLog("切换报表", "新区块表号：" + contentValues.getAsString("BH"));
                activity.switchReport(contentValues, null);
            }
        }else{
            // selectCurrentIndex runs first so that selectedIndex names the current report's
            // position before the spinner is reset to it.
            activity.selectCurrentIndex();
            activity.actionbarSpinner.setSelection(activity.selectedIndex);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
