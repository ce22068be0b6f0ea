/*
 * Receives progress and outcome events from a batch verification run. Every method is an empty
 * default, so a subclass overrides only the events it needs. MireNorCallback reports the end of a
 * batch, a failure or a lack of rows here, and BatchVerifyResultListener forwards each report's
 * result.
 */
package mirenor.callback;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

public abstract class BatchVerifyListener {

    public void UpdateAllVerify(boolean flag, int current, int total, String objectName) {

    }

    public void reportBatchVerifyResult(List<CwxxDTO> errors, String message, boolean success) {

    }

    public void reportBatchVerifyWithCurrentReport(List<CwxxDTO> errors, String message, boolean success) {

    }

    public void noVerifyReport() {

    }

    public void inquiryViewBatchVerifyResult(String log, boolean success) {

    }

    public void updateInquiryTypeBatchVerify(String dcType) {

    }

    public void updateChildInquiryVerify() {

    }

    public void recordVerifyResultLog(String reportNo, List<CwxxDTO> errors) {

    }
}
