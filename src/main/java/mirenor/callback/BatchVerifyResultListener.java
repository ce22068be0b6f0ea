/*
 * Passes VerifyEngine's result for one report on to a BatchVerifyListener during a batch run.
 * MireNorCallback.verifyReport creates one of these for each row, giving it the row's report
 * number, the inquiry flag and the object code. The engine then calls onDoVerifyResult with the
 * sorted errors and the pass or fail message that updateStatus produced.
 */
package mirenor.callback;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * Logs every result through recordVerifyResultLog. It reports against the current report only when
 * inquiry is false, the callback is set, and its row is the owner's report in view.
 */
class BatchVerifyResultListener extends VerifyResultListener {

	/**
	 * The owner's objectCode and reportNo are read when the result arrives, not at construction,
	 * so they hold whatever verifyAll last set for the run.
	 */
	final MireNorCallback owner;
	final BatchVerifyListener callback;
	final String tableNo;
	final boolean inquiry;
	final String objectCode;

	BatchVerifyResultListener(MireNorCallback owner,
			BatchVerifyListener callback, String tableNo, boolean inquiry, String objectCode) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.tableNo = tableNo;
		this.inquiry = inquiry;
		this.objectCode = objectCode;
	}

	@Override
	public void onDoVerifyListenerResult(String cwId, VerifyAndSkipCommonDTO vasc) {
	}

	@Override
	public void onDoVerifyResult(List<CwxxDTO> errors, String message) {
		
		if (this.callback != null) this.callback.recordVerifyResultLog(tableNo, errors);
		
		boolean currentReportVerify = false;
		if (!inquiry && StringUtils.equals(this.owner.objectCode, objectCode)
				&& StringUtils.equals(this.owner.reportNo, this.tableNo) && this.callback != null) {
			// The message must equal one of the two strings updateStatus returns; any other
			// message sends nothing to reportBatchVerifyWithCurrentReport.
			if ("未通过审核".equals(message)) {
				// currentReportVerify is still false here, so a failing report is passed with
				// success false.
				this.callback.reportBatchVerifyWithCurrentReport(errors, message, currentReportVerify);
			} else if ("已通过审核".equals(message)) {
				this.callback.reportBatchVerifyWithCurrentReport(errors, message, true);
			}
		}
	}
}
