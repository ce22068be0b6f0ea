/*
 * BaseAdapter over a list of ContentValues that hands row creation and binding to an ItemRenderer.
 * A renderer is created by reflection once for each newly inflated row, stored as the view's tag,
 * and reused when the view is recycled. getView and getDropDownView differ only in the layout they
 * inflate and the dropdown flag passed to bindView.
 */
package listadapter;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ContentListAdapter extends BaseAdapter {
	private int layoutResId;
	private int dropDownLayoutResId;
	private List<ContentValues> items;
	private Context context;
	/**
	 * Must implement ItemRenderer and have a public no-argument constructor, because the row
	 * methods create it with newInstance and cast it.
	 */
	private Class<?> holderClass;
	
	public ContentListAdapter(Context context,int layoutResId, int dropDownLayoutResId,
			List<ContentValues> items, Class<?> holderClass) {
		super();
		this.context = context;
		this.holderClass = holderClass;
		this.layoutResId = layoutResId;
		this.dropDownLayoutResId = dropDownLayoutResId;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemRenderer item = null;
		if(view == null) {
			try {
				item = (ItemRenderer) holderClass.newInstance();
				// Inflating with a null parent means the root layout params of the row layout are
				// not applied.
				view = LayoutInflater.from(context).inflate(layoutResId, null);
				item.initViews(view);
				view.setTag(item);
			} catch(Exception e) {
				Log.e("Constants", e.getMessage(), e);
			}
		} else {
			item = (ItemRenderer) view.getTag();
		}
		item.bindView(context, this, items, position, false);
		return view;
	}
	
	@Override
	public View getDropDownView(int position, View view, ViewGroup parent) {
		ItemRenderer item = null;
		if(view == null) {
			try {
				item = (ItemRenderer) holderClass.newInstance();
				view = LayoutInflater.from(context).inflate(dropDownLayoutResId, null);
				item.initViews(view);
				view.setTag(item);
			} catch(Exception e) {
				Log.e("Constants", e.getMessage(), e);
			}
		} else {
			item = (ItemRenderer) view.getTag();
		}
		
		item.bindView(context, this, items, position, true);
		return view;
	}
	
	
	/**
	 * Replaces the list reference rather than its contents, then refreshes the attached views.
	 */
	public void setItems(List<ContentValues> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

}
