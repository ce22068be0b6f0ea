/*
 * Filter that also defines how a selected item is shown as text in KeyValueAutoCompleteView.
 */
package listadapter;

import android.widget.Filter;

public abstract class SuggestionFilter extends Filter {
	
	public abstract CharSequence toDisplayString(Object object);
}
