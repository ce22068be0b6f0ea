/*
 * AutoCompleteTextView that keeps key and value field names and builds the text for a chosen
 * suggestion through its filter. convertSelectionToString casts getFilter() to SuggestionFilter,
 * so the adapter's filter has to be one.
 */
package listadapter;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class KeyValueAutoCompleteView extends AutoCompleteTextView {
	
	/**
	 * Holds only the keyField and valField strings; a field that was never set reads back as null.
	 */
	private Bundle extras = new Bundle();
	
	@Override
	protected CharSequence convertSelectionToString(Object selectedItem) {
		return ((SuggestionFilter)getFilter()).toDisplayString(selectedItem);
	}
	
	public void setKeyField(String keyField) {
		extras.putString("keyField", keyField);
	}
	
	public String getKeyField() {
		return extras.getString("keyField");
	}
	
	public void setValField(String valField) {
		extras.putString("valField", valField);
	}
	
	public String getValField() {
		return extras.getString("valField");
	}
	
	protected KeyValueAutoCompleteView() {
		super(null);
	}

	public KeyValueAutoCompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
