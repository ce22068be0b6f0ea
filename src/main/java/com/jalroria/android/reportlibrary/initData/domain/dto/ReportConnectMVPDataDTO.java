/*
 * Holds the state of one survey-object report load as it passes between the init logic and the
 * views. It carries identifying strings (report period, bh, organisation code, report ID and
 * others), the tree nodes and error list built during the load, and two ReportWriteDataDTO
 * instances. Most members are plain accessors. setWriteType puts a configured value in place of
 * blank input. setCurrentDCDXReportType() takes the report type from a cache keyed by bh, so bh
 * must be set first. The GPS and radio getters never return null.
 */
package com.jalroria.android.reportlibrary.initData.domain.dto;

import android.content.ContentValues;

import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ReportConnectMVPDataDTO {
	private boolean preview;
	private String writeType;

	private List<ReportTreeNodeDTO> 
	reportTreeNodeDTOList;
	private List<CwxxDTO> cwxxDTOList;
	/**
	 * reportWriteDataDTO is the editable data. cacheReportWriteDataDTO receives the clone that
	 * ReportInitDCDXDataLogic makes right after loading from the database, before picked values
	 * are applied.
	 */
	private ReportWriteDataDTO reportWriteDataDTO,cacheReportWriteDataDTO;
	/**
	 * dcdx is the raw row of the current survey object, and ReportInitDCDXDataLogic reads its
	 * parameters from it. gpsValues and radioData may stay null, which their getters hide.
	 */
	private ContentValues dcdx,gpsValues,radioData;
	private String currentDCDXReportType;
	private String dcdxxtm;
	private String tjjg;
	private String tjjgjb;
	private String bgq;
	private String bh;
	private String zwqc;
	private String reportID;
	private String wlid;
	private String zzjgdm;
	private String currentItemSelectID;

	public String getBgq() {
		return bgq;
	}

	public void setBgq(String bgq) {
		this.bgq = bgq;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getTjjg() {
		return tjjg;
	}

	public void setTjjg(String tjjg) {
		this.tjjg = tjjg;
	}

	public String getTjjgjb() {
		return tjjgjb;
	}

	public void setTjjgjb(String tjjgjb) {
		this.tjjgjb = tjjgjb;
	}

	public String getDcdxxtm() {
		return dcdxxtm;
	}

	public void setDcdxxtm(String dcdxxtm) {
		this.dcdxxtm = dcdxxtm;
	}

	public String getWlid() {
		return wlid;
	}

	public void setWlid(String wlid) {
		this.wlid = wlid;
	}
	
	public String getZzjgdm() {
		return zzjgdm;
	}

	public void setZzjgdm(String zzjgdm) {
		this.zzjgdm = zzjgdm;
	}

	public String getWriteType() {
		return writeType;
	}

	public void setWriteType(String writeType) {
		// When StringUtils.isBlank(writeType) holds, the stored value becomes the TBZT_WLR config entry,
		// so a blank input is not kept as given.
		if(StringUtils.isBlank(writeType)){
			// Example: with writeType null or "  ", the stored value is whatever
			// verifyAndSkipConfigData returns for TBZT_WLR.
			writeType = ReportCacheData.verifyAndSkipConfigData.get("TBZT_WLR");
		}
		
		this.writeType = writeType;
	}


	/**
	 * Looks up the cached base parameters for the current bh and keeps their DCLYLX entry; bh must
	 * already be set because it is the lookup key.
	 */
	public void setCurrentDCDXReportType() {
		ContentValues reportBaseParamWithBH = ReportCacheData
				.reportBaseParamWithBH.get(bh);
		currentDCDXReportType = reportBaseParamWithBH.getAsString("DCLYLX");
	}

	public String getCurrentDCDXReportType() {
		return currentDCDXReportType;
	}

	public void setCurrentDCDXReportType(String dclylx) {
		this.currentDCDXReportType = dclylx;
	}

	public String getZwqc() {
		return zwqc;
	}

	public void setZwqc(String zwqc) {
		this.zwqc = zwqc;
	}

	public String getReportID() {
		return reportID;
	}

	public void setReportID(String reportID) {
		this.reportID = reportID;
	}

	public ContentValues getDcdx() {
		return dcdx;
	}

	public void setDcdx(ContentValues dcdx) {
		this.dcdx = dcdx;
	}

	public boolean isPreview() {
		return preview;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public ReportWriteDataDTO getReportWriteDataDTO() {
		return reportWriteDataDTO;
	}

	public void setReportWriteDataDTO(ReportWriteDataDTO reportWriteDataDTO) {
		this.reportWriteDataDTO = reportWriteDataDTO;
	}

	public List<ReportTreeNodeDTO> getReportTreeNodeDTOList() {
		return reportTreeNodeDTOList;
	}

	public void setReportTreeNodeDTOList(
			List<ReportTreeNodeDTO> reportTreeNodeDTOList) {
		this.reportTreeNodeDTOList = reportTreeNodeDTOList;
	}

	public List<CwxxDTO> getCwxxDTOList() {
		return cwxxDTOList;
	}

	public void setCwxxDTOList(List<CwxxDTO> cwxxDTOList) {
		this.cwxxDTOList = cwxxDTOList;
	}

	public ReportWriteDataDTO getCacheReportWriteDataDTO() {
		return cacheReportWriteDataDTO;
	}

	public void setCacheReportWriteDataDTO(
			ReportWriteDataDTO cacheReportWriteDataDTO) {
		this.cacheReportWriteDataDTO = cacheReportWriteDataDTO;
	}

	public String getCurrentItemSelectID() {
		return currentItemSelectID;
	}

	public void setCurrentItemSelectID(String currentItemSelectID) {
		this.currentItemSelectID = currentItemSelectID;
	}

	public ContentValues getGpsValues() {
		// A null gpsValues gives a fresh empty ContentValues on each call, and that object is not
		// stored, so values put into it are not kept; call setGpsValues to attach one.
		return gpsValues==null?new ContentValues():gpsValues;
	}

	public void setGpsValues(ContentValues gpsValues) {
		this.gpsValues = gpsValues;
	}

	public ContentValues getRadioData() {
		// Same null handling as getGpsValues: it returns an empty ContentValues that is not
		// stored.
		return radioData==null?new ContentValues():radioData;
	}

	public void setRadioData(ContentValues radioData) {
		this.radioData = radioData;
	}

	

}
