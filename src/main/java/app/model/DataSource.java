/*
 * Form data read by CellEditPresenter and SubmitTask: key, edit and filter values, DCTYPE options,
 * displayed fields and the validation flag map.
 */
package app.model;

import android.content.ContentValues;

import app.report.model.OperateDisplay;

import java.util.List;
import java.util.Map;

public interface DataSource {
    ContentValues getKeyValues();

    ContentValues getEditValues();
    List<ContentValues> getOptionList();
    List<OperateDisplay> getFields();
    Map<String, String> getFlagMap();
    ContentValues getFilterValues();
}
