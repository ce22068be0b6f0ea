/*
 * Checks the selection against two limits and turns the checked rows into two-dimension titles. It
 * runs off the UI thread and posts every outcome back with runOnUiThread; each posted runnable
 * first dismisses the progress dialog. When a limit is exceeded, it posts its own message and then
 * throws an exception carrying STOP_MESSAGE. The catch block matches that message and skips the
 * generic failure dialog, while any other exception shows "import failed".
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;
import com.jalroria.core.exception.ThtfException;

import java.util.LinkedHashMap;
import java.util.List;

class LoadCatalogRunnable implements Runnable{
    /** 超过限制时终止工作线程的异常信息，限制提示已在抛出前发出 */
    private static final String STOP_MESSAGE = "可忽略错误异常（终止工作线程";

    /**
     * Shared with the posted runnables, which read its activity and callback and dismiss it.
     */
    final AddCatalogScreenDataDialog dialog;

    LoadCatalogRunnable(AddCatalogScreenDataDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {

            /************************************************************\
             *             数量限制验证
             *             超过限制终止后续流程
            \************************************************************/

            /* 获取最大可添加数量 */
            int maxCatalogNum = dialog.block.getMaxCatalogNum();
            new TwoDimensionDataManagerLogic();

            int checkedCount = 0;
            for (LinkedHashMap map : dialog.scanResults) {
                // The flag goes through String.valueOf, so a missing key becomes "null" and counts
                // as unchecked. Only the text "true", in any letter case, counts as checked.
                if (Boolean.valueOf(String.valueOf(map.get(TWO_DIMENSION_ADD.isCheck_key)))) {
                    checkedCount+=1;
                }
            }

            /* 如果超过限制 提示用户 不处理数据 终止后续流程*/
            if (dialog.item.getRightTwoDimensionItemList().size() + checkedCount > maxCatalogNum){
                // Worked example: with 5 rows already in the item, 16 checked and a maximum of 20,
                // 5 + 16 = 21 > 20, so the message is posted and no rows are converted.
                dialog.getActivity().runOnUiThread(new ShowMaxExceededRunnable(this, maxCatalogNum));
                throw new ThtfException(STOP_MESSAGE);
            }

            /** 导入的数据必须在300以内 **/
            // This runs after the total check, so a selection breaking both limits shows only the
            // total message.
            if (checkedCount > 300){
                dialog.getActivity().runOnUiThread(new ShowTooLargeRunnable(this));
                throw new ThtfException(STOP_MESSAGE);
            }

            /* 将选中的数据加工为二维表数据 */
            List<TwoDimensionTitleDTO> mList = new TwoDimensionDataManagerLogic().getTwoDimensionValueWithDC(
                    dialog.scanResults, dialog.writeData, dialog.item, dialog.block,
                    dialog.catalogAddName);

            /* 刷新界面 */
            dialog.getActivity().runOnUiThread(new ShowLoadedDataRunnable(this, mList));
        }catch (Exception e){
            e.printStackTrace();
            /* 其他异常：关闭进度框并提示导入失败 */
            if (!STOP_MESSAGE.equals(e.getMessage())) {
                // Posted to the UI thread because Android views and dialogs may only be touched
                // there.
                dialog.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AbstractReportActivityNew) dialog.getActivity()).dismissProgressDialog();
                        DialogStyler.showMessage(dialog.getActivity(), "", "数据导入失败！");
                    }
                });
            }
        }
    }
}
