package verify;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.ArrayList;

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
		// When doVerify throws, the exception is printed and the callback gets an empty list with
		// the message 审核失败.
		try {
			engine.doVerify(dto, callback);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onDoVerifyResult(new ArrayList<CwxxDTO>(), "审核失败");
		} 
	}
}
