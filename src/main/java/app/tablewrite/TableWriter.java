/*
 * Contract for writing table data from TableValueDto lists and Android ContentValues, with
 * transactional mode set through setTransactional.
 */
package app.tablewrite;

import android.content.ContentValues;

import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.List;

public interface TableWriter {

    void setTransactional(boolean transactional);

    void saveTableValues(List<TableValueDto> tableValues);

    void insertValues(ContentValues values);

    void deleteTable(String tableCode);
}
