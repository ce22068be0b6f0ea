/*
 * Turns skip-rule outcomes into view updates. It packs the rule's arguments into a
 * QuestionViewMvpConnectDTO and sends it back through the BlockVisibilityLogic that created it.
 */
package presenter;

import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.logic.SkipLogic;

class SkipActionLogic extends SkipLogic {
    final BlockVisibilityLogic blockLogic;

    SkipActionLogic(BlockVisibilityLogic blockLogic) {
        this.blockLogic = blockLogic;
    }

    @Override
    public void skipWithBlockVisible(String blockId, String name, String groupId, boolean enableOrVisible) {
        QuestionViewMvpConnectDTO questionViewRelationDto = new QuestionViewMvpConnectDTO();
        // name goes into recordId and groupId into ruleId.
        questionViewRelationDto.setBlockId(blockId);
        questionViewRelationDto.setRecordId(name);
        questionViewRelationDto.setEnableOrVisible(enableOrVisible);
        questionViewRelationDto.setRuleId(groupId);
        // Recomputes block visibility with the same report data as the run that triggered the
        // skip.
        blockLogic.presenter.buildBlockVisibility(blockLogic.mvpData, questionViewRelationDto);
    }

    @Override
    public void skipWithViewEnable(String groupRuleId, String ruleId, String name, boolean enableOrVisible, boolean isBornSkip, String type) {
        QuestionViewMvpConnectDTO questionViewRelationDto = new QuestionViewMvpConnectDTO();
        questionViewRelationDto.setRecordId(name);
        // Here groupRuleId fills tableName, ruleId fills columnName and type fills ruleId, so the
        // DTO field names differ from the argument names.
        questionViewRelationDto.setTableName(groupRuleId);
        questionViewRelationDto.setColumnName(ruleId);
        questionViewRelationDto.setEnableOrVisible(enableOrVisible);
        questionViewRelationDto.setRuleId(type);
        questionViewRelationDto.setOpenBlock(isBornSkip);
        blockLogic.getViewEnable(questionViewRelationDto);
    }

}
