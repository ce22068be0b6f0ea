/*
 * Runs on the main thread after a successful batch verify. It submits step "2", requeries the rows
 * and the header, and shows a message chosen from the header's TBZT and the rows' ALLD flags.
 */
package app.operate;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

/**
 * 校验结果
 */
class VerifyResultTask implements Runnable {

    final OperatePresenter presenter;

    VerifyResultTask(OperatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The requeries below read currentValues after submitStatus, which on the no-manager path
        // has already replaced it with the operation's output.
        presenter.submitStatus(presenter.currentValues, "2");

        // 重新查询表
        List<TableValueDto> tableValues = presenter.dataSource.queryValues(presenter.currentValues);
        ContentValues header = presenter.dataSource.convertValues(presenter.currentValues);
        // 判断单表是否具有核实性错误
        boolean needModify = false;
        // needModify turns true if any row's ALLD is "1", so rows "0", "1", "0" give true.
        for (TableValueDto dto : tableValues) {
            needModify = "1".equals(dto.getAlld()) || needModify;
        }
        String content;
        // TBZT "2" selects the passed message, and the variant asking for a check before reporting
        // when any ALLD is "1". Any other TBZT gives the forced-check-failed message.
        if ("2".equals(header.getAsString("TBZT"))) {
            content = "审核已通过，请上报！";
            if (needModify) {
                content = "审核已通过，有核实性错误，请核实后上报！";
            }
        } else {
            content = "有强制审核未通过，请修改！";
        }
        DialogStyler.showMessageInActivity(presenter.context, presenter.activity, "提示", content);
    }

}
