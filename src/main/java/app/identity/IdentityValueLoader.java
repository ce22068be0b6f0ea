/*
 * Returns the first database row for an identity key, passed in as phone. It finds the cached map
 * for the ADD_VALUE_FOR_IDENTITY type in ReportCacheData.twoDimensionScreenAddMap and takes the
 * QUERY_SQL of the first row configured for that key. That query is expanded with
 * PDA_CJ_PZ.getSqlString against the VerifyAndSkipCommonDTO singleton and run through AppDatabase.
 * Every path returns a non-null ContentValues, which is empty when the type, key, rows or query
 * result are missing.
 */
package app.identity;

import android.content.ContentValues;
import android.util.Log;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.List;
import java.util.Map;

/**
 * 按二维码附加配置中的查询语句读取身份信息对应的值
 */
public class IdentityValueLoader {
    /**
     * Holds the rows found for the last key that was present in the map; the value outlives the
     * call and is not cleared when a later key is absent.
     */
    private List<ContentValues> list;

    public ContentValues getIdentityValues(String phone) {
        ContentValues contentValuesOne = null;
        Map<String, List<ContentValues>> map = ReportCacheData.twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.ADD_VALUE_FOR_IDENTITY.getValue());
        if (null != map && map.containsKey(phone)) {
            list = map.get(phone);
            contentValuesOne = new ContentValues();
            // A key mapped to null or to an empty list returns the empty ContentValues created
            // just above, without any query.
            if (null != list && list.size() > 0) {
                // Only the first configured row supplies the query; any further rows for the same
                // key play no part.
                String sql = PDA_CJ_PZ.getSqlString(list.get(0).getAsString(TWO_DIMENSION_ADD.QUERY_SQL), VerifyAndSkipCommonDTO.getInstance());
                Log.i("IdentitySetValue", " the sql is : " + sql);
                contentValuesOne = AppDatabase.getInstance().queryFirstRow(sql, null);
                // A null first row is replaced with an empty map so callers never receive null.
                if (null == contentValuesOne) {
                    contentValuesOne = new ContentValues();
                }
            }
        } else {
            contentValuesOne = new ContentValues();
        }

        return contentValuesOne;
    }

}
