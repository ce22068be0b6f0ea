/*
 * Contract between OperatePresenter and its storage. It covers listing and converting table rows,
 * prerequisite and existence checks, record insert and delete, field and state updates, and
 * building the batch-verify service intent. saveRecord returns string status codes, and
 * insertAndSync returns a boolean that the presenter uses to decide whether to submit a status
 * step.
 */
package app.datasource;

import android.content.ContentValues;
import android.content.Intent;

import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

public interface DcdxDataSource {

    List<TableValueDto> queryValues(ContentValues currentValues);

    ContentValues convertValues(ContentValues currentValues);

    boolean isPreviousFilled(TableValueDto itemDto);

    String saveRecord(TableValueDto tableDto, ContentValues currentValues);

    boolean insertAndSync(TableValueDto values);

    String loadValue(String code);

    Intent buildVerifyIntent(ContentValues currentValues);

    void updateRecordFields(String doc, String sbblbm, String xmid, String itemCode);

    boolean checkExists(ContentValues currentValues);

    void updateRecord(String ztbbm, String tbr, String tbsj);
}
