/*
 * Prepares error records and saves them through a SqliteBaseWriter, but only when the CW data
 * table exists. getInstance keeps one shared instance and replaces its database on every call, so
 * each holder of the instance works on the database passed in most recently. process first
 * completes each record, giving it an id, a unit and a code description of "0" and copying the id
 * onto its sections, and then saves the whole list together with the entry parameters.
 */
package verifycache;

import android.database.sqlite.SQLiteDatabase;

import com.jalroria.branefen.common.model.CwdwDTO;
import com.jalroria.branefen.common.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.domain.model.dto.CwConstants;
import com.jalroria.branefen.verify.runtime.model.RuleEntryParamDTO;
import com.jalroria.common.model.UserData;
import org.apache.commons.lang3.StringUtils;

import dbutil.CursorUtil;
import dao.AbstractVerifyStore;
import velnorel.SqliteBaseWriter;

import java.util.List;
import java.util.UUID;

public class CwxxPreprocessor {

    private SQLiteDatabase database;
    private static CwxxPreprocessor instance;

    public static CwxxPreprocessor getInstance(SQLiteDatabase database) {
        if (instance == null) instance = new CwxxPreprocessor();
        instance.database = database;
        return instance;
    }

    public void process(List<CwxxDTO> cwxxList, RuleEntryParamDTO entryParam, UserData user) {
        // Returns without writing when the table is missing or the list is null; an empty list
        // still reaches save.
        if (!CursorUtil.tableExists(CwConstants.CW_DATA_TABLE, database) || cwxxList == null) return;
        AbstractVerifyStore store = new SqliteBaseWriter(database);
        assignIds(cwxxList, user, entryParam);
        store.save(cwxxList, entryParam);
    }

    private void assignIds(List<CwxxDTO> exportList, UserData user, RuleEntryParamDTO entryParam) {
        for (int i = 0; i < exportList.size(); i++) {
            CwxxDTO cwxx = exportList.get(i);
            String id = cwxx.getPeriodType();
            // A record with an empty period type gets a random UUID there, and propagateId copies
            // that same value to every section as its error id.
            if (StringUtils.isEmpty(id)) id = UUID.randomUUID().toString();
            cwxx.setPeriodType(id);
            cwxx.setRegionName(cwxx.getRegionName());
            // A blank unit is filled with the corporation system code when the user's role name is
            // "01", and with the user id otherwise.
            if (StringUtils.isBlank(cwxx.getUnit()))
                if ("01".equals(user.getRoleName()))
                    cwxx.setUnit(entryParam.getCorporationSysCode());
                else
                    cwxx.setUnit(user.getUserId());
            cwxx.setCodeDesc("0");
            propagateId(cwxx, id);
        }
    }

    private void propagateId(CwxxDTO cwxx, String id) {
        List<CwdwDTO> sections = cwxx.getSections();
        if (sections != null && !sections.isEmpty())
            for (int m = 0; m < sections.size(); m++) sections.get(m).setErrorId(id);
    }

}
