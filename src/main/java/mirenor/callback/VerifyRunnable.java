package mirenor.callback;

import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

/**
 * Runs doVerify on a background thread. Exceptions are only printed, and the listener is then
 * never called.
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
		}
	}
}
