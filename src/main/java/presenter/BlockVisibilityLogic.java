/*
 * Connects the shared question data logic to the presenter. Each enable or visibility hook it
 * overrides forwards straight to the presenter's view. Clearing a block's skip runs a
 * SkipActionLogic built around this object, which sends its results back through the same
 * presenter.
 */
package presenter;

import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.QuestionViewDataLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;

import java.util.HashMap;

class BlockVisibilityLogic extends QuestionViewDataLogic {
    /**
     * Package-visible so that SkipActionLogic can reach the presenter and the report data of the
     * same run.
     */
    final QuestionViewPresenter presenter;
    final ReportConnectMVPDataDTO mvpData;

    BlockVisibilityLogic(QuestionViewPresenter presenter, ReportConnectMVPDataDTO mvpData) {
        this.presenter = presenter;
        this.mvpData = mvpData;
    }

    @Override
    public void setViewEnable(QuestionViewMvpConnectDTO questionViewRelationDto) {
        presenter.getView().updateQuestionView(questionViewRelationDto);
    }

    @Override
    public void setViewVisible(ItemDTO itemDTO, String tableName, String zjh, int tag) {
        presenter.getView().updateItem(itemDTO, tableName, zjh, tag);
    }

    @Override
    public void setViewVisible(String tableName, String zjh, String leftItemName, int tag) {
        presenter.getView().updateItemByKey(tableName, zjh, leftItemName, tag);
    }

    @Override
    public void clearBlockDealSkip(SkipDTO skipDTO) {
        SkipActionLogic skipAction = new SkipActionLogic(this);
        // Passes the report's current write data and a fresh empty map, so no map entries carry
        // over between calls.
        skipAction.doSkip(skipDTO, mvpData.getReportWriteDataDTO(), new HashMap<>());
    }

    @Override
    public void refreshBlocks() {

    }
}
