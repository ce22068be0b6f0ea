package mirenor.callback;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.ArrayList;

/**
 * Runs doVerify on a background thread. When it throws, the exception is printed and the listener
 * gets an empty list with the message 审核失败.
 */
class VerifyRunnable implements Runnable {
	final VerifyEngine engine;
	final VerifyAndSkipCommonDTO dto;
	final VerifyResultListener listener;

	VerifyRunnable(VerifyEngine verifyEngine, VerifyAndSkipCommonDTO commonDto,
			VerifyResultListener resultListener) {
		engine = verifyEngine;
		dto = commonDto;
		listener = resultListener;
	}

	@Override
	public void run() {

		try {
			engine.doVerify(dto, listener);
		} catch (Exception exception) {
			exception.printStackTrace();
			listener.onDoVerifyResult(new ArrayList<CwxxDTO>(), "审核失败");
		}
	}
}
