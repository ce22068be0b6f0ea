/*
 * A MireNorCallback whose fillCacheInfo reads the cache file path and the PTB and XMB
 * configuration values. It writes them, together with the report type and the owner id, into the
 * shared DTO before each report is verified.
 */
package mirenor.callback;

import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dao.ZdConfigDao;

public class CachedVerifyTask extends MireNorCallback {

    public CachedVerifyTask(String batchId, SQLiteDatabase database, String reportTypeCode, String ownerId) {
        super(batchId, database, reportTypeCode, ownerId);
    }

    @Override
    public void fillCacheInfo() {
        String sourcePath;
        String sbbzxx;
        String xmb;
        // dto is null until verifyAll or verifyInquiry has run, so an earlier call does nothing.
        if (dto != null) {
            sourcePath = ZdConfigDao.getZdValue("ZD_CACHE_FILEPATH", database);
            sbbzxx = ZdConfigDao.getInstance(database).getValueByKey("PTB");
            xmb = ZdConfigDao.getInstance(database).getValueByKey("XMB");
            dto.setQueryPath(dcType);
            dto.setQueryName(sourcePath);
            dto.updateSkipState(sourceType, sbbzxx, xmb);
            dto.setTargetTable(ownerId);
        }
    }
}
