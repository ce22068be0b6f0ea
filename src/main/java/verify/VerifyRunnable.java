package verify;

import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

class VerifyRunnable implements Runnable{
	
	final VerifyEngine engine;
	final VerifyAndSkipCommonDTO dto;
	final VerifyCallback callback;
	VerifyRunnable(final VerifyEngine engine, VerifyAndSkipCommonDTO dto, VerifyCallback callback){
		this.engine = engine;
		this.dto = dto;
		this.callback = callback;
	}
	@Override
	public void run() {
		// Exceptions are only printed, so the callback is never called when doVerify throws.
		try {
			engine.doVerify(dto, callback);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
