/*
 * Loads what a report screen needs for one survey object and hands the result back through the
 * success or failure hook of its base class. initCurrentDCDXData is the entry point. It stores the
 * given ReportConnectMVPDataDTO in a field that every later step reads, copies identifying values
 * out of its dcdx row and configures the VerifyAndSkipCommonDTO instance. It then rebuilds the
 * left tree, loads each report table's rows for DCDXXTM, BGQ and ZZJGDM into a ReportWriteDataDTO,
 * applies picked values and skip data, and loads earlier verification errors. The public steps
 * read that field, so they must not run before initCurrentDCDXData has set it.
 */
package com.jalroria.android.reportlibrary.initData.logic;

import android.content.ContentValues;

import com.jalroria.android.commonlibrary.db.LogDbWriter;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.leftBlockList.logic.LeftBlockLogic;
import com.jalroria.android.reportlibrary.pickData.logic.PickAndUpdateLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataKeyDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTableDTO;
import com.jalroria.android.reportlibrary.utils.TableNameUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.logic.SkipLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

public class ReportInitDCDXDataLogic extends AbstractReportInitDCDXWithUpdateUI{
	/**
	 * Snapshot of the write data, taken right after the database load; it is also handed to the
	 * DTO as its cache copy.
	 */
	private ReportWriteDataDTO cacheReportWriteDataFromDB;
	ReportConnectMVPDataDTO reportConnectMVPDataDTO;

	
	/**
	 * Copies identifiers from the dcdx row into the session DTO, using the DCDXXTM value as both
	 * dcdxxtm and wlid, and takes TJJG and TJJGJB from global config rather than from the row.
	 * setCurrentDCDXReportType() comes last because it looks up by the bh set above.
	 */
	public void initReportParams(ContentValues currentDCDXList) {
		String wlid = currentDCDXList.getAsString(ReportStaticKey.DCDXXTM);
		reportConnectMVPDataDTO.setBgq(currentDCDXList
				.getAsString(ReportStaticKey.BGQ));
		reportConnectMVPDataDTO.setBh(currentDCDXList
				.getAsString(ReportStaticKey.BH));
		reportConnectMVPDataDTO.setTjjg(ReportCacheData.BBZCConfigData.getAsString(ReportStaticKey.TJJG));
		reportConnectMVPDataDTO.setTjjgjb(ReportCacheData.BBZCConfigData.getAsString(ReportStaticKey.TJJGJB));
		reportConnectMVPDataDTO.setZzjgdm(currentDCDXList.getAsString(ReportStaticKey.ZZJGDM));
		reportConnectMVPDataDTO.setDcdxxtm(currentDCDXList.getAsString(ReportStaticKey.DCDXXTM));
		reportConnectMVPDataDTO.setZwqc(currentDCDXList.getAsString(ReportStaticKey.ZWQC));
		reportConnectMVPDataDTO.setReportID(currentDCDXList.getAsString(ReportStaticKey.REPORTID));
		reportConnectMVPDataDTO.setWriteType(currentDCDXList.getAsString(ReportStaticKey.TBZT));
		reportConnectMVPDataDTO.setWlid(wlid);
		reportConnectMVPDataDTO.setCurrentDCDXReportType();

		ReportCacheData.reportId = currentDCDXList.getAsString(ReportStaticKey.REPORTID);
		ReportCacheData.dctype = currentDCDXList.getAsString(ReportStaticKey.DC_TYPE);
	}
	
	public void initVerifyAndSkipCommonDTO(){
		VerifyAndSkipCommonDTO verifyAndSkipCommonDTO = VerifyAndSkipCommonDTO.getInstance();
		setVerifyAndSkipCommonParams(verifyAndSkipCommonDTO);
		verifyAndSkipCommonDTO.initMaps();
		verifyAndSkipCommonDTO.setQueryPath(Constants.DIR_PATH_VERIFY);
		
		// The page code comes straight from the raw row's TBZT, not from getWriteType, so the
		// blank fallback in setWriteType does not reach it.
		verifyAndSkipCommonDTO.setPageCode(reportConnectMVPDataDTO.getDcdx().getAsString("TBZT"));
	}
	

	
	/**
	 * Fills the VerifyAndSkipCommonDTO from the session DTO. It sets report info (bh, report ID,
	 * zwqc), and source and target (report period, an empty second value, dcdxxtm, organisation
	 * code). It also sets fixed paths, the rule key and rule code from the dcdx row, and the skip
	 * state from the current report type together with the PTB and XMB config values. initMaps
	 * runs only after all of these are set.
	 */
	public void setVerifyAndSkipCommonParams(
			VerifyAndSkipCommonDTO verifyAndSkipCommonDTO) {
		// 校验跳转
		VerifyAndSkipCommonDTO lLocalVerifyAndSkipCommonDTO = VerifyAndSkipCommonDTO
				.getInstance();
		String bh= reportConnectMVPDataDTO.getBh();
				
		String rbhid= reportConnectMVPDataDTO.getReportID();
		String idName= reportConnectMVPDataDTO.getZwqc();
		String dcdxxtm= reportConnectMVPDataDTO.getDcdxxtm();
		String zzjgdm= reportConnectMVPDataDTO.getZzjgdm();
		String reportTime= reportConnectMVPDataDTO.getBgq();
		String currentDCDXReportType = reportConnectMVPDataDTO.getCurrentDCDXReportType();
		verifyAndSkipCommonDTO.setReportType(reportConnectMVPDataDTO.getWlid());// 网络ID


		verifyAndSkipCommonDTO.setReportInfo(bh, rbhid, idName);
		verifyAndSkipCommonDTO.setSourceAndTarget(reportTime, "", dcdxxtm, zzjgdm);
		verifyAndSkipCommonDTO.setQueryPath(Constants.DIR_PATH_VERIFY);
		verifyAndSkipCommonDTO.setQueryName(Constants.DIR_PATH_ZD);
		verifyAndSkipCommonDTO.setTargetTable(Constants.DIR_PATH_DATABASE);
		lLocalVerifyAndSkipCommonDTO.setMainRuleKey(reportConnectMVPDataDTO.getDcdx().getAsString(ReportStaticKey.DCID));
		lLocalVerifyAndSkipCommonDTO.setRuleCode(reportConnectMVPDataDTO.getDcdx().getAsString(ReportStaticKey.DC_TYPE));

		verifyAndSkipCommonDTO.updateSkipState(currentDCDXReportType, ReportCacheData.verifyAndSkipConfigData.get("PTB"), ReportCacheData.verifyAndSkipConfigData.get("XMB"));
		
		verifyAndSkipCommonDTO.setSkipPassed(true);
		// 校验跳转
		lLocalVerifyAndSkipCommonDTO.initMaps();
		lLocalVerifyAndSkipCommonDTO.setQueryPath(Constants.DIR_PATH_VERIFY);
	}
	

	
	/**
	 * Runs the whole load in a fixed order, and each step reads what earlier steps stored. The
	 * field must be set before initReportParams, the parameters must exist before the verify DTO
	 * and the tree are built, and the write data must exist before pickData and initSkipData
	 * change it. Any exception ends in initDCDXDataFail with its message; this includes the
	 * RuntimeException rethrown by initSkipData and a null dcdx row. Success ends in
	 * initDCDXDataSuccessWithVerified with the filled DTO.
	 */
	public void initCurrentDCDXData(ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
		try{
			ContentValues lContentValues = reportConnectMVPDataDTO.getDcdx();
			Constants.logTag = "DCDXXTM : " + lContentValues.getAsString(ReportStaticKey.DCDXXTM) + " ZZJGDM : " + lContentValues.getAsString(ReportStaticKey.ZZJGDM) + " BGQ : " + lContentValues.getAsString(ReportStaticKey.BGQ) + " BH : " + lContentValues.getAsString(ReportStaticKey.BH) + "--";
			// The marker tag joins DCDXXTM with the current time in milliseconds, so each load run
			// gets its own log key.
			Constants.logHjMarkTag = lContentValues.getAsString(ReportStaticKey.DCDXXTM) + "_" + System.currentTimeMillis();
			LogDbWriter.logOperationResult(Constants.logHjMarkTag, "开始初始化报表数据",true, "", "" + Constants.logTag);
			this.reportConnectMVPDataDTO = reportConnectMVPDataDTO;
			initReportParams(reportConnectMVPDataDTO.getDcdx());
			initVerifyAndSkipCommonDTO();
			List<ReportTreeNodeDTO> leftTreeListData = getReportTreeNodeList(reportConnectMVPDataDTO);
			String reportTBZT = reportConnectMVPDataDTO.getWriteType();
			initReportWriteData();
			pickData();
			initSkipData();
			List<CwxxDTO> oldErrorInfoList = getVerifyDataAndShow();
			reportConnectMVPDataDTO.setReportTreeNodeDTOList(leftTreeListData);
			// May be null, because getVerifyDataAndShow returns null when its lookup throws.
			reportConnectMVPDataDTO.setCwxxDTOList(oldErrorInfoList);
			setBlockOpenFlagForMap();
			LogDbWriter.logOperationResult(Constants.logHjMarkTag, "初始化报表数据结束",true, "", "" + Constants.logTag);
			initDCDXDataSuccessWithVerified(reportConnectMVPDataDTO);
		} catch (Exception e) {
			e.printStackTrace();
			LogDbWriter.logOperationResult(Constants.logHjMarkTag, "初始化报表数据失败", false, "初始化报表数据失败", "" + Constants.logTag + e.getMessage());
			initDCDXDataFail(e.getMessage());
		}
	}
	
	
	/**
	 * Builds a ReportWriteDataDTO from the table names cached for the report ID and fills it from
	 * the database. It stores that DTO on the session DTO and stores a clone as the cache copy.
	 * Exceptions are printed and not rethrown, so initCurrentDCDXData carries on after a failure
	 * here.
	 */
	public void initReportWriteData() {
		try {
			
			List<String> currentTableNames = ReportCacheData.tableNameWithReport.get(reportConnectMVPDataDTO.getReportID());
			ReportWriteDataDTO lReportWriteDataDTO = new ReportWriteDataDTO(currentTableNames,reportConnectMVPDataDTO);
			lReportWriteDataDTO = loadReportWriteData(lReportWriteDataDTO);
			
			reportConnectMVPDataDTO.setReportWriteDataDTO(lReportWriteDataDTO);
			cacheReportWriteDataFromDB = lReportWriteDataDTO.clone();
			reportConnectMVPDataDTO.setCacheReportWriteDataDTO(cacheReportWriteDataFromDB);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private ReportWriteDataDTO loadReportWriteData(ReportWriteDataDTO lReportWriteDataDTO) {
		Map<String, List<LinkedHashMap>> tableData = getTableDataWithCurrentDCDXWithLinkHashMap(lReportWriteDataDTO);
		lReportWriteDataDTO = putTableDataToReportWriteDataDTO(lReportWriteDataDTO, tableData);
		return lReportWriteDataDTO;
		
	}
	
	/**
	 * For each record key, merges database rows into its map according to the table's cached type.
	 * A one-dimension table takes the single row only when exactly one non-empty row came back.
	 * Two-dimension types go through code matching. Keys of any other type are left as they are.
	 */
	private ReportWriteDataDTO putTableDataToReportWriteDataDTO(ReportWriteDataDTO lReportWriteDataDTO,
			Map<String, List<LinkedHashMap>> tableData) {
		
		Map<ReportWriteDataKeyDTO, LinkedHashMap> reportWriteDataRecords = lReportWriteDataDTO.getRecords();
		Set<ReportWriteDataKeyDTO> keys = reportWriteDataRecords.keySet();
		
		for(ReportWriteDataKeyDTO lReportWriteDataKeyDTO : keys){
			String tableName = lReportWriteDataKeyDTO.getTableName();
			String tableType = ReportCacheData.tableWithType.get(lReportWriteDataKeyDTO.getTableName());
			LinkedHashMap value = reportWriteDataRecords.get(lReportWriteDataKeyDTO);
			if(EnumManager.TABLE_STYLE.ONE_DIMENSION.val().equals(tableType)){
				List<LinkedHashMap> tableDataRecords = tableData.get(tableName);
				// The loader adds an empty map when a table has no rows, so an empty table arrives
				// here as one empty row and leaves the record unchanged.
				if(tableDataRecords.size() == 1 && tableDataRecords.get(0).size() > 0){
					value.putAll(tableDataRecords.get(0));
				}
			}else if(TwoDimensionTableDTO.tableWithTwoDimension(tableType)){
				setReportWriteDataWithTwoDimension(tableData,tableName, value);
			}
		}
		
		return lReportWriteDataDTO;
	}
		
	
	private void setReportWriteDataWithTwoDimension(
			Map<String, List<LinkedHashMap>> tableData, String tableName,
			LinkedHashMap value) {
		// String.valueOf turns a missing CODE into the text "null", never null, so a record
		// without CODE matches rows without CODE. Every matching row is merged in turn, and later
		// rows overwrite earlier ones for the same columns.
		String keyCode = String.valueOf(value.get("CODE"));
		keyCode = StringUtils.defaultString(keyCode,"");
		List<LinkedHashMap> tableDataRecords = tableData.get(tableName);
		for(LinkedHashMap tableDataRecord:tableDataRecords){
			String code = String.valueOf(tableDataRecord.get("CODE"));
			if(StringUtils.equals(code, keyCode)){
				value.putAll(tableDataRecord);
			}
		}
	}

	/**
	 * 从数据库中获取表数据
	 */
	private Map<String, List<ContentValues>> getTableDataWithCurrentDCDX(ReportWriteDataDTO lReportWriteDataDTO) {
		
		String DCDXXTM = reportConnectMVPDataDTO.getDcdxxtm();
		String BGQ= reportConnectMVPDataDTO.getBgq();
		String ZZJGDM= reportConnectMVPDataDTO.getZzjgdm();
		
		ReportDao lReportDao = new ReportDao();
		Map<String, List<ContentValues>> lContentValuesMap = new HashMap<String, List<ContentValues>>();
		for(String tableName : lReportWriteDataDTO.getTableNames()){
			String selection = "DCDXXTM = ? and BGQ = ? and ZZJGDM = ?";
			String[] selectionArgs = new String[] {DCDXXTM, BGQ, ZZJGDM};
			List<ContentValues> currentTabledata = lReportDao.getTableData(tableName, null, selection, selectionArgs);
			lContentValuesMap.put(tableName, currentTabledata);
		}
		
		return lContentValuesMap;
	}
	
	/**
	 * 从数据库中获取表数据
	 */
	private Map<String, List<LinkedHashMap>> getTableDataWithCurrentDCDXWithLinkHashMap(ReportWriteDataDTO lReportWriteDataDTO) {
		
		String DCDXXTM = reportConnectMVPDataDTO.getDcdxxtm();
		String BGQ= reportConnectMVPDataDTO.getBgq();
		String ZZJGDM= reportConnectMVPDataDTO.getZzjgdm();
		
		ReportDao lReportDao = new ReportDao();
		Map<String, List<LinkedHashMap>> lContentValuesMap = new HashMap<String, List<LinkedHashMap>>();
		for(String tableName : lReportWriteDataDTO.getTableNames()){
			String selection = "DCDXXTM = ? and BGQ = ? and ZZJGDM = ?";
			String[] selectionArgs = new String[] {DCDXXTM, BGQ, ZZJGDM};
			List<LinkedHashMap> currentTabledata = lReportDao.getTableDataWithLinkHashMap(tableName, null, selection, selectionArgs);
			// Makes sure each table has at least one row, so the get(0) below and later code see a
			// map even for an empty table.
			if(currentTabledata.size() == 0){//没有数据则给默认值new LinkedHashMap()
				currentTabledata.add(new LinkedHashMap());
			}
			// A null B013 becomes an empty string, because String.valueOf(null) would give "null",
			// which isBlank does not treat as blank.
			Object B013 = currentTabledata.get(0).get("B013")==null?"":currentTabledata.get(0).get("B013");
			// B013 为空时按已有记录数生成新的 4 位 16 进制编码
			if(StringUtils.equals("C2019_000000_622_1",tableName) && StringUtils.isBlank(String.valueOf(B013))){
				// Counts the rows of that table with a non-empty B013 and adds one, so the new
				// code follows the existing ones. Only the first loaded row receives the value.
				int size = lReportDao.getCount("C2019_000000_622_1", "B013", "B013 NOTNULL AND B013 != ''", null);
				int int_temp = size+1;
				String numforzero = String.format(EnumManager.CODE_FORMAT.FOUR_CODE.val(), int_temp);
				String HEXString = algorismToHEXString(String.valueOf(numforzero),4);
				currentTabledata.get(0).put("B013", HEXString);
			}
			lContentValuesMap.put(tableName, currentTabledata);
		}
		
		return lContentValuesMap;
	}
	
	/** 
	 * 10 進轉 16 進位(補0) 
	 * @param algorismString 10进制字符串
	 * @param maxLength 转成16进制后的长度
	 * @return 字符串(16) 
	 */ 
	private String algorismToHEXString(String algorismString, int maxLength){ 
		// Parses the input as decimal and converts it to lowercase hex, then left-pads it with
		// zeros to maxLength and keeps the first maxLength characters. Example: "255" with 4 gives
		// "ff", then "00ff"; "70000" gives "11170", which is cut to "1117". A non-numeric input
		// makes Integer.valueOf throw NumberFormatException.
		String result = ""; 
		result = Integer.toHexString(Integer.valueOf(algorismString)); 
		String fillZeroForAll = "";
		for(int i =0;i<maxLength - result.length();i++){
			fillZeroForAll = "0" + fillZeroForAll;
		}
		result = fillZeroForAll + result;
		result = result.substring(0, maxLength);
		return result; 
	} 
	
	/**
	 * Runs the pick-and-update rules for the INIT_CURRENT_DCDX position. Each update callback
	 * writes the field value into the live write data by table, code and field. It needs
	 * initReportWriteData to have created that write data first.
	 */
	private void pickData() {
		new PickAndUpdateLogic(){
			@Override
			public void updateRePortData(String tableName, String code,
					String zdbm, String zdz, JSONArray jSONArray) {
				reportConnectMVPDataDTO.getReportWriteDataDTO().putValue(tableName, code, zdbm, zdz);
			}
		}.dealValuesWitPickPosition(EnumManager.PickAndUpdateDataPosition.INIT_CURRENT_DCDX.val());
		
	}
	
	public void initSkipData() {
		// Failures are wrapped in a RuntimeException so they reach the catch in
		// initCurrentDCDXData and end the load.
		try {
			SkipLogic skipLogic = new SkipLogic();
			skipLogic.putSkipDataForMap(reportConnectMVPDataDTO);			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

	}
	
	//获取异常子项及错误内容
	private List<CwxxDTO> getVerifyDataAndShow() {

		// The error table name is built from bh and the SSRW value of the report's cached base
		// parameters. Any failure is printed and yields null instead of a list.
		try {
			
			String reportId = reportConnectMVPDataDTO.getReportID();
			String bh= reportConnectMVPDataDTO.getBh();
			String srbs = ReportCacheData.reportBaseParamWithReportID.get(reportId).getAsString("SSRW");
			String cwsjbsb = TableNameUtil.getTableForCwsj(bh, srbs);
			
			VerifyLogic verifyLogic = new VerifyLogic();
			return verifyLogic.getOldErrorInfoList(cwsjbsb);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

	//设置从源表中获取的区块是否包含数据
	public void setBlockOpenFlagForMap() {
		String bh= reportConnectMVPDataDTO.getBh();
		String wlid= reportConnectMVPDataDTO.getWlid();
		String ZZJGDM= reportConnectMVPDataDTO.getZzjgdm();
		
		LeftBlockLogic leftBlockLogic = new LeftBlockLogic();
		leftBlockLogic.setBlockOpenData(bh, wlid, ZZJGDM);
	}
	
	/**
	 * Empties the cached node list for this report ID before rebuilding, so nodes from an earlier
	 * load are not reused; clear() keeps the same list object in the map.
	 */
	public List<ReportTreeNodeDTO> getReportTreeNodeList(ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
		String reportID = reportConnectMVPDataDTO.getReportID();
		List<ReportTreeNodeDTO> reportTreeNodeDataList = ReportCacheData.reportTreeNodeDataMap.get(reportID);
		if(reportTreeNodeDataList != null && reportTreeNodeDataList.size() > 0){
			ReportCacheData.reportTreeNodeDataMap.get(reportID).clear();
		}
		return getReportTreeNodeDTOList(reportConnectMVPDataDTO);
	}

	private List<ReportTreeNodeDTO> getReportTreeNodeDTOList(
			ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
		List<ReportTreeNodeDTO> reportTreeNodeDTOList = null;
		
		String reportId= reportConnectMVPDataDTO.getReportID();
		String dcdxxtm= reportConnectMVPDataDTO.getDcdxxtm();
		String bh= reportConnectMVPDataDTO.getBh();
		String wlid= reportConnectMVPDataDTO.getWlid();
		String TJJG= reportConnectMVPDataDTO.getTjjg();
		String TJJGJB= reportConnectMVPDataDTO.getTjjgjb();
		
		
		// The conditions start from every column of the dcdx row, then DCDXXTM, BH, WLID, TJJG and
		// TJJGJB are overwritten with the session values. This means the config-derived TJJG and
		// TJJGJB take precedence over any row values.
		ContentValues treeNodeConditions = new ContentValues();
		treeNodeConditions.putAll(reportConnectMVPDataDTO.getDcdx());
		treeNodeConditions.put(ReportStaticKey.DCDXXTM, dcdxxtm);
		treeNodeConditions.put(ReportStaticKey.BH, bh);
		treeNodeConditions.put(ReportStaticKey.WLID, wlid);
		treeNodeConditions.put(ReportStaticKey.TJJG, TJJG);
		treeNodeConditions.put(ReportStaticKey.TJJGJB, TJJGJB);
		
		ReportCacheData reportCacheData = new ReportCacheData();
		reportCacheData.setReportTreeNodeData(treeNodeConditions);
		
		reportTreeNodeDTOList = ReportCacheData.reportTreeNodeDataMap.get(reportId);
		return reportTreeNodeDTOList;
	}

	
}
