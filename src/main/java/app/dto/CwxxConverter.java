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

	/**
	 * Each target setter takes the getter on the same line; pairs are matched by position, not by
	 * name, so keep each pair together when editing.
	 */
	public static CwxxDTO convertCwxx(
			com.jalroria.branefen.common.model.CwxxDTO duibicuowuxinxi) {

		CwxxDTO target = new CwxxDTO();
		target.setAttachment(duibicuowuxinxi.getAttachmentBytes());
		target.setReserve18(duibicuowuxinxi.getExtra4());
		target.setBbzwqc(duibicuowuxinxi.getTypeCode());
		target.setReportPeriod(duibicuowuxinxi.getCategory());
		target.setTableNo(duibicuowuxinxi.getReportCode());
		target.setTableId(duibicuowuxinxi.getCheckStatus());
		target.setReserve19(duibicuowuxinxi.getExtra5());
		target.setReserve20(duibicuowuxinxi.getExtra6());
		target.setCreator(duibicuowuxinxi.getSubmitter());
		target.setCreateTime(duibicuowuxinxi.getCreateTime());
		target.setReserve6(duibicuowuxinxi.getLock());
		target.setReserve5(duibicuowuxinxi.getLevel());
		target.setReserve4(duibicuowuxinxi.getChannel());
		target.setReserve21(duibicuowuxinxi.getSourceName());
		target.setReserve22(duibicuowuxinxi.getSourceCode());
		target.setReserve23(duibicuowuxinxi.getRemark());
		// A null section list throws here; an empty one gives an empty error-location list. Order
		// is kept.
		List<CwdwDTO> querysdwList = duibicuowuxinxi.getSections();
		List<com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO> tslistdwjg = new ArrayList<com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO>();
		for (int i = 0, size = querysdwList.size(); i < size; i++) {
			tslistdwjg.add(convertCwdw(querysdwList.get(i)));
		}
		target.setErrorLocations(tslistdwjg);
		target.setErrorCategoryCode(duibicuowuxinxi.getOrgCode());
		target.setErrorId(duibicuowuxinxi.getPeriodType());
		target.setErrorLevelCode(duibicuowuxinxi.getPeriod());
		target.setReserve26(duibicuowuxinxi.getExtra7());
		target.setErrorDescription(duibicuowuxinxi.getReportName());
		target.setOperateTime(duibicuowuxinxi.getStartDate());
		target.setUnitSystemCode(duibicuowuxinxi.getScope());
		target.setReserve3(duibicuowuxinxi.getRenew());
		target.setManagingOrg(duibicuowuxinxi.getCatalogName());
		target.setGljgjbdm(duibicuowuxinxi.getTypeName());
		target.setRuleErrorInfo(duibicuowuxinxi.getOrgType());
		target.setReserve27(duibicuowuxinxi.getVersion());
		target.setRuleId(duibicuowuxinxi.getFormula());
		target.setReserve12(duibicuowuxinxi.getHint());
		target.setReserve13(duibicuowuxinxi.getNote());
		target.setReserve14(duibicuowuxinxi.getTag());
		target.setReserve15(duibicuowuxinxi.getExtra1());
		target.setReserve16(duibicuowuxinxi.getExtra2());
		target.setReserve17(duibicuowuxinxi.getExtra3());
		target.setVerifyStatusCode(duibicuowuxinxi.getCatalogCode());
		target.setReserve7(duibicuowuxinxi.getOwnerCode());
		target.setReserve1(duibicuowuxinxi.getUnitCode());
		target.setMandatoryCode(duibicuowuxinxi.getAttachment());
		target.setReserve11(duibicuowuxinxi.getOwnerDept());
		target.setReserve9(duibicuowuxinxi.getCodeDesc());
		target.setReserve2(duibicuowuxinxi.getCreditCode());
		target.setAuditorType(duibicuowuxinxi.getRegionName());
		target.setReserve28(duibicuowuxinxi.getUnitName());
		target.setReporter(duibicuowuxinxi.getUnit());
		target.setModifier(duibicuowuxinxi.getAuditor());
		target.setModifyTime(duibicuowuxinxi.getUpdateTime());
		target.setProjectCode(duibicuowuxinxi.getDeadline());
		target.setUserPhone(duibicuowuxinxi.getOrgName());
		target.setUserName(duibicuowuxinxi.getBureauCode());
		target.setReserve8(duibicuowuxinxi.getOwnerName());
		target.setReserve10(duibicuowuxinxi.getSequence());
		target.setReserve24(duibicuowuxinxi.getDataType());
		// Drops the first checkStatus-length characters of the formula, e.g. formula "ABCDEF",
		// checkStatus "AB" gives "CDEF". Either value null, or checkStatus longer than formula,
		// throws.
		target.setReserve25(duibicuowuxinxi.getFormula().substring(
				duibicuowuxinxi.getCheckStatus().length()));
		return target;
	}

	/**
	 * Field-by-field copy of one error location; nothing is validated or defaulted.
	 */
	public static com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO convertCwdw(
			CwdwDTO querysdwTs) {

		com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO target = new com.jalroria.branefen.mobileservice.collection.domain.model.CwdwDTO();
		target.setRelativePeriodValue(querysdwTs.getRelativeValue());
		target.setColumnCatalogId(querysdwTs.getSideCatalogId());
		target.setColumnCatalogValue(querysdwTs.getSideCatalogValue());
		target.setColumnIndicatorId(querysdwTs.getSideIndicatorId());
		target.setExt1(querysdwTs.getRemark());
		target.setExt2(querysdwTs.getSourceCode());
		target.setErrorId(querysdwTs.getErrorId());
		target.setErrorContent(querysdwTs.getErrorContent());
		target.setReportId(querysdwTs.getReportId());
		target.setTimePoint(querysdwTs.getTimePoint());
		target.setX(querysdwTs.getX());
		target.setY(querysdwTs.getY());
		target.setRowCatalogId(querysdwTs.getMainCatalogId());
		target.setRowCatalogValue(querysdwTs.getMainCatalogValue());
		target.setRowIndicatorId(querysdwTs.getMainIndicatorId());

		return target;
	}
}
