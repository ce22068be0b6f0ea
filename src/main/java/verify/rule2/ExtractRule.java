/*
 * Verifies extract rules by placing the extracted value into ExpRule entries that locate the
 * target cells. A single cell uses the expression's y and x points. A row uses the expression's y
 * point and the cell found under the point key. A column yields either one entry matched by unit
 * name or one entry per column cell. Each entry also carries the expression's report id and gljg
 * text as error message. resolveName keeps the trimmed text after the first "=", and index 0 is
 * the only one reported as not replaceable.
 */
package verify.rule2;

import app.verify.cache.VerifyDataAccess;
import com.jalroria.branefen.common.model.CellDataDTO;
import fel.rule.VerifyConstants;
import branefen.verify.exec.BaseRuleVerifier;
import branefen.verify.exec.ReportFieldCodes;
import verify.rule.RuleGroup;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.ExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.RuleExecuteParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyErrorParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExtractRule extends BaseRuleVerifier
{

    /**
     * 构造函数
     */
    public ExtractRule()
    {
        this(new DefaultRule(), new RuleGroup());
    }

    /**
     * 构造函数
     * 
     * @param reportFieldCodes
     *            ReportFieldCodes
     * @param verifyDataAccess
     *            VerifyDataAccess
     */
    public ExtractRule(ReportFieldCodes reportFieldCodes, VerifyDataAccess verifyDataAccess)
    {
        super(reportFieldCodes, verifyDataAccess);
    }

    @Override
    public String getVerifyName()
    {
        return "摘抄规则";
    }

    @Override
    protected String resolveName(String name)
    {
        // For example, "X = Y" gives "Y"; without "=" the whole name is returned, trimmed.
        return name.substring(name.indexOf("=") + 1, name.length()).trim();
    }

    @Override
    public VerifyResultDTO createVerifyResult(VerifyErrorParamDTO verifyErrorParamDTO, RuleExecuteParamDTO ruleExecuteParamDTO)
    {
        int i, size;
        Object value = verifyErrorParamDTO.getVerifyResult();
        // A Boolean outcome has no cell value, so the entries receive an empty string.
        if (value instanceof Boolean)
        {
            value = "";
        }
        String key = verifyErrorParamDTO.getPointKey();
        // 取出计算表达式对象
        VerifyExpressionDTO verifyExpressionDTO = verifyErrorParamDTO.getCaculateOrExtraTargetVerifyExpressionDTO();
        ExpressionDTO exprDTO = verifyExpressionDTO.getExpressionDTO();
        VerifyResultDTO verifyResultDTO = new VerifyResultDTO();

        List<ExpRule> expRuleList = new ArrayList<ExpRule>();
        ExpRule expRule = new ExpRule();
        expRule.setReportId(exprDTO.getReportId());
        expRule.setErrorMessage(exprDTO.getGljg());
        if (VerifyConstants.celExprType.equals(exprDTO.getExpressionType()))
        {
            // 单点
            expRule.setValueExpression(exprDTO.getyPoint()); // 纵轴
            expRule.setExpression(exprDTO.getxPoint()); // 横轴
            expRule.setValue(value);
            expRuleList.add(expRule);
        }
        else if (VerifyConstants.rowExprType.equals(exprDTO.getExpressionType()))
        {
            // 行
            CellDataDTO cellDataDTO = verifyExpressionDTO.getValueMap().get(key);
            expRule.setValueExpression(exprDTO.getyPoint());
            expRule.setExpression(cellDataDTO.getFillColor());
            expRule.setValue(value);
            expRuleList.add(expRule);
        }
        else if (VerifyConstants.colExprType.equals(exprDTO.getExpressionType()))
        {
            // 列
            List<CellDataDTO> valueList = verifyExpressionDTO.getValueList();
            if (!StringUtils.isEmpty(key))
            {
                // The key part after the first "@" names the unit; for example, "Y@East" gives
                // "East". A key with no "@" throws ArrayIndexOutOfBoundsException.
                String name = key.split("@", -1)[1].trim();
                size = valueList.size();
                // An unnamed cell only sets a fallback prefix that later cells may replace. A cell
                // whose unit name equals the key's unit sets the final prefix and stops the
                // search.
                for (i = 0; i < size; i++)
                {
                    CellDataDTO cellDataDTO = valueList.get(i);
                    if (StringUtils.isEmpty(cellDataDTO.getUnitName()))
                    {
                        expRule.setValueExpression(cellDataDTO.getPrefix());
                    }
                    else if (name.equals(cellDataDTO.getUnitName()))
                    {
                        expRule.setValueExpression(cellDataDTO.getPrefix());
                        break;
                    }
                }
                expRule.setExpression(exprDTO.getxPoint()); // 横轴
                expRule.setValue(value);
                expRuleList.add(expRule);
            }
            else
            {
                // With an empty point key, one entry per column cell is produced, each using that
                // cell's prefix and the expression's x point.
                size = valueList.size();
                for (i = 0; i < size; i++)
                {
                    CellDataDTO cellDataDTO = valueList.get(i);
                    ExpRule cellRule = new ExpRule();
                    cellRule.setReportId(exprDTO.getReportId());
                    cellRule.setErrorMessage(exprDTO.getGljg());
                    cellRule.setValueExpression(cellDataDTO.getPrefix());
                    cellRule.setExpression(exprDTO.getxPoint()); // 横轴
                    cellRule.setValue(value);
                    expRuleList.add(cellRule);
                }
            }
        }
        verifyResultDTO.setResultList(expRuleList);
        return verifyResultDTO;
    }

    @Override
    protected boolean isReplaceable(int index)
    {
        return index != 0;
    }
}
