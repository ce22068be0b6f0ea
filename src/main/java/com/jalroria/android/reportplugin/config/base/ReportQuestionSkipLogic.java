/*
 * Routes skip-rule callbacks from SkipLogic into the question fragment, turning them into
 * QuestionViewMvpConnectDTOs. skipFinishDeal applies the shared rule state from
 * VerifyAndSkipCommonDTO and fills fragment.skipBlockingDtos. It then stores an iterator over that
 * list in pendingIterator and either shows a prompt, whose SkipDealCallback drains the iterator
 * later, or drains it at once. skipBlockingDtos, pendingSkipDtos and allConnectDtos are shared
 * with SkipDealCallback, and loadingFlag keeps this class from clearing them while that callback
 * runs.
 */
package com.jalroria.android.reportplugin.config.base;

import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.QuestionViewDataLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.logic.SkipLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;

import java.util.Map;
import java.util.Set;

class ReportQuestionSkipLogic extends SkipLogic {
    final BaseReportQuestionFragment fragment;

    ReportQuestionSkipLogic(BaseReportQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void skipWithOpenOtherBlock(String skipBlockId, String rule) {
        fragment.isBlockAllowed(skipBlockId, rule);
    }

    @Override
    public void skipWithBlockVisible(String blockId, String blockStatus, String ruleFlagState, boolean enableOrVisible) {
        QuestionViewMvpConnectDTO connectDTO = new QuestionViewMvpConnectDTO();

        connectDTO.setBlockId(blockId);
        // The DTO carries blockStatus in its record-id slot and ruleFlagState in its rule-id slot.
        connectDTO.setRecordId(blockStatus);
        connectDTO.setEnableOrVisible(enableOrVisible);
        connectDTO.setRuleId(ruleFlagState);

        fragment.recordRuleState(connectDTO);
    }

    @Override
    public void skipWithViewEnable(String tableName, String column, String recordId, boolean enableOrDisable, boolean firstOpenBlock, String ruleId) {
        QuestionViewMvpConnectDTO connectDTO = new QuestionViewMvpConnectDTO();
        connectDTO.setRecordId(recordId);
        connectDTO.setTableName(tableName);
        connectDTO.setColumnName(column);
        connectDTO.setEnableOrVisible(enableOrDisable);
        connectDTO.setRuleId(ruleId);
        connectDTO.setOpenBlock(firstOpenBlock);
        fragment.dispatchValueChange(connectDTO);
    }

    // 弹出跳转提示信息
    @Override
    public void skipFinishDeal(SkipDTO skipDto) {

        //根据跳转规则表中规则的flag对已确定的控件进行隐藏和开放

        //1、获取规则属性信息

        VerifyAndSkipCommonDTO commonDto = VerifyAndSkipCommonDTO.getInstance();

        // ruleFlagMap is keyed by a ruleSetMap key followed by the toString of that key's column
        // set, so both maps must hold the same set contents in the same iteration order.
        Map<String, Set<String>> ruleSetMap = commonDto.getRuleSetMap();
        Map<String, Boolean> ruleFlagMap = commonDto.getRuleFlagMap();

        //2、根据集合对条目进行隐藏操作
        Set<String> keySet = ruleSetMap.keySet();

        QuestionViewDataLogic viewDataLogic = new QuestionViewDataLogic();

        //3、根据规则集合设置可视性
        for (String key : keySet) {

            //键按分隔符拆分：[1]为表名，[2]为规则id
            String[] keySplit = key.split(VerifyAndSkipDao.separator);

            // A key with fewer than three parts throws ArrayIndexOutOfBoundsException, and part 0
            // is not used; split takes the separator as a regular expression.
            String tableName = keySplit[1];
            String ruleId = keySplit[2];

            Set<String> columnSet = ruleSetMap.get(key);
            // If the set prints as [a, b], the lookup key is key + "[a, b]"; a missing entry makes
            // the unboxing throw NullPointerException.
            boolean ruleFlag = ruleFlagMap.get(key + columnSet.toString());

            for (String column : columnSet) {
                // Every column of one rule gets the same flag and the record id of skipDto, and
                // each DTO goes through getViewsEnable with fragment.skipBlockingDtos.
                QuestionViewMvpConnectDTO connectDTO = new QuestionViewMvpConnectDTO();
                connectDTO.setRecordId(skipDto.getRecordId());
                connectDTO.setTableName(tableName);
                connectDTO.setColumnName(column);
                connectDTO.setEnableOrVisible(ruleFlag);
                connectDTO.setRuleId(ruleId);
                connectDTO.setOpenBlock(false);
                //管理控件可视性
                viewDataLogic.getViewsEnable(fragment.skipBlockingDtos, connectDTO);
            }
        }

        // The iterator is created after the loop so that it covers every DTO added above. It is
        // kept on the fragment so SkipDealCallback.execute can drain it after the prompt is
        // confirmed.
        fragment.pendingIterator = fragment.skipBlockingDtos.iterator();
        //是否提示
        StringBuffer skipPrompt = fragment.buildSkipPrompt(skipDto);
        // The prompt appears only when all four hold: the block is not opening for the first time,
        // the prompt text is not blank, skipOnChange is set and prompts are not disabled.
        // Otherwise, with skipOnChange set, changes apply at once; with it cleared nothing is
        // applied or cleared.
        if (!skipDto.isFirstOpenCurrentBlock() && !org.apache.commons.lang3.StringUtils.isBlank(skipPrompt.toString())
                && fragment.skipOnChange && !fragment.widgetManager.skipPromptDisabled) {
            //提示跳转
            fragment.showSkipPrompt(skipDto, skipPrompt);
        } else if (fragment.skipOnChange) {
            // 刷新需要变化的控件
            while (fragment.pendingIterator!=null && fragment.pendingIterator.hasNext()) {
                QuestionViewMvpConnectDTO pendingDto = fragment.pendingIterator.next();
                String tableName = skipDto.getTableName();
                String columnName = skipDto.getColumnName();
                // A DTO is applied and removed unless it names the changed field itself, which
                // stays in the list. For a change to T.A, the DTOs for T.B and U.A are applied and
                // the one for T.A is kept.
                if (org.apache.commons.lang3.StringUtils.equals(pendingDto.getTableName(), tableName)
                        && !org.apache.commons.lang3.StringUtils.equals(pendingDto.getColumnName(), columnName)) {
                    fragment.pendingIterator.remove();
                    fragment.presenter.refreshViewEnable(pendingDto);
                } else if (!org.apache.commons.lang3.StringUtils.equals(pendingDto.getTableName(), tableName)) {
                    fragment.pendingIterator.remove();
                    fragment.presenter.refreshViewEnable(pendingDto);
                }
            }
            // Each entry rebuilds block visibility and refreshes the pages, and each pass replaces
            // fragment.treeNodes with the newest tree.
            for (QuestionViewMvpConnectDTO pendingDto : fragment.allConnectDtos) {
                //变更控件可视性
                fragment.treeNodes = fragment.presenter.buildBlockVisibility(fragment.connectData, pendingDto);
                //刷新页数
                fragment.refreshPages();
            }
            // While SkipDealCallback.execute has loadingFlag set, the lists are left for that
            // callback to clear.
            if (!fragment.loadingFlag) {//不在跳转确认处理中时清空集合
                fragment.skipBlockingDtos.clear();
                fragment.pendingSkipDtos.clear();
                fragment.allConnectDtos.clear();
            }
        }
    }
}
