/*
 * Base for callbacks from VerifyEngine. Both methods do nothing by default, and doVerify delivers
 * its sorted errors and status message to onDoVerifyResult.
 */
package mirenor.callback;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.List;

public abstract class VerifyResultListener {

	public void onDoVerifyListenerResult(String cwId, VerifyAndSkipCommonDTO vasc) {

	}

	public void onDoVerifyResult(List<CwxxDTO> errors, String message) {

	}
}
