/*
 * Holds audio, location and ID-card values as strings, and initListData turns three comma-joined
 * audio strings into lists. The setters do not rebuild the lists, so callers must set radioStart,
 * radioSaveWlbm and radioSaveDctypeAndWlbm first and then call initListData; until then the lists
 * keep whatever they held before. Every field is public, so values can also be written without the
 * setters.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RadioAndLocationAndIdcardTestDto {
	//音频信息
	public String radioTime;
	/**
	 * Expected as comma-separated key:value pairs, the form initListData parses, for example
	 * a:10,b:20.
	 */
	public String radioStart;//音频需要传的时间点
	/**
	 * A comma-separated list; initListData keeps each piece as it is.
	 */
	public String radioSaveWlbm;//音频输入的wlbm;
	public String radioSaveAUDIOJUDGE;//音频是否提交
	public String radioSaveAUDIOCODE;//音频语音编码
	/**
	 * Uses the same comma-separated key:value form as radioStart.
	 */
	public String radioSaveDctypeAndWlbm;//音频的子对象、模型标识符
	/**
	 * Starts empty rather than null; each entry is a ContentValues holding a single key and value.
	 */
	public List<ContentValues> radioStartList = new ArrayList<ContentValues>();//用于存放radioStart信息
	public List<String> radioSaveWlbmList = new ArrayList<String>();//用于存放radioSaveWlbm信息
	public List<ContentValues> radioSaveDctypeAndWlbmList = new ArrayList<ContentValues>();//用于存放radioSaveDctypeAndWlbm信息
	//位置信息
	public String isHaveLocation;//定位结果
	public String locationSaveLONGITUDE;//位置定位经度
	public String locationSaveLATITUDE;//位置定位纬度

	//二代证信息
	public String IdcardTestWlbm;
	public String IdcardTestWlzd;
	public String IdcardTestSwWlbm;
	public String IdcardTestSwWlzd;
	public String IdcardTestBh;//设置的类型
	//二代证扫描信息
	public String IdcardTestSwBh;
	public String isHaveSwb;//扫描仪判断


	/**
	 * Rebuilds the three lists from radioStart, radioSaveWlbm and radioSaveDctypeAndWlbm. The
	 * lists are cleared first, so a second call gives the same contents rather than duplicates. A
	 * source string for which StringUtils.isNotBlank fails leaves its list empty.
	 */
	public void initListData(){
		radioStartList.clear();
		radioSaveWlbmList.clear();
		radioSaveDctypeAndWlbmList.clear();
		if(StringUtils.isNotBlank(radioStart)){
			//对数据重新加载入集合
			String[] split = radioStart.split(",");
			// For example, "a:10,b:20,c" yields two entries, {a=10} and {b=20}; c has no colon and
			// is dropped.
			for (String s : split) {
				String[] pair = s.split(":");
				// Pieces with no colon or more than one, such as "c" or "a:1:2", are skipped. "a:"
				// is skipped too, because String.split drops the trailing empty part, while ":5"
				// passes with an empty key.
				if(pair.length==2){
					String AUDIO = pair[0];
					String STARTTIME = pair[1];
					ContentValues contentValues = new ContentValues();
					// The value is stored as the text after the colon, not as a number, so "10"
					// stays a String.
					contentValues.put(AUDIO,STARTTIME);
					radioStartList.add(contentValues);
				}
			}
		}
		if(StringUtils.isNotBlank(radioSaveWlbm)){
			// Pieces are not trimmed: "x, y" gives "x" and " y". An inner empty piece, as in
			// "x,,y", is kept, while a trailing comma adds nothing.
			String[] split = radioSaveWlbm.split(",");
			for (String s : split) {
				radioSaveWlbmList.add(s);
			}
		}
		if(StringUtils.isNotBlank(radioSaveDctypeAndWlbm)){
			String[] split = radioSaveDctypeAndWlbm.split(",");
			for (String s : split) {
				String[] pair = s.split(":");
				// Same rule as above: only pieces with exactly one colon, after split drops
				// trailing empty parts, become entries.
				if(pair.length==2){
					String AUDIO = pair[0];
					String STARTTIME = pair[1];
					ContentValues contentValues = new ContentValues();
					contentValues.put(AUDIO,STARTTIME);
					radioSaveDctypeAndWlbmList.add(contentValues);
				}
			}
		}
	}

	public String getRadioTime() {
		return radioTime;
	}

	public void setRadioTime(String radioTime) {
		this.radioTime = radioTime;
	}

	public String getRadioStart() {
		return radioStart;
	}

	public void setRadioStart(String radioStart) {
		this.radioStart = radioStart;
	}

	public String getRadioSaveWlbm() {
		return radioSaveWlbm;
	}

	public void setRadioSaveWlbm(String radioSaveWlbm) {
		this.radioSaveWlbm = radioSaveWlbm;
	}

	public String getRadioSaveAUDIOJUDGE() {
		return radioSaveAUDIOJUDGE;
	}

	public void setRadioSaveAUDIOJUDGE(String radioSaveAUDIOJUDGE) {
		this.radioSaveAUDIOJUDGE = radioSaveAUDIOJUDGE;
	}

	public String getRadioSaveAUDIOCODE() {
		return radioSaveAUDIOCODE;
	}

	public void setRadioSaveAUDIOCODE(String radioSaveAUDIOCODE) {
		this.radioSaveAUDIOCODE = radioSaveAUDIOCODE;
	}

	public String getRadioSaveDctypeAndWlbm() {
		return radioSaveDctypeAndWlbm;
	}

	public void setRadioSaveDctypeAndWlbm(String radioSaveDctypeAndWlbm) {
		this.radioSaveDctypeAndWlbm = radioSaveDctypeAndWlbm;
	}

	/**
	 * Returns the held list itself, so callers see and can change its entries; it reflects the
	 * last initListData call or setter.
	 */
	public List<ContentValues> getRadioStartList() {
		return radioStartList;
	}

	/**
	 * Replaces the list reference, so a later initListData clears and fills this supplied list,
	 * not a copy.
	 */
	public void setRadioStartList(List<ContentValues> radioStartList) {
		this.radioStartList = radioStartList;
	}

	public List<String> getRadioSaveWlbmList() {
		return radioSaveWlbmList;
	}

	public void setRadioSaveWlbmList(List<String> radioSaveWlbmList) {
		this.radioSaveWlbmList = radioSaveWlbmList;
	}

	public List<ContentValues> getRadioSaveDctypeAndWlbmList() {
		return radioSaveDctypeAndWlbmList;
	}

	public void setRadioSaveDctypeAndWlbmList(List<ContentValues> radioSaveDctypeAndWlbmList) {
		this.radioSaveDctypeAndWlbmList = radioSaveDctypeAndWlbmList;
	}

	public String getIsHaveLocation() {
		return isHaveLocation;
	}

	public void setIsHaveLocation(String isHaveLocation) {
		this.isHaveLocation = isHaveLocation;
	}

	public String getLocationSaveLONGITUDE() {
		return locationSaveLONGITUDE;
	}

	public void setLocationSaveLONGITUDE(String locationSaveLONGITUDE) {
		this.locationSaveLONGITUDE = locationSaveLONGITUDE;
	}

	public String getLocationSaveLATITUDE() {
		return locationSaveLATITUDE;
	}

	public void setLocationSaveLATITUDE(String locationSaveLATITUDE) {
		this.locationSaveLATITUDE = locationSaveLATITUDE;
	}

	public String getIdcardTestWlbm() {
		return IdcardTestWlbm;
	}

	public void setIdcardTestWlbm(String idcardTestWlbm) {
		IdcardTestWlbm = idcardTestWlbm;
	}

	public String getIdcardTestWlzd() {
		return IdcardTestWlzd;
	}

	public void setIdcardTestWlzd(String idcardTestWlzd) {
		IdcardTestWlzd = idcardTestWlzd;
	}

	public String getIdcardTestSwWlbm() {
		return IdcardTestSwWlbm;
	}

	public void setIdcardTestSwWlbm(String idcardTestSwWlbm) {
		IdcardTestSwWlbm = idcardTestSwWlbm;
	}

	public String getIdcardTestSwWlzd() {
		return IdcardTestSwWlzd;
	}

	public void setIdcardTestSwWlzd(String idcardTestSwWlzd) {
		IdcardTestSwWlzd = idcardTestSwWlzd;
	}

	public String getIdcardTestBh() {
		return IdcardTestBh;
	}

	public void setIdcardTestBh(String idcardTestBh) {
		IdcardTestBh = idcardTestBh;
	}

	public String getIdcardTestSwBh() {
		return IdcardTestSwBh;
	}

	public void setIdcardTestSwBh(String idcardTestSwBh) {
		IdcardTestSwBh = idcardTestSwBh;
	}

	public String getIsHaveSwb() {
		return isHaveSwb;
	}

	public void setIsHaveSwb(String isHaveSwb) {
		this.isHaveSwb = isHaveSwb;
	}
}
