/*
 * Receives VerifyEngine results for one report during a BaseVerifier run. It records every result
 * list through the listener. Only in batch mode does it forward a pass or fail verdict, and only
 * for the report currently being processed.
 */
package verify;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

class ReportVerifyCallback extends VerifyCallback {
	final BaseVerifier outer;
	final VerifyResultListener listener;
	final String bh;
	final boolean b;
	final String dxxtm;

	ReportVerifyCallback(BaseVerifier outer, final VerifyResultListener listener,
			final String bh, final boolean b, final String dxxtm) {
		this.outer = outer;
		this.listener = listener;
		this.bh = bh;
		this.b = b;
		this.dxxtm = dxxtm;
	}

	@Override
	public void onDoVerifyResult(List<CwxxDTO> list, String text) {
		if(listener != null)
			listener.recordVerifyResultLog(bh, list);
		
		// Inquiry runs, where b is true, stop after logging.
		if (b) {
			return;
		}
		// Both the row's DCDXXTM and the verifier's bh must match the requested and current
		// report; other rows in the batch are logged but not forwarded.
		if (StringUtils.equals((CharSequence) outer.dxxtm, (CharSequence) dxxtm)
				&& StringUtils.equals((CharSequence) outer.bh, (CharSequence) outer.currentBh)){
			if(listener != null){
				// Only the two texts produced by VerifyEngine.computeResult are forwarded; any
				// other text, such as 审核失败, is dropped.
				if("未通过审核".equals(text)){
					listener.reportBatchVerifyWithCurrentReport(list, text, false);
				}else if("已通过审核".equals(text)){
					listener.reportBatchVerifyWithCurrentReport(list, text, true);
				}
			}
		}
	}

	@Override
	public void onDoVerifyListenerResult(String text, VerifyAndSkipCommonDTO dto) {
	}
}
