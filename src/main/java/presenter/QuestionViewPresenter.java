/*
 * Presenter for the question view that handles each request with a new logic object bound to
 * itself. Those objects call back through getView() to update the ItemUpdateView. No logic object
 * is kept between calls, so each request starts only from its own arguments.
 */
package presenter;

import app.question.ItemUpdateView;

import com.jalroria.android.reportlibrary.config.base.BasePresenter;
import com.jalroria.android.reportlibrary.config.thread.MainThreadInterface;
import com.jalroria.android.reportlibrary.config.thread.WorkThreadInterface;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;

import java.util.List;

public class QuestionViewPresenter extends BasePresenter<ItemUpdateView> {
    public QuestionViewPresenter(WorkThreadInterface workThreadInterface, MainThreadInterface mainThreadInterface) {
        super(workThreadInterface, mainThreadInterface);
    }

    // 更新vew是否可用
    public void refreshViewEnable(QuestionViewMvpConnectDTO questionViewRelationDto) {
        ViewEnableLogic viewEnableLogic = new ViewEnableLogic(this);
        viewEnableLogic.getViewEnable(questionViewRelationDto);
    }

    // 更新view是否可用:多个
    public void refreshViewsEnable(List<QuestionViewMvpConnectDTO> questionViewRelationDtos, QuestionViewMvpConnectDTO viewDTO) {
        // Works the same way as refreshViewEnable, but takes a list, with viewDTO passed alongside
        // it.
        ViewsEnableLogic viewEnableLogic = new ViewsEnableLogic(this);
        viewEnableLogic.getViewsEnable(questionViewRelationDtos, viewDTO);
    }

    // 根据跳转规则设置view是否可用/可见
    public List<ReportTreeNodeDTO> buildBlockVisibility(ReportConnectMVPDataDTO reportConnectMVPDataDTO, QuestionViewMvpConnectDTO questionViewRelationDto) {
        BlockVisibilityLogic blockVisibilityLogic = new BlockVisibilityLogic(this, reportConnectMVPDataDTO);
        // SkipActionLogic also calls this when a skip changes a block's visibility, and that
        // caller ignores the returned list.
        return blockVisibilityLogic.setBlockVisibleValue(reportConnectMVPDataDTO, questionViewRelationDto);
    }

}
