/*
 * Base for verification listeners, with empty default hooks so subclasses override only what they
 * handle. VerifyEngine.doVerify calls onDoVerifyResult after saving results.
 */
package verify;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.List;

public abstract class VerifyCallback {
	public void onDoVerifyResult(List<CwxxDTO> list, String text){
		 
	}
	public void onDoVerifyListenerResult(String text, VerifyAndSkipCommonDTO dto){
		
	}
}
