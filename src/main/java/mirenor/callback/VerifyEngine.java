/*
 * A singleton that verifies one report described by a VerifyAndSkipCommonDTO. It loads error
 * records through VerifyService and keeps the ones that apply. It then sorts them with
 * CwxxComparator, saves them, writes a pass or fail status row, applies the position THREE rules
 * and hands the list and message to a VerifyResultListener. start stores the database, the DTO and
 * the class loader in instance fields, then runs doVerify either on the caller's thread or on a
 * new one. saveResults and updateStatus read currentDto, database and dbDao from those fields, so
 * start must come before them.
 */
package mirenor.callback;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroria.branefen.common.model.CwdwDTO;
import com.jalroria.branefen.common.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.VerifyCacheManager;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.PickAndUpdateDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.ZdConfigDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.PDA_CJ_PZ;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.TbqkDatabaseWriter;
import com.jalroria.branefen.mobileservice.verifylibrary.integrate.VerifyService;
import com.jalroria.core.exception.ThtfException;
import app.dto.CwxxConverter;
import app.dto.ClassLoaderHolder;
import fel.rule.VerifyConstants;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class VerifyEngine {

	private VerifyEngine() {
	}

	/**
	 * Creates the single instance lazily, checking again inside the class lock so that concurrent
	 * first calls create only one.
	 */
	public static VerifyEngine getInstance() {
		if (instance == null)
			synchronized (VerifyEngine.class) {
				if (instance == null)
					instance = new VerifyEngine();
			}
		return instance;
	}

	public void start(ClassLoader classLoader, VerifyAndSkipCommonDTO subreportParam,
			VerifyResultListener verifyResultListener, boolean isSync, SQLiteDatabase database) throws ThtfException {

		this.database = database;
		dbDao = ZdConfigDao.getInstance(database);

		VerifyAndSkipCommonDTO dto = subreportParam;
		// sourcePath is the target code alone in skip-passed mode; otherwise it is the target code
		// followed by the source name.
		if (dto.isSkipPassed()) {
			sourcePath = dto.getTargetCode();
		} else if (!dto.isSkipPassed()) {
			sourcePath = dto.getTargetCode() + dto.getSourceName();
		}

		currentDto = dto;

		this.classLoader = classLoader;
		// When isSync is false, a VerifyRunnable thread starts and this method returns at once.
		// Exceptions then reach the listener as "审核失败" instead of the caller.
		if (isSync) {
			doVerify(dto, verifyResultListener);
		} else {
			(new Thread(new VerifyRunnable(this, dto, verifyResultListener))).start();
		}
	}

	final void doVerify(VerifyAndSkipCommonDTO dto, VerifyResultListener verifyResultListener) throws ThtfException {
		long querySpan = System.currentTimeMillis();
		// The verify cache is initialised from the dto's query path and name only when
		// ClassLoaderHolder holds no class loader.
		if (!ClassLoaderHolder.hasClassLoader()) {
			VerifyCacheManager.initCache(database, true, dto.getQueryPath(), dto.getQueryName());
		}

		VerifyService verifyService = VerifyService.getInstance(database);
		// 校验进行中的标志无人读取：VerifyConstants.verifyInProgress = true;

		List errors = verifyService.loadCwxx(dto);

		List result = new ArrayList();
		// Skip-passed mode keeps every loaded error and converts each one to the collection model
		// type.
		if (dto.isSkipPassed()) {
			CwxxDTO cwxx;
			com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO converted;
			for (Iterator iterator = errors.iterator(); iterator.hasNext();) {
				cwxx = (CwxxDTO) iterator.next();
				converted = CwxxConverter.convertCwxx(cwxx);
				Log.i("verifyimp + startVerify", "the cwid is " + converted.getErrorId());
				result.add(converted);
			}

		} else if (!dto.isSkipPassed()) {

			// Otherwise an error is added once for each distinct section error id whose section
			// has y mod 1000 equal to a rule in getRuleList() and a source code equal to
			// getSourceName(). For example, y "2015" gives rule "15".
			List cwIds = new ArrayList();
			Iterator iterator = errors.iterator();
			while (iterator.hasNext()) {
				CwxxDTO cwxx = (CwxxDTO) iterator.next();
				for (Iterator sectionIterator = cwxx.getSections().iterator(); sectionIterator.hasNext();) {
					CwdwDTO section = (CwdwDTO) sectionIterator.next();

					String tempCwId = section.getErrorId();
					String tempRuleId = String.valueOf(Integer.valueOf(section.getY()).intValue() % 1000);
					Iterator ruleIterator = dto.getRuleList().iterator();
					while (ruleIterator.hasNext()) {
						String rule = (String) ruleIterator.next();
						if (rule.equals(tempRuleId) && !cwIds.contains(tempCwId)
								&& section.getSourceCode().equals(dto.getSourceName())) {
							cwIds.add(tempCwId);
							result.add(CwxxConverter.convertCwxx(cwxx));
						}
					}

				}

			}

		}
		try {
			// A comparator exception is printed, and the run continues with the list in whatever
			// order the sort left it.
			Collections.sort(result, new CwxxComparator(this));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		saveResults(result);

		Log.i("verify", "the time is " + (System.currentTimeMillis() - querySpan));
		String message = updateStatus(result);
		PickAndUpdateDao.getInstance(database).applyPositionRules(PDA_CJ_PZ.POSITION.THREE.getValue(),
				dto);
		verifyResultListener.onDoVerifyResult(result, message);

	}

	public void saveResults(List errors) {
		// Does nothing for a null list or before start has set currentDto.
		if (errors != null && currentDto != null) {
			VerifyAndSkipDao verifyAndSkipDao = VerifyAndSkipDao.getInstance(database);
			verifyAndSkipDao.saveErrorInfo(errors, currentDto);
		}
	}

	/**
	 * Passes when every error has mandatory code "4", or has "2" or "3" and StringUtils.isNotBlank accepts
	 * its getReserve26(). For example, codes "4", "4", "1" give 2 out of 3, so the report fails.
	 * An empty or null list passes. "AllD" is set to "1" only when a non-empty list passes.
	 */
	private String updateStatus(List<com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO> errors) {

		// The WHERE clause is built from the column name configured under UPDATE_TBZT, applied to
		// currentDto.
		String updateColumnName = ZdConfigDao.getInstance(database).getValueByKey(updateColumnKey);
		String whereClause = PDA_CJ_PZ.buildWhereClause(updateColumnName, currentDto);

		ContentValues cv = new ContentValues();
		cv.put("AllD", "");
		if (errors != null && errors.size() > 0) {
			try {
				int yesCount = 0;
				int r = 0;
				for (int j = errors.size(); r < j; r++) {
					com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO tempCwxx = errors.get(r);
					String mandatoryCode = tempCwxx.getMandatoryCode();
					
					if (StringUtils.equals("4", tempCwxx.getMandatoryCode())) {
						++yesCount;
					} else if (StringUtils.equals("2", mandatoryCode) || StringUtils.equals("3", mandatoryCode)) {
						if (StringUtils.isNotBlank(tempCwxx.getReserve26())) {
							++yesCount;
						}
					}
				}

				if (yesCount == errors.size()) {
					// Column names and values come from configuration keys through dbDao, which
					// start sets. TBZT gets the pass or fail value, and SBZT gets SBZT_WSB in
					// every branch.
					cv.put(dbDao.getValueByKey("TBZT"), dbDao.getValueByKey("TBZT_BC_SHTG"));
					cv.put(dbDao.getValueByKey("SBZT"), dbDao.getValueByKey("SBZT_WSB"));
					cv.put("AllD", "1");
					TbqkDatabaseWriter.update(database, cv, whereClause, null);
					result = "已通过审核";
				} else {
					cv.put(dbDao.getValueByKey("TBZT"), dbDao.getValueByKey("TBZT_BC_SHBTG"));
					cv.put(dbDao.getValueByKey("SBZT"), dbDao.getValueByKey("SBZT_WSB"));
					TbqkDatabaseWriter.update(database, cv, whereClause, null);
					result = "未通过审核";
				}
			} catch (Exception exception) {
			}
		} else {
			cv.put(dbDao.getValueByKey("TBZT"), dbDao.getValueByKey("TBZT_BC_SHTG"));
			cv.put(dbDao.getValueByKey("SBZT"), dbDao.getValueByKey("SBZT_WSB"));
			TbqkDatabaseWriter.update(database, cv, whereClause, null);
			result = "已通过审核";
		}
		return result;
	}

	private VerifyAndSkipCommonDTO currentDto;
	private ZdConfigDao dbDao;
	/**
	 * Holds the message of the latest updateStatus call.
	 */
	private String result;
	private String sourcePath;
	private ClassLoader classLoader;
	private SQLiteDatabase database;
	private static VerifyEngine instance;
	private static String updateColumnKey = "UPDATE_TBZT";

}
