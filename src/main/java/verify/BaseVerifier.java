/*
 * Runs report verification over every active report that matches a report type and organisation
 * code. Both verifyBatch and verifyInquiry fill the shared VerifyAndSkipCommonDTO singleton row by
 * row. They call verifyOne, which runs VerifyEngine synchronously with a ReportVerifyCallback and
 * logs the run. The state is shared in a fixed order: dto must be fetched before fillDto, fillDto
 * sets dclylx before prepareDto reads it, and verifyBatch's bh, dxxtm and currentBh are read by
 * the callback to pick out the report on screen. verifyBatch stops at the first row whose run
 * throws.
 */
package verify;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.ConfigDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyLogDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.PDA_CJ_PZ;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public abstract class BaseVerifier {
	
	protected String cacheKey;
	protected SQLiteDatabase db;
	protected String reportType;
	protected String userId;
	
	protected static String endText = "审核结束";
	protected static String failText = "审核失败";
	
	protected VerifyAndSkipDao dao;
	protected VerifyAndSkipCommonDTO dto;
	
	/**
	 * Set from the report info by fillDto and passed to the dto's table types in prepareDto.
	 */
	protected String dclylx;
	
	protected String dxxtm;
	
	protected String orgCode;
	
	protected String bh;
	
	/**
	 * The row verifyBatch is processing; ReportVerifyCallback compares bh against it to forward
	 * only the current report's result.
	 */
	protected String currentBh;
	
	public BaseVerifier(String cacheKey, SQLiteDatabase db, String reportType, String userId){
		this.cacheKey = cacheKey;
		this.db = db;
		this.reportType = reportType;
		this.dao = VerifyAndSkipDao.getInstance(db);
		this.userId = userId;
	}
	
	/**
	 * Assumes dto has already been set by verifyBatch or verifyInquiry, and returns that same
	 * shared object rather than a new one.
	 */
	private VerifyAndSkipCommonDTO fillDto(String bh, String reportId, String basicInfoDescription, boolean b2){
		dto.setReportKeys(bh, reportId, basicInfoDescription);
		dto.setVerifyAll(b2);
		dto.setCacheKey(cacheKey);
		
		dclylx = dao.getReportInfo(bh).getAsString("DCLYLX");
		return dto;
	}
	
	public void verifyBatch(ClassLoader cls, ContentValues values, final VerifyResultListener listener){
		// A fresh result list per batch keeps earlier runs' errors out of this one.
		dto = VerifyAndSkipCommonDTO.getInstance();
		dto.setResultList(new ArrayList());
		
		// These values are read before the loop overwrites the dto, and are handed back to its
		// setters once every row succeeds.
		String skip = dto.getSkip();
		String elseSkip = dto.getDbPath();
		String message = dto.getMessage();
		String cibSaveErrXml = dto.getCibSaveErrXml();
		String showType = dto.getShowType();
		String showMeaning = dto.getShowMeaning();
		String haveCalc = dto.getMessage();
		String fromType = dto.getFromType();
		String origType = dto.getCpgid();
		
		boolean b = true;
		String t = values.getAsString("DCTYPE");
		orgCode = StringUtils.isBlank(values.getAsString("ZZJGDM")) ? "" : values.getAsString("ZZJGDM");
		dxxtm = values.getAsString("DCDXXTM");
		bh = values.getAsString("BH");
		
		// Selects reports of type t for this organisation whose TBZT is not '0' and whose ENABLE
		// is not '0'; a null or empty ENABLE also counts as enabled.
		String sql = "SELECT * from TB_TBQK a LEFT JOIN TB_PDA_DCDX_REPORT b on a.BH = b.BH WHERE b.DCTYPE = ?"
				+ " AND a.ZZJGDM = ? and a.TBZT <> '0' and (ENABLE !='0' OR ENABLE ISNULL OR ENABLE = '')";
		Cursor cursor = db.rawQuery(sql, new String[]{t, orgCode});
		
		try {
		if(cursor.getCount() > 0){
			while(cursor != null && cursor.moveToNext()){
				currentBh = cursor.getString(cursor.getColumnIndex("BH"));
				String bqg = cursor.getString(cursor.getColumnIndex("BGQ"));
				String dcdxxtm = cursor.getString(cursor.getColumnIndex("DCDXXTM"));
				ContentValues map = dao.getReportInfo(currentBh);
				String reportId = map.getAsString("REPORTID");
				
				// The local dto is the same shared instance as the field, because fillDto returns
				// the field.
				VerifyAndSkipCommonDTO dto = fillDto(currentBh, reportId, currentBh + "基本情况说明", true);
				dto.setReportParams(bqg, "", dcdxxtm, orgCode);
				// The false flag makes ReportVerifyCallback forward pass or fail for the matching
				// current report.
				boolean res = verifyOne(currentBh, cls, false, dcdxxtm, listener);
				
				//套表审核结束
				if (!res) {
					// verifyOne returns false only when the engine run threw, so this message
					// reports an aborted run rather than found errors.
					String text = "表号为：" + currentBh + " reportid : "
							+ reportId + " bgq : " + bqg + " dcdxxtm : "
							+ dcdxxtm + "套表" + failText;
					listener.reportBatchVerifyResult(null, text, false);
					b = false;
					break;
				}
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			// b stays true only when every row ran without throwing.
			if(b){
				dto.setReportParams(cibSaveErrXml, message, elseSkip, skip);
				dto.setReportKeys(showMeaning, showType, haveCalc);
				dto.setTypes(fromType, origType);
				
				listener.reportBatchVerifyResult(new ArrayList<>(), "套表审核" + endText, true);
			}
		}else{
			// Reached when no active report matches the type and organisation.
			listener.noVerifyReport();
		}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}
	
	

	/**
	 * Same selection and per-row flow as verifyBatch, but each row is verified in inquiry mode,
	 * with the flag true, so the callback only records logs. A per-row bh local is used, leaving
	 * the bh and currentBh fields untouched.
	 */
	public void verifyInquiry(ClassLoader cls, ContentValues values,
			final VerifyResultListener listener) {
		
			dto = VerifyAndSkipCommonDTO.getInstance();
			dto.setResultList(new ArrayList());
			
			orgCode = StringUtils.isBlank(values.getAsString("ZZJGDM")) ? "" : values.getAsString("ZZJGDM");
			String t = values.getAsString("DCTYPE");
			String sql = "SELECT * from TB_TBQK a LEFT JOIN TB_PDA_DCDX_REPORT b on a.BH = b.BH WHERE b.DCTYPE = ?"
					+ " AND a.ZZJGDM = ? and a.TBZT <> '0' and (ENABLE !='0' OR ENABLE ISNULL OR ENABLE = '')";
			Cursor cursor = db.rawQuery(sql, new String[]{t, orgCode});
	        
	        boolean res = true;
	        while (cursor != null && cursor.moveToNext()) {
	        	
				String bh = cursor.getString(cursor.getColumnIndex("BH"));
				String bqg = cursor.getString(cursor.getColumnIndex("BGQ"));
				String dcdxxtm = cursor.getString(cursor.getColumnIndex("DCDXXTM"));
				
				ContentValues map = dao.getReportInfo(bh);
				String reportId = map.getAsString("REPORTID");
				
				VerifyAndSkipCommonDTO dto = fillDto(bh, reportId, bh + "基本情况说明", true);
				dto.setReportParams(bqg, "", dcdxxtm, orgCode);
				boolean b = verifyOne(bh, cls, true, dcdxxtm, listener);
				//套表审核结束
				if (!b) {
					String text = "表号为：" + bh + " reportid : "
							+ reportId + " bgq : " + bqg + " dcdxxtm : "
							+ dcdxxtm;
					listener.inquiryViewBatchVerifyResult("报表列表套表审核失败，"+text, false);
					res = false;
					break;
				}
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (res) {
				listener.inquiryViewBatchVerifyResult("报表列表套表审核" + endText, true);
				// Resets the shared dto only after a complete successful pass.
				dto.reset();
			} 
	}

	/**
	 * The engine is called with sync true, so the callback has already run when startVerify
	 * returns. Any exception from the engine or the log save is printed and turned into a false
	 * result instead of being propagated.
	 */
	private boolean verifyOne(String bh, ClassLoader cls,
			boolean b, String dcdxxtm, final VerifyResultListener listener) {
		
		boolean res = true;
		
		prepareDto();
		
		try {
			VerifyEngine.getInstance().startVerify(cls, dto,
					new ReportVerifyCallback(this, listener, bh, b, dcdxxtm), true, db);
			VerifyLogDao.getInstance(db).saveLog(PDA_CJ_PZ.POSITION.THREE.getCode(), dto);
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		
		return res;
	}
	
	/**
	 * Copies the report type, user, dclylx and configured cache path and table types onto the dto;
	 * it does nothing when dto is null.
	 */
	public void prepareDto(){
		if(dto != null){
			String zdCacheFilePath = ConfigDao.getConfig("ZD_CACHE_FILEPATH", db);
			String ptb = ConfigDao.getInstance(db).getValue("PTB");
			String xmb = ConfigDao.getInstance(db).getValue("XMB");
			
			dto.setReportType(reportType);
			dto.setZdCacheFilePath(zdCacheFilePath);
			dto.setTableTypes(dclylx, ptb, xmb);
			dto.setUserId(userId);
		}
	}
	
}
