/*
 * Button handlers for the skip prompt shown by skipFinishDeal. execute applies every pending view
 * change left in pendingIterator, and rebuilds block visibility and pages for each entry of
 * allConnectDtos. cancel restores the changed widget's old value without applying anything. Both
 * end by clearing the three shared lists.
 */
package com.jalroria.android.reportplugin.config.base;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;

class SkipDealCallback extends DialogCallback {
    final BaseReportQuestionFragment fragment;
    final SkipDTO skipDto;

    SkipDealCallback(BaseReportQuestionFragment fragment, SkipDTO dto) {
        this.fragment = fragment;
        this.skipDto = dto;
    }

    @Override
    public void execute() {
        // loadingFlag stays true while changes are applied, so skipFinishDeal, if entered
        // meanwhile, does not clear the shared lists. It is reset only after this method clears
        // them.
        fragment.loadingFlag = true;
        // Unlike the direct path in skipFinishDeal, every pending DTO is applied here, including
        // any for the changed field itself.
        while (fragment.pendingIterator!= null && fragment. pendingIterator.hasNext()) {
            QuestionViewMvpConnectDTO pendingDto = fragment.pendingIterator.next();
            fragment.pendingIterator.remove();
            fragment.presenter.refreshViewEnable(pendingDto);
        }
        for (QuestionViewMvpConnectDTO pendingDto : fragment.allConnectDtos) {
            //变更控件可视性
            fragment.treeNodes = fragment.presenter.buildBlockVisibility(fragment.connectData, pendingDto);
            //刷新页数
            fragment.refreshPages();
        }

        fragment.   skipBlockingDtos.clear();
        fragment. pendingSkipDtos.clear();
        fragment. allConnectDtos.clear();
        fragment.    loadingFlag = false;

    }

    @Override
    public void cancel() {
        // skipOnChange is off while the old value is restored, so a skip pass that this triggers
        // neither prompts nor applies changes. It is set back on at the end.
        fragment. skipOnChange = false;
        if(skipDto.getExtWidgetInterface()!=null){
            skipDto.getExtWidgetInterface().setOldValue(skipDto.getOldValue(),false);
        }

        fragment. skipBlockingDtos.clear();
        fragment.  pendingSkipDtos.clear();
        fragment. allConnectDtos.clear();
        fragment. skipOnChange = true;
    }
}
