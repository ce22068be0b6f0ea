/*
 * Declares the callbacks a report screen implements on top of BaseUpdateView. Through them, the
 * code driving the screen pushes messages, dialogs, errors, hints, notices and titles to it. It
 * also pushes report and table data, verification failures, selection lists, progress steps and
 * single-item edits. Every member is an abstract void method, so the interface fixes only names
 * and argument types, and how each value is shown is left to the implementing class.
 */
package app.dataview;

import android.content.ContentValues;

import com.jalroria.android.reportlibrary.config.base.BaseUpdateView;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

public interface ReportDataView extends BaseUpdateView {
    void showMessage(String msg);

    void showDialog(String msgStr);

    void showError(String error);

    void showReportData(ReportConnectMVPDataDTO data);


    void showUploadVerifyErrors(List<CwxxDTO> data);

    void updateValues(ContentValues cwxxMap, ContentValues newMap);

    void saveItemValue(int selectPosition, String key, String cwxxPz, boolean formulaFlag);

    void showProgressStep(int lastState);

    void showTableValues(List<TableValueDto> data);

    void addCwxxItem(String key, String matchType, String matchValue, CwxxDTO cwxxMap);

    void showCwxxSelection(List<CwxxDTO> cwxxs, boolean isReload);

    void refreshCwxxList(List<CwxxDTO> data, boolean fromPrompt);

    void showTableData(List<CwxxDTO> data, List<TableValueDto> tableData, String dcType);

    void setSelectedIndex(int index);

    void setItemText(int index, String charSequence);

    void reloadView();

    void showLoading();

    void showHint(String str);

    void showNotice(String notice);

    void showTitle(String title);

    void showPermissionMessage(String message);
}
