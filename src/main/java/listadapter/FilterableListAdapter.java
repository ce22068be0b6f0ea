/*
 * ContentListAdapter that exposes whatever Filter has been set through setFilter. No filter is
 * built here, so getFilter returns null until setFilter is called.
 */
package listadapter;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.List;

public class FilterableListAdapter extends ContentListAdapter implements Filterable {
	
	private Filter filter = null;
	
	public FilterableListAdapter(Context context, int layoutResId,
			int dropDownLayoutResId, List<ContentValues> items,
			Class<?> holderClass) {
		super(context, layoutResId, dropDownLayoutResId, items, holderClass);
		
	}
	
	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	@Override
	public Filter getFilter() {
		return filter;
	}
}
