/*
 * ArrayAdapter of ContentValues for spinners that shows each item's MC value and colours it
 * according to the blackText flag. The closed view and the dropdown rows each inflate their own
 * layout once and apply the current skin. Each row keeps a SpinnerItemHolder as its tag, so
 * recycled views skip inflation.
 */
package spinner;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.res.Color;
import app.res.Layout;
import com.jalroria.android.commonlibrary.changeskin.SkinManager;

import java.util.List;

public class SpinnerValueAdapter extends ArrayAdapter<ContentValues> {
	Context context ;
	/**
	 * True gives black_color text and false gives text_color_gray_uneable_simple, in both the
	 * closed view and the dropdown rows.
	 */
	boolean blackText;
    public SpinnerValueAdapter(Context context, int res, List<ContentValues> list , boolean blackText) {
        // The res layout is handed to ArrayAdapter, while both overridden methods inflate their
        // own fixed layouts.
        super(context, res, list);
		this.blackText = blackText;
		this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(Layout.common_spinner_item_dropdown_no_key, parent, false);
            holder = new SpinnerItemHolder(convertView);
			// The skin is applied only when a row is first inflated; recycled rows keep the skin
			// they had then.
			SkinManager.getInstance().applySkin(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerItemHolder) convertView.getTag();
        }

        // An item without MC shows empty text, since getAsString returns null and TextView shows
        // null as empty.
        String value = getItem(position).getAsString("MC");
        holder.textView.setText(value);

		if(blackText) {
			holder.textView.setTextColor(context.getResources().getColor(Color.black_color));
		}  else {
			holder.textView.setTextColor(context.getResources().getColor(Color.text_color_gray_uneable_simple));
		}
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(Layout.common_spinner_item_no_key, parent, false);
            holder = new SpinnerItemHolder(convertView);
			// As in the dropdown rows, the skin is applied once per newly inflated closed view.
			SkinManager.getInstance().applySkin(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerItemHolder) convertView.getTag();
        }

        String value = getItem(position).getAsString("MC");
        holder.textView.setText(value);

		if(blackText) {
			holder.textView.setTextColor(context.getResources().getColor(Color.black_color));
		}  else {
			holder.textView.setTextColor(context.getResources().getColor(Color.text_color_gray_uneable_simple));
		}
        return convertView;
    }
}
