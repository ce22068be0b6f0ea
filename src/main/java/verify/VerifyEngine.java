/*
 * Runs one verification through VerifyIntegrator, converts and filters its errors, sorts and saves
 * them, and updates the report's status columns. startVerify stores the database, config DAO, dto
 * and path in singleton fields. doVerify, saveResults and computeResult then read those fields, so
 * each call's state replaces the previous one. The result text, 已通过审核 or 未通过审核, goes to the
 * callback after the run is logged.
 */
package verify;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.branefen.common.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.DatabaseBackup;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.ConfigDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyLogDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.PDA_CJ_PZ;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.StatusUpdater;
import com.jalroria.branefen.mobileservice.verifylibrary.integrate.VerifyIntegrator;
import com.jalroria.core.exception.ThtfException;

import org.apache.commons.lang3.StringUtils;

import state.VerifyFlags;
import util.CwxxConverter;
import util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VerifyEngine {
	private static VerifyEngine sInstance = null;
	private String dbPath;
	private ClassLoader classLoader;
	private SQLiteDatabase db;
	private VerifyAndSkipCommonDTO dto;
	private static String updateField = "UPDATE_TBZT";
	private String resultText;
	private ConfigDao dao;
	
	private VerifyEngine(){
		
	}
	
	/**
	 * Created lazily under a lock on the class.
	 */
	public static VerifyEngine getInstance(){
		if(sInstance == null){
			synchronized(VerifyEngine.class){
				if(sInstance == null){
					sInstance = new VerifyEngine();
				}
			}
		}
		return sInstance;
	}
	
	public void startVerify(ClassLoader classLoader, VerifyAndSkipCommonDTO dto, VerifyCallback callback, boolean sync, SQLiteDatabase db) throws ThtfException {
		this.db = db;
		this.dao = ConfigDao.getInstance(db);
		// A whole-report run uses the dto's path as is; a single-group run appends the cpgid to
		// it.
		if(dto.isVerifyAll()){
			this.dbPath = dto.getDbPath();
		}else if(!dto.isVerifyAll()){
			this.dbPath = (dto.getDbPath() + dto.getCpgid());
		}
		this.dto = dto;
		this.classLoader = classLoader;
		// Synchronous runs throw to the caller, while asynchronous runs print the exception and
		// answer the callback with 审核失败.
		if(sync){
			doVerify(dto, callback);
		}else{
			new Thread(new VerifyRunnable(this, dto, callback)).start();;
		}
	}
	
	final void doVerify(VerifyAndSkipCommonDTO dto, VerifyCallback callback) throws ThtfException {
		long start = System.currentTimeMillis();
		// A local backup of the database is made only when no network is available.
		if(!NetworkUtils.isAvailable()){
			DatabaseBackup.backup(db, true, dto.getSourcePath(), dto.getTargetPath());
		}
		VerifyIntegrator integrator = VerifyIntegrator.getInstance(db);
		VerifyFlags.active = true;
		List<CwxxDTO> laoResult = integrator.verify(dto);
		List<com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO> result = new ArrayList<>();
		// A whole-report run keeps every error, converted to the mobile DTO type.
		if(dto.isVerifyAll()){
			for (com.jalroria.branefen.common.model.CwxxDTO laoDTO : laoResult) {
				com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO mobileDTO = CwxxConverter.convert(laoDTO);
				Log.i("verifyimp + startVerify", "the cwid is "
						+ mobileDTO.getCwid());
				result.add(mobileDTO);
			}
			
		}else if(!dto.isVerifyAll()){
			List<String> temp = new ArrayList<String>();
			for (com.jalroria.branefen.common.model.CwxxDTO laoDTO : laoResult) {
				List<com.jalroria.branefen.common.model.CwdwDTO> laoCwdwDtoList = laoDTO.getCwdwList();
				for (com.jalroria.branefen.common.model.CwdwDTO laoCwdwDTO : laoCwdwDtoList) {
					String cwid = laoCwdwDTO.getCwid();
					// The last three digits of the verify code are matched against the dto's ids;
					// for example, code "12345" gives key "345". A non-numeric code throws
					// NumberFormatException.
					String key = String.valueOf(Integer.valueOf(laoCwdwDTO.getVerifyCode()) % 1000);
					
					// An error is added once per cwid, and only when a position's key is in the
					// requested ids and its cpgid equals the dto's.
					for (String verifyId : dto.getVerifyIds()) {
						if(verifyId.equals(key)){
							if (!temp.contains(cwid)) {
								String cpgid = laoCwdwDTO.getCpgid();
								if(cpgid.equals(dto.getCpgid())){
									temp.add(cwid);
									result.add(CwxxConverter.convert(laoDTO));
								}
							}
						}
					}
				}
			}
		}
		try {
			// A failing comparator is printed and ignored, leaving the list in integrator order.
			Collections.sort(result, new VerifyResultComparator(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		saveResults(result);
		Log.i("verify", "the time is " + (System.currentTimeMillis() - start));
		
		// The status update and verdict use the field dto set by startVerify, not the parameter.
		resultText = computeResult(result);
		VerifyLogDao.getInstance(db).saveLog(PDA_CJ_PZ.POSITION.THREE.getCode(), dto);
		callback.onDoVerifyResult(result, resultText);
	}
	
	/**
	 * 保存审核结果至数据库
	 */
	public void saveResults(List<com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO> list){
		// Saving is skipped for a null list or before any startVerify has set dto.
		if(list != null && dto != null){
			VerifyAndSkipDao dao = VerifyAndSkipDao.getInstance(db);
			dao.saveResults(list, dto);
		}
	}
	
	/**
	 * Column names and status codes come from ConfigDao keys, and the WHERE clause comes from the
	 * UPDATE_TBZT setting and the dto.
	 */
	private String computeResult(List<com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO> list) {
	    String xtblb = ConfigDao.getInstance(db).getValue(updateField);
		String sql = PDA_CJ_PZ.buildWhere(xtblb, dto);
		ContentValues values = new ContentValues();
		values.put("AllD", "");
		if (list != null && list.size() > 0) {
			try {
				// Counts entries that do not block passing: type "4" always counts, and types "2"
				// and "3" count only with a non-blank remark. Example: "4", "2" with a remark and
				// "3" without gives 2 of 3, so the report fails.
				int failNum = 0;
				int size = list.size();
				for (int i = 0; i < size; i++) {
					com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO curDto = list.get(i);
					String verifyResult = curDto.getResultType();
					if(StringUtils.equals((CharSequence) "4", (CharSequence) curDto.getResultType())){
						failNum++;
					}
					else if(StringUtils.equals((CharSequence) "2", (CharSequence) verifyResult) || StringUtils.equals((CharSequence) "3", (CharSequence) verifyResult)){
						if(StringUtils.isNotBlank(curDto.getRemark())){
							failNum++;
						}
					}
				}
				// The report passes only when every entry counted; AllD is set to "1" only on this
				// path.
				if (failNum == list.size()) {
					values.put(dao.getValue("TBZT"), dao.getValue("TBZT_BC_SHTG"));
					values.put(dao.getValue("SBZT"), dao.getValue("SBZT_WSB"));
					values.put("AllD", "1");
					StatusUpdater.update(db, values, sql, null);

                    resultText = "已通过审核";

				} else {
					values.put(dao.getValue("TBZT"), dao.getValue("TBZT_BC_SHBTG"));
					values.put(dao.getValue("SBZT"), dao.getValue("SBZT_WSB"));
					StatusUpdater.update(db, values, sql, null);

                    resultText = "未通过审核";
				}
			} catch (Exception e) {
			}
		} else {
			// An empty or null result list passes. Any exception inside the try above is dropped,
			// and the field's earlier text is returned.
			values.put(dao.getValue("TBZT"), dao.getValue("TBZT_BC_SHTG"));
			values.put(dao.getValue("SBZT"), dao.getValue("SBZT_WSB"));
			StatusUpdater.update(db, values, sql, null);

            resultText = "已通过审核";
		}
		return resultText;
	}
}
