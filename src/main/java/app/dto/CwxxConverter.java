/*
 * Copies a common-model CwxxDTO into the mobile collection CwxxDTO using static, stateless
 * methods. convertCwxx moves each scalar value with a getter/setter pair. It turns the source's
 * sections list into the target's errorLocations by passing each element through convertCwdw. Many
 * values land in numbered reserve slots. One slot, reserve25, is computed rather than copied.
 */
package app.dto;

import com.jalroria.branefen.common.model.CwdwDTO;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 对比对错误信息做转化
 * 
 */
public class CwxxConverter {

	public static CwxxDTO convertCwxx(
			com.jalroria.branefen.common.model.CwxxDTO source) {

		// The getter feeding each setter is usually not the one with the matching name (tableId
		// takes checkStatus, ruleId takes formula). When editing, keep this exact pairing rather
		// than going by names.
		CwxxDTO target = new CwxxDTO();
		target.setAttachment(source.getAttachmentBytes());
		target.setReserve18(source.getExtra4());
		target.setBbzwqc(source.getTypeCode());
		target.setReportPeriod(source.getCategory());
		target.setTableNo(source.getReportCode());
		target.setTableId(source.getCheckStatus());
		target.setReserve19(source.getExtra5());
		target.setReserve20(source.getExtra6());
		target.setCreator(source.getSubmitter());
		target.setCreateTime(source.getCreateTime());
		target.setReserve6(source.getLock());
		target.setReserve5(source.getLevel());
		target.setReserve4(source.getChannel());
		target.setReserve21(source.getSourceName());
		target.setReserve22(source.getSourceCode());
		target.setReserve23(source.getRemark());
		// The sections list must be non-null. An empty list gives an empty errorLocations.
		// Elements are converted in order, so errorLocations lines up index for index with
		// sections.
		List<CwdwDTO> sections = source.getSections();
		List<com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO> errorLocations = new ArrayList<com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO>();
		for (int i = 0, size = sections.size(); i < size; i++) {
			errorLocations.add(convertCwdw(sections.get(i)));
		}
		target.setErrorLocations(errorLocations);
		target.setErrorCategoryCode(source.getOrgCode());
		target.setErrorId(source.getPeriodType());
		target.setErrorLevelCode(source.getPeriod());
		target.setReserve26(source.getExtra7());
		target.setErrorDescription(source.getReportName());
		target.setOperateTime(source.getStartDate());
		target.setUnitSystemCode(source.getScope());
		target.setReserve3(source.getRenew());
		target.setManagingOrg(source.getCatalogName());
		target.setGljgjbdm(source.getTypeName());
		target.setRuleErrorInfo(source.getOrgType());
		target.setReserve27(source.getVersion());
		target.setRuleId(source.getFormula());
		target.setReserve12(source.getHint());
		target.setReserve13(source.getNote());
		target.setReserve14(source.getTag());
		target.setReserve15(source.getExtra1());
		target.setReserve16(source.getExtra2());
		target.setReserve17(source.getExtra3());
		target.setVerifyStatusCode(source.getCatalogCode());
		target.setReserve7(source.getOwnerCode());
		target.setReserve1(source.getUnitCode());
		target.setMandatoryCode(source.getAttachment());
		target.setReserve11(source.getOwnerDept());
		target.setReserve9(source.getCodeDesc());
		target.setReserve2(source.getCreditCode());
		target.setAuditorType(source.getRegionName());
		target.setReserve28(source.getUnitName());
		target.setReporter(source.getUnit());
		target.setModifier(source.getAuditor());
		target.setModifyTime(source.getUpdateTime());
		target.setProjectCode(source.getDeadline());
		target.setUserPhone(source.getOrgName());
		target.setUserName(source.getBureauCode());
		target.setReserve8(source.getOwnerName());
		target.setReserve10(source.getSequence());
		target.setReserve24(source.getDataType());
		// Drops the leading checkStatus.length() characters of formula. For example, formula
		// "AB123" with checkStatus "AB" gives "123". Both values must be non-null, and checkStatus
		// must be no longer than formula, or substring throws.
		target.setReserve25(source.getFormula().substring(
				source.getCheckStatus().length()));
		return target;
	}

	/**
	 * Builds a new target location from one source section. Same-named values are copied directly,
	 * main* values become row*, side* values become column*, and remark and sourceCode fill ext1
	 * and ext2.
	 */
	public static com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO convertCwdw(
			CwdwDTO source) {

		com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO target = new com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO();
		target.setRelativePeriodValue(source.getRelativeValue());
		target.setColumnCatalogId(source.getSideCatalogId());
		target.setColumnCatalogValue(source.getSideCatalogValue());
		target.setColumnIndicatorId(source.getSideIndicatorId());
		target.setExt1(source.getRemark());
		target.setExt2(source.getSourceCode());
		target.setErrorId(source.getErrorId());
		target.setErrorContent(source.getErrorContent());
		target.setReportId(source.getReportId());
		target.setTimePoint(source.getTimePoint());
		target.setX(source.getX());
		target.setY(source.getY());
		target.setRowCatalogId(source.getMainCatalogId());
		target.setRowCatalogValue(source.getMainCatalogValue());
		target.setRowIndicatorId(source.getMainIndicatorId());

		return target;
	}
}
