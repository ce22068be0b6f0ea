/*
 * Verifies calculation rules by turning each computed value into ExpRule entries that locate the
 * target cells, and by pruning the column-attribute map. createVerifyResult picks coordinates by
 * expression type. A single cell uses the expression's y and x points, and a row takes its x
 * coordinate from the cell found under the point key. A column yields either one entry matched by
 * unit name or one entry per column cell. resolveName keeps only the text after the first "=".
 * collectVerifyColumns removes attributes of the current period whose table names are not listed
 * for table groups lacking data.
 */
package verify.rule2;

import app.verify.cache.RuleCache;
import app.verify.cache.VerifyDataAccess;
import com.jalroria.branefen.common.model.CellDataDTO;
import com.jalroria.branefen.common.model.PhysicsTableDTO;
import fel.rule.VerifyConstants;
import branefen.verify.exec.BaseRuleVerifier;
import branefen.verify.exec.ReportFieldCodes;
import verify.rule.RuleGroup;
import com.jalroria.branefen.verify.runtime.model.ExpRule;
import com.jalroria.branefen.verify.runtime.model.ExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.RuleEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.RuleExecuteParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyEntryParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyErrorParamDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyExpressionDTO;
import com.jalroria.branefen.verify.runtime.model.VerifyResultDTO;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalculateRule extends BaseRuleVerifier {
	/**
	 * 构造函数
	 */
	public CalculateRule() {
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
	public CalculateRule(ReportFieldCodes reportFieldCodes, VerifyDataAccess verifyDataAccess) {
		super(reportFieldCodes, verifyDataAccess);
	}

	@Override
	public String getVerifyName() {
		return "计算规则";
	}

	@Override
	protected String resolveName(String name) {
		// For example, "A1 = B2 + C3" becomes "B2 + C3". A name without "=" is returned whole but
		// trimmed, because indexOf gives -1 and the substring starts at 0.
		return name.substring(name.indexOf("=") + 1, name.length()).trim();
	}

	@Override
	public VerifyResultDTO createVerifyResult(VerifyErrorParamDTO verifyErrorParamDTO, RuleExecuteParamDTO ruleExecuteParamDTO) {
		int i, size;
		Object value = verifyErrorParamDTO.getVerifyResult();
		// A Boolean result carries no value to write, so the entries get an empty string instead.
		if (value instanceof Boolean) {
			value = "";
		}
		String key = verifyErrorParamDTO.getPointKey();
		// 取出计算表达式对象
		VerifyExpressionDTO verifyExpressionDTO = verifyErrorParamDTO.getCaculateOrExtraTargetVerifyExpressionDTO();
		ExpressionDTO exprDTO = verifyExpressionDTO.getExpressionDTO();
		VerifyResultDTO verifyResultDTO = new VerifyResultDTO();
		
		List<ExpRule> expRuleList = new ArrayList<ExpRule>();
		// This single ExpRule is used by every branch except the column case without a point key,
		// which builds one per cell. An expression type matching none of the three constants
		// yields an empty result list.
		ExpRule expRule = new ExpRule();
		expRule.setReportId(exprDTO.getReportId());
		expRule.setErrorMessage(exprDTO.getGljg());
		if (VerifyConstants.celExprType.equals(exprDTO.getExpressionType())) {
			// 单点
			expRule.setValueExpression(exprDTO.getyPoint()); // 纵轴
			expRule.setExpression(exprDTO.getxPoint()); // 横轴
			expRule.setValue(value);
			expRuleList.add(expRule);
		} else if (VerifyConstants.rowExprType.equals(exprDTO.getExpressionType())) {
			// 行
			CellDataDTO cellDataDTO = verifyExpressionDTO.getValueMap().get(key);
			expRule.setValueExpression(exprDTO.getyPoint());
			// The key must be in the value map, or the value is null and this call throws.
			// The cell's fill colour becomes the horizontal coordinate.
			expRule.setExpression(cellDataDTO.getFillColor());
			expRule.setValue(value);
			expRuleList.add(expRule);
		} else if (VerifyConstants.colExprType.equals(exprDTO.getExpressionType())) {
			// 列
			List<CellDataDTO> valueList = verifyExpressionDTO.getValueList();
			if (!StringUtils.isEmpty(key)) {
				// The unit name is the text between the first and second "@" of the key; for
				// example, "Y@Unit A" gives "Unit A". A non-empty key without "@" throws
				// ArrayIndexOutOfBoundsException.
				String name = key.split("@", -1)[1].trim();
				size = valueList.size();
				// Cells without a unit name set a fallback prefix, with the last such cell
				// winning. The first cell whose unit name matches overrides it and ends the loop.
				// For example, units "", A, B with prefixes p0, pA, pB give pB for key Y@B and p0
				// for Y@C. With no match and no unnamed cell, the y coordinate stays unset.
				for (i = 0; i < size; i++) {
					CellDataDTO cellDataDTO = valueList.get(i);
					if (StringUtils.isEmpty(cellDataDTO.getUnitName())) {
						expRule.setValueExpression(cellDataDTO.getPrefix());
					} else if (name.equals(cellDataDTO.getUnitName())) {
						expRule.setValueExpression(cellDataDTO.getPrefix());
						break;
					}
				}
				expRule.setExpression(exprDTO.getxPoint()); // 横轴
				expRule.setValue(value);
				expRuleList.add(expRule);
			} else {
				// Without a point key, every column cell gets its own entry with that cell's
				// prefix as the y coordinate.
				size = valueList.size();
				for (i = 0; i < size; i++) {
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
	protected boolean isReplaceable(int index) {
		return index != 0;
	}

	@Override
	public void collectVerifyColumns(VerifyEntryParamDTO verifyEntryParamDTO, Map<String, List<String>> verifyColAttrMap, List<String> reportIdList, String reportId, String currentBgq) {
		int i, len;
		// Both flags start true. Each turns false as soon as any non-null entry has a null or
		// empty one- or two-dimensional map, and with no entries both stay true.
		boolean isOne = true, isTwo = true;
		List<RuleEntryParamDTO> ruleEntryParamList = verifyEntryParamDTO.getCorpoOrProReportDataList();
		if (ruleEntryParamList != null && !ruleEntryParamList.isEmpty()) {
			len = ruleEntryParamList.size();
			for (i = 0; i < len; i++) {
				RuleEntryParamDTO ruleEntryParamDTO = ruleEntryParamList.get(i);
				if (ruleEntryParamDTO == null) {
					continue;
				}
				Map<String, List<CellDataDTO>> cellDataOfOneMap = ruleEntryParamDTO.getOneDimension();
				if (cellDataOfOneMap == null || cellDataOfOneMap.isEmpty()) {
					isOne = false;
				}
				Map<String, List<List<CellDataDTO>>> cellDataOfTwoMap = ruleEntryParamDTO.getTwoDimension();
				if (cellDataOfTwoMap == null || cellDataOfTwoMap.isEmpty()) {
					isTwo = false;
				}
			}
		}
		// The cache map must hold a table list for reportId, since its size is read directly.
		List<PhysicsTableDTO> physicsTableList = RuleCache.getTableListMap(reportIdList).get(reportId);
		List<String> reportAttrIdList = new ArrayList<String>();
		len = physicsTableList.size();
		for (i = 0; i < len; i++) {
			PhysicsTableDTO physicsTableDTO = physicsTableList.get(i);
			String physicsTableId = physicsTableDTO.getTableId();
			// Table and Y-table names are kept only for table groups flagged as having no data.
			// When both flags are true the list stays empty, so every matching key of currentBgq is
			// removed below.
			if (!isOne && "1".equals(physicsTableId)) {
				reportAttrIdList.add(physicsTableDTO.getTableName());
				reportAttrIdList.add(physicsTableDTO.getYTableName());
			} else if (!isTwo && ("2".equals(physicsTableId) || "3".equals(physicsTableId))) {
				reportAttrIdList.add(physicsTableDTO.getTableName());
				reportAttrIdList.add(physicsTableDTO.getYTableName());
			}
		}
		
		String[] keyParts;
		// 表属性需要删除的key
		List<String> keysToRemove = new ArrayList<String>();
		
		// Removing from the map while iterating its key set can throw
		// ConcurrentModificationException, so keys are collected here and removed after the loop.
		for (String key : verifyColAttrMap.keySet()) {
			// The key needs at least six ":"-separated parts: 0 is the report id, 3 the table name,
			// 5 the period.
			keyParts = key.split(":");
			String refReportId = keyParts[0].trim();
			String tableName = keyParts[3].trim();
			String bgq = keyParts[5].trim();
			// 验证属性对应的报表id
			List<String> refReportIdList = verifyEntryParamDTO.getReReportIdList();
			if (!refReportIdList.contains(refReportId)) {
				continue;
			}
			// Keys of a listed report and the current period are removed unless their table name
			// is in reportAttrIdList. For example, with isOne false and table id 1 named T1,
			// currentBgq P1 and R1 listed, R1:a:b:T1:c:P1 stays and R1:a:b:T2:c:P1 goes.
			if (bgq.equals(currentBgq) && !reportAttrIdList.contains(tableName)) {
				// 删除该表属性
				keysToRemove.add(key);
			}
		}
		if (!keysToRemove.isEmpty()) {
			len = keysToRemove.size();
			for (i = 0; i < len; i++) {
				String key = keysToRemove.get(i);
				verifyColAttrMap.remove(key);
			}
		}
	}
}
