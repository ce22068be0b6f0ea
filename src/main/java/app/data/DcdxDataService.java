/*
 * Implements the data source interface by passing nearly every call to one MireNorDao instance,
 * and adds the business rules around those calls itself. It builds the explicit service intent for
 * batch verification. It checks that a prerequisite table has reached the fill state needed before
 * a record is added. It maps insert outcomes to the string codes that OperatePresenter switches
 * on. Each instance owns its own DAO.
 */
package app.data;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.datasource.DcdxDataSource;
import app.survey.MireNorDao;

import org.apache.commons.lang3.StringUtils;

public class DcdxDataService implements DcdxDataSource {

    private static AtomicBoolean busy = new AtomicBoolean(false);

    /**
     * Extra key under which the current values travel in the bundle of the verify intent.
     */
    String dataKey = "DCDX_KEY";

    MireNorDao repository = new MireNorDao();

    @Override
    public List<TableValueDto> queryValues(ContentValues values) {
        return repository.queryTableValues(values);
    }

    @Override
    public ContentValues convertValues(ContentValues values) {
        return repository.getTableTitleInfo(values);
    }

    @Override
    public Intent buildVerifyIntent(ContentValues values) {
        Bundle bundle = new Bundle();
        // Marks the request as a batch verify for the receiving service.
        bundle.putString("VERIFYANDSKIP_KEY", "DCDX_BATCHVERIFY");
        bundle.putParcelable(dataKey, values);
        Intent intent = new Intent("com.jalroria.android.report.app.service");
        // 显式指定服务，隐式Intent启动服务在Android 5.0以上会抛出异常
        intent.setClassName("com.jalroria.android.reportplugin", "com.jalroria.android.reportplugin.service.ReportService");
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public boolean isPreviousFilled(TableValueDto itemDto) {
        // Defaults to allowed, so the result stays true when the auxiliary table code is empty or
        // when the table level is neither "2" nor "21".
        boolean result = true;
        String tableCode = itemDto.getAuxiliary();
        if (StringUtils.isEmpty(tableCode)) return result;
        // Looks up the row of the prerequisite table named by the auxiliary code, for the same
        // DCDXXTM as this item.
        TableValueDto dto =
                repository.queryTableValue(tableCode, itemDto.getDcdxxtm());
        // Level "2" blocks only TBZT "0", and level "21" blocks every TBZT except "2". For
        // example, level "21" with TBZT "1" returns false, while level "2" with TBZT "1" returns
        // true.
        if ("2".equals(dto.getTableLevel())) {
            // 前置报表未填报不允许新增
            if ("0".equals(dto.getTbzt())) {
                result = false;
            }
        } else if ("21".equals(dto.getTableLevel())) {
            // 前置报表非上报状态不允许新增
            if (!"2".equals(dto.getTbzt())) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public String saveRecord(TableValueDto tableDto, ContentValues values) {
        // Result codes are "1" for inserted, "-1" when the insert fails, and "0" when
        // StringUtils.isNotEmpty rejects sbid. OperatePresenter reports "0" as the record limit.
        String sbid = repository.nextCode(tableDto);
        String result;
        if (StringUtils.isNotEmpty(sbid)) {
            // Builds the row from the DTO and the form values, then forces TBZT and SBZT to "0";
            // isPreviousFilled treats TBZT "0" as not filled.
            ContentValues update = TableValueDto.toUpdateValues(tableDto, values);
            update.put("TBZT", "0");
            update.put("SBZT", "0");

            // For table type "2", the sequence code is appended to DCDXXTM, so "A01" with sbid
            // "003" gives "A01003". Other table types keep the DCDXXTM that toUpdateValues
            // produced.
            if ("2".equals(tableDto.getTableType())) {
                update.put("DCDXXTM", values.getAsString("DCDXXTM") + sbid);
            }

            boolean success = repository.insertTbqk(update);
            result = success ? "1" : "-1";
        } else {
            result = "0";
        }
        return result;
    }

    @Override
    public boolean insertAndSync(TableValueDto values) {
        // The count is taken before the three cleanups, which run in every case, so the return
        // value says whether a record existed, not whether the deletion worked.
        long count = repository.hasTbqkRecord(values);
        repository.clearLinkedData(values);
        repository.deleteCwData(values);
        repository.deleteBlockOpen(values);
        return count > 0;
    }

    @Override
    public String loadValue(final String code) {
        return repository.getSignInfo(code);
    }

    @Override
    public void updateRecordFields(String doc, String sbblbm, String
            xmid, String itemCode) {
        repository.updateColumn(doc, sbblbm, xmid, itemCode);
    }

    @Override
    public boolean checkExists(ContentValues values) {
        // Answers with the DAO's all-finished check; SaveTask forwards that boolean to the view.
        return repository.isAllFinished(values);
    }

    @Override
    public void updateRecord(String ztbbm, String tbr, String tbsj) {
        repository.resetTableState(ztbbm, tbr, tbsj);
    }

}
