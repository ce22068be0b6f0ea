/*
 * Verifies the report rows of one organisation and report type, one after another, excluding rows
 * with TBZT '0' or ENABLE '0'. verifyAll and verifyInquiry each query TB_TBQK joined with
 * TB_PDA_DCDX_REPORT. For each row, prepareDto, setSourceAndTarget and verifyReport load the
 * shared VerifyAndSkipCommonDTO and hand it to the VerifyEngine singleton, which answers through a
 * BatchVerifyResultListener. The first row whose verification throws ends the loop and is reported
 * as a failure. Otherwise the BatchVerifyListener receives a completion message.
 */
package mirenor.callback;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.VerifyAndSkipDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.PickAndUpdateDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.ZdConfigDao;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.PDA_CJ_PZ;

import java.util.ArrayList;

/**
 * Holds the state of one batch run. objectCode and reportNo identify the report taken from
 * orgInfo, and tableNo tracks the row being verified. BatchVerifyResultListener reads these three
 * fields.
 */
public abstract class MireNorCallback {

	protected SQLiteDatabase database;

	protected String objectCode;

	protected String batchId;

	protected String dcType;

	protected String orgCode;

	protected String ownerId;

	protected String reportNo;

	protected String tableNo;

	protected VerifyAndSkipDao verifyDao;

	/**
	 * Reassigned from VerifyAndSkipCommonDTO.getInstance() at the start of each run; prepareDto,
	 * fillCacheInfo and the engine all change this one object.
	 */
	protected VerifyAndSkipCommonDTO dto;

	/**
	 * Set by prepareDto from the report's DCLYLX column and read by fillCacheInfo, so prepareDto
	 * has to run first for each row.
	 */
	protected String sourceType;

	protected static String VERIFY_FAIL_LABEL = "审核失败";

	protected static String VERIFY_END_LABEL = "审核结束";

	/**
	 * reportTypeCode is kept as the dcType field, which fillCacheInfo passes to setQueryPath. The
	 * run methods read their query type from orgInfo into a local variable instead.
	 */
	public MireNorCallback(String batchId, SQLiteDatabase database, String reportTypeCode, String ownerId) {
		this.batchId = batchId;
		this.database = database;
		this.dcType = reportTypeCode;
		this.verifyDao = VerifyAndSkipDao.getInstance(database);
		this.ownerId = ownerId;
	}

	/**
	 * Loads the report identity and batchId into dto and stores the report's DCLYLX source type
	 * for the next fillCacheInfo call. Both callers pass isSkipPassed true, so the engine takes
	 * its skip-passed branch.
	 */
	private VerifyAndSkipCommonDTO prepareDto(String reportNo, String reportId, String reportName, boolean isSkipPassed) {
		dto.setReportInfo(reportNo, reportId, reportName);
		dto.setSkipPassed(isSkipPassed);
		dto.setQueryTable(batchId);
		ContentValues reportSource = verifyDao.queryReportByBh(reportNo);
		sourceType = reportSource.getAsString("DCLYLX");
		return dto;
	}

	/**
	 * Batch-verifies the rows that match orgInfo's DCTYPE and ZZJGDM for the normal report view,
	 * with each result checked against the report currently in view.
	 */
	public void verifyAll(ClassLoader classLoader, ContentValues orgInfo, BatchVerifyListener batchVerifyListener) {

		dto = VerifyAndSkipCommonDTO.getInstance();

		ArrayList skipTables = new ArrayList();
		dto.setSkipList(skipTables);

		Cursor c = null;
		String sql = "SELECT * from TB_TBQK a LEFT JOIN TB_PDA_DCDX_REPORT b on a.BH = b.BH WHERE b.DCTYPE = ? AND a.ZZJGDM = ? and a.TBZT <> '0' and (ENABLE !='0' OR ENABLE ISNULL OR ENABLE = '')";
		// These values are read right after getInstance() and before the loop. They are written
		// back only when every row has been verified without throwing.
		String curOrgCode = dto.getTargetName();
		String curReportNo = dto.getTargetCode();
		String curReportName = dto.getSourceName();
		String curReportCellCoord = dto.getSourceCode();
		String curCellCoordName = dto.getQueryId();
		String curBizNo = dto.getReportCode();
		String curReportId = dto.getReportName();
		String curVerifyInfo = dto.getVerifyResult();
		String curVerifyReportName = dto.getSourceName();
		
		String dcType = orgInfo.getAsString("DCTYPE");
		// A blank organisation code becomes "" so that the query binds a string rather than null.
		orgCode = org.apache.commons.lang3.StringUtils.isBlank(orgInfo.getAsString("ZZJGDM")) ? ""
				: orgInfo.getAsString("ZZJGDM");

		// These two fields stay fixed for the run. BatchVerifyResultListener compares them with its own
		// row to decide whether that row is the report currently in view.
		objectCode = orgInfo.getAsString("DCDXXTM");
		reportNo = orgInfo.getAsString("BH");
		c = database.rawQuery(sql, new String[] { dcType, orgCode });

		if (c.getCount() > 0) {
			String failureMessage = "";
			String bgq = "";
			String dcdxxtm = "";
			while (c != null && c.moveToNext()) {
				// tableNo is the field, so during each engine call it names the row in progress.
				tableNo = c.getString(c.getColumnIndex("BH"));
				bgq = c.getString(c.getColumnIndex("BGQ"));
				dcdxxtm = c.getString(c.getColumnIndex("DCDXXTM"));
				ContentValues reportDetail = verifyDao.queryReportByBh(tableNo);
				String reportId = reportDetail.getAsString("REPORTID");
				String customReportName = tableNo + "基本情况说明";
				prepareDto(tableNo, reportId, customReportName, true);

				dto.setSourceAndTarget(bgq, "", dcdxxtm, orgCode);
				boolean verifyResult = verifyReport(tableNo, classLoader, false, dcdxxtm, batchVerifyListener);
				// A row whose rules fail still continues the loop. Only a thrown exception stops
				// the run here: it reports null errors, closes the cursor and returns.
				if (!verifyResult) {
					failureMessage = "表号为：" + tableNo + " reportid : " + reportId + " bgq : "
							+ bgq + " dcdxxtm : " + dcdxxtm;

					batchVerifyListener.reportBatchVerifyResult(null, failureMessage + "套表审核失败", false);

					if (c != null && !c.isClosed()) {
						c.close();
					}
					return;
				}
			}
			if (c != null && !c.isClosed()) {
				c.close();
			}
			// restore the DTO state read before the batch run
			dto.setSourceAndTarget(curReportCellCoord, curReportName, curReportNo, curOrgCode);
			dto.setReportInfo(curBizNo, curCellCoordName, curReportId);
			dto.setVerifyInfo(curVerifyInfo, curVerifyReportName);
			batchVerifyListener.reportBatchVerifyResult(new ArrayList<>(), "套表审核结束", true);
		} else {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			batchVerifyListener.noVerifyReport();
		}
	}

	/**
	 * Runs the same row loop for the inquiry view. A failure goes to inquiryViewBatchVerifyResult,
	 * and success resets dto instead of restoring it. Each listener is built with inquiry set to
	 * true, so reportBatchVerifyWithCurrentReport is never called. The objectCode and reportNo
	 * fields are left as they were.
	 */
	public void verifyInquiry(ClassLoader classLoader, ContentValues orgInfo, BatchVerifyListener batchVerifyListener) {

		dto = VerifyAndSkipCommonDTO.getInstance();

		ArrayList skipTables = new ArrayList();
		dto.setSkipList(skipTables);

		String dcType = orgInfo.getAsString("DCTYPE");
		orgCode = org.apache.commons.lang3.StringUtils.isBlank(orgInfo.getAsString("ZZJGDM")) ? ""
				: orgInfo.getAsString("ZZJGDM");

		Cursor c = null;
		String sql = "SELECT * from TB_TBQK a LEFT JOIN TB_PDA_DCDX_REPORT b on a.BH = b.BH WHERE b.DCTYPE = ? AND a.ZZJGDM = ? and a.TBZT <> '0' and (ENABLE !='0' OR ENABLE ISNULL OR ENABLE = '')";

		c = database.rawQuery(sql, new String[] { dcType, orgCode });
		while (c != null && c.moveToNext()) {
			// This local reportNo shadows the field, which keeps the value set by the last
			// verifyAll.
			String reportNo = c.getString(c.getColumnIndex("BH"));
			String bgq = c.getString(c.getColumnIndex("BGQ"));
			String dcdxxtm = c.getString(c.getColumnIndex("DCDXXTM"));
			ContentValues reportDetail = verifyDao.queryReportByBh(reportNo);
			String reportId = reportDetail.getAsString("REPORTID");
			String customReportName = reportNo + "基本情况说明";
			prepareDto(reportNo, reportId, customReportName, true);

			dto.setSourceAndTarget(bgq, "", dcdxxtm, orgCode);

			boolean verifyResult = verifyReport(reportNo, classLoader, true, dcdxxtm, batchVerifyListener);
			if (!verifyResult) {

				String log = "表号为：" + reportNo + " reportid : " + reportId + " bgq : "
						+ bgq + " dcdxxtm : " + dcdxxtm;

				batchVerifyListener.inquiryViewBatchVerifyResult("报表列表套表审核失败，" + log, false);

				if (c != null && !c.isClosed()) {
					c.close();
				}
				return;
			}
		}
		if (c != null && !c.isClosed()) {
			c.close();
		}

		batchVerifyListener.inquiryViewBatchVerifyResult("报表列表套表审核结束", true);

		dto.reset();
	}

	/**
	 * start runs synchronously, so verification has finished before this returns. False means
	 * only that an exception was thrown; whether the report passed arrives through the listener.
	 */
	private boolean verifyReport(String reportNo, ClassLoader classLoader, boolean isInquiry, String dcdxxtm, BatchVerifyListener batchVerifyListener) {
		// Runs after prepareDto, so the sourceType passed to updateSkipState belongs to this row.
		fillCacheInfo();

		boolean verifyResult = true;
		try {
			// A new listener is built for each row with that row's number, inquiry flag and object
			// code. Sync mode keeps the engine on the cursor loop's thread, so the loop waits for
			// each report.
			VerifyEngine.getInstance().start(classLoader, dto,
					new BatchVerifyResultListener(this, batchVerifyListener, reportNo, isInquiry, dcdxxtm), true, database);
			PickAndUpdateDao.getInstance(database).applyPositionRules(PDA_CJ_PZ.POSITION.THREE.getValue(), dto);
		} catch (Exception e) {
			e.printStackTrace();
			verifyResult = false;
		}
		return verifyResult;
	}

	/**
	 * Public so that a subclass such as CachedVerifyTask can replace it. It copies the cache path
	 * and the PTB and XMB values into dto, and does nothing while dto is null.
	 */
	public void fillCacheInfo() {
		String sourcePath;
		String sbbzxx;
		String textDataSource;
		if (dto != null) {
			sourcePath = ZdConfigDao.getZdValue("ZD_CACHE_FILEPATH", database);
			sbbzxx = ZdConfigDao.getInstance(database).getValueByKey("PTB");
			textDataSource = ZdConfigDao.getInstance(database).getValueByKey("XMB");
			dto.setQueryPath(dcType);
			dto.setQueryName(sourcePath);
			dto.updateSkipState(sourceType, sbbzxx, textDataSource);
			dto.setTargetTable(ownerId);
		}
	}
}
