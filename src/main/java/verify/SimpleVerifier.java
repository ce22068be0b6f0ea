/*
 * Concrete BaseVerifier whose prepareDto repeats the base steps. verifyOne reaches it through
 * dynamic dispatch, so changes must be made in both places to keep them aligned.
 */
package verify;

import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.ConfigDao;

public class SimpleVerifier extends BaseVerifier{
	
	public SimpleVerifier(String cacheKey, SQLiteDatabase db,
			String reportType, String userId) {
		super(cacheKey, db, reportType, userId);
	}
	
	@Override
	public void prepareDto(){
		if(dto != null){
			String zdCacheFilePath = ConfigDao.getConfig("ZD_CACHE_FILEPATH", db);
			String ptb = ConfigDao.getInstance(db).getValue("PTB");
			String xmb = ConfigDao.getInstance(db).getValue("XMB");
			
			dto.setReportType(reportType);
			dto.setZdCacheFilePath(zdCacheFilePath);
			dto.setTableTypes(dclylx, ptb, xmb);
			dto.setUserId(userId);
		}
	}
	
}
