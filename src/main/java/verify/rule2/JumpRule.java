/*
 * Verifies jump rules. A Boolean evaluation becomes a result that records the rule under its id,
 * the jump flag and the point key as line number, while any other result type gives an empty
 * VerifyResultDTO. Point keys are built as "Y@" plus the cell prefix, and keys are formatted from
 * rwid and bh alone.
 */
package verify.rule2;

import app.verify.cache.VerifyDataAccess;
import com.jalroria.branefen.common.model.CellDataDTO;
import branefen.verify.exec.BaseRuleVerifier;
import branefen.verify.exec.ReportFieldCodes;
import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verify.runtime.model.RuleExecuteParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyErrorParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyRuleDTO;

public class JumpRule extends BaseRuleVerifier {
	public JumpRule(ReportFieldCodes reportFieldCodes, VerifyDataAccess verifyDataAccess) {
		super(reportFieldCodes, verifyDataAccess);
	}

	@Override
	public String getVerifyName() {
		return "跳转规则";
	}

	@Override
	protected String resolveName(String name) {
		return new String(name);
	}

	@Override
	public VerifyResultDTO createVerifyResult(VerifyErrorParamDTO verifyErrorParamDTO, RuleExecuteParamDTO ruleExecuteParamDTO) {
		Object verifyResult = verifyErrorParamDTO.getVerifyResult();
		String key = verifyErrorParamDTO.getPointKey();
		RuleDTO ruleDTO = verifyErrorParamDTO.getRuleDTO();
		VerifyResultDTO verifyResultDTO = new VerifyResultDTO();
		// Only a Boolean outcome fills the result; other types return it with its defaults.
		if (verifyResult instanceof Boolean) {
			String ruleId = ruleDTO.getGzID();
			verifyResultDTO.getJumpRuleMap().put(ruleId, ruleDTO);
			verifyResultDTO.setJumpResultFlag((Boolean) verifyResult);
			verifyResultDTO.setLineNo(key);
		}
		return verifyResultDTO;
	}

	@Override
	public String formatKey(String reportId, String rwid, String bh) {
		// reportId is ignored. For example, rwid "3" and bh "5" give "3@5".
		return rwid + "@" + bh;
	}

	/**
	 * Besides the base expressions, the locked and target expression lists of the rule are
	 * converted for verification.
	 */
	@Override
	protected void buildRuleExpressions(RuleDTO ruleDTO, VerifyRuleDTO verifyRuleDTO) {
		super.buildRuleExpressions(ruleDTO, verifyRuleDTO);
		// 找到每条验证公式
		verifyRuleDTO.setLockVerifyExpressionDTOList(toVerifyExpressions(ruleDTO.getLockedExpressionList()));
		verifyRuleDTO.setTargetVerifyExpressionDTOList(toVerifyExpressions(ruleDTO.getTargetExpressionList()));
	}

	@Override
	protected String buildPointKey(CellDataDTO cellDataDTO) {
		// For example, a cell prefix 12 gives the point key Y@12.
		return "Y@" + cellDataDTO.getPrefix();
	}
}
