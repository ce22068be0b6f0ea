/*
 * Runs SkipProcessor.startSkip with a given DTO as a thread body, printing and absorbing any
 * ThtfException it throws.
 */
package app.skip;

import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.core.exception.ThtfException;

class SkipTask implements Runnable {//跳转解释计算 
	final SkipProcessor processor;
	final VerifyAndSkipCommonDTO dto;

	SkipTask(SkipProcessor processor, VerifyAndSkipCommonDTO dto) {
		this.processor = processor;
		this.dto = dto;
	}

	@Override
	public void run() {
		try {
			processor.startSkip(dto);
		} catch (ThtfException e) {
			e.printStackTrace();
		}
	}

}
