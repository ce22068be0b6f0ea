/*
 * Evaluates jump rules against cached skip cells instead of verify data read from storage.
 * loadVerifyData hands SkipDataLoader.cache to the execute parameters. For a Boolean outcome,
 * createVerifyResult records the rule under its id, the jump flag and the cell key as the line
 * number. buildPackageMap marks every report id as false.
 */
package verifycache;

import com.jalroria.branefen.verify.runtime.model.RuleDTO;
import com.jalroria.branefen.verify.runtime.model.RuleExecuteParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyErrorParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;

import app.skip.SkipDataLoader;
import app.verify.cache.VerifyDataAccess;
import verify.rule2.DefaultRule;
import verify.rule2.JumpRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JumpVerifyExecutor extends JumpRule {

    public JumpVerifyExecutor(VerifyDataAccess dataAccess) {
        super(new DefaultRule(), dataAccess);
    }

    @Override
    public void loadVerifyData(RuleExecuteParamDTO executeParam) {
        // Verify data is not read from storage. The cached skip cells are used instead.
        executeParam.setVerifyResultListMapMapMapMap(SkipDataLoader.cache);
    }

    @Override
    public VerifyResultDTO createVerifyResult(VerifyErrorParamDTO errorParam, RuleExecuteParamDTO executeParam) {
        Object result = errorParam.getVerifyResult();
        String lineNo = errorParam.getPointKey();
        RuleDTO ruleDTO = errorParam.getRuleDTO();
        VerifyResultDTO verifyResult = new VerifyResultDTO();// 校验结果
        // Results that are not Boolean return an empty result without a jump rule entry, flag or
        // line number.
        if (result instanceof Boolean) {
            String gzId = ruleDTO.getGzID();
            verifyResult.getJumpRuleMap().put(gzId, ruleDTO);
            // The instanceof check above ensures the result is non-null, so this unboxing cannot
            // throw.
            verifyResult.setJumpResultFlag((Boolean) result);
            verifyResult.setLineNo(lineNo);
        }
        return verifyResult;
    }

    @Override
    protected void buildPackageMap(RuleExecuteParamDTO executeParam) {
        List<String> schemaCodeList = executeParam.getReportIdList();
        Map<String, Boolean> flagMap = new HashMap<>();
        for (int i = 0; i < schemaCodeList.size(); i++) flagMap.put(schemaCodeList.get(i), false);
        executeParam.setPackageMap(flagMap);
    }
}
