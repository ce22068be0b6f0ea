/*
 * Sends enable results of the shared question logic to the presenter's view for the list request
 * refreshViewsEnable.
 */
package presenter;

import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.QuestionViewDataLogic;

class ViewsEnableLogic extends QuestionViewDataLogic {
    final QuestionViewPresenter presenter;

    ViewsEnableLogic(QuestionViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setViewEnable(QuestionViewMvpConnectDTO questionViewRelationDto) {
        // Updates go to the same view, one DTO per call.
        presenter.getView().updateQuestionView(questionViewRelationDto);
    }
}
