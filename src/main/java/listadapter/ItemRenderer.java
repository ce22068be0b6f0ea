/*
 * Row contract for ContentListAdapter: initViews runs once per inflated view, and bindView runs on
 * each display with a dropdown flag.
 */
package listadapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import java.util.List;

public interface ItemRenderer {
	void initViews(View view);
	
	void bindView(Context c, ContentListAdapter adapter, List<ContentValues> items,
			int position, boolean dropdown_adapter);
}
