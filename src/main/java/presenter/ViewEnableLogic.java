/*
 * Sends the single-view enable result of the shared question logic to the presenter's view for
 * refreshViewEnable.
 */
package presenter;

import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.QuestionViewDataLogic;

class ViewEnableLogic extends QuestionViewDataLogic {
    final QuestionViewPresenter presenter;

    ViewEnableLogic(QuestionViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setViewEnable(QuestionViewMvpConnectDTO questionViewRelationDto) {
        // Each call updates whichever view the presenter holds at that moment.
        presenter.getView().updateQuestionView(questionViewRelationDto);
    }
}
