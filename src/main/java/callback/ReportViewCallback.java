/*
 * Contract that a report screen implements so callers can build item views, push records, values
 * and error lists, apply string rule maps to ContentValues, and switch editing on or off.
 */
package callback;

import android.content.ContentValues;
import android.view.View;

import app.report.model.OperateDisplay;

import java.util.List;
import java.util.Map;

public interface ReportViewCallback {
	View createView(OperateDisplay item);
	
	void showMessage(String msg);
	
	void applyRules(Map<String, String> rules, ContentValues values);
	
	void showRecords(ContentValues values, List<OperateDisplay> items);
	
	void updateValues(ContentValues values, ContentValues blockValues);
	
	void setEditable(boolean isEditable);

	void showList(List<ContentValues> errors);
}
