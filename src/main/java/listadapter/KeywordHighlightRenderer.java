/*
 * Renders key and value rows. When a row's ContentValues has KEYWORDS, the first match of that
 * keyword in each text is coloured with the red_color resource. highlightKeyword finds the match
 * and applyColorSpan builds the spanned copy.
 */
package listadapter;

import android.content.ContentValues;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.res.Color;
import app.res.Id;

public class KeywordHighlightRenderer implements ItemRenderer {
	private TextView keyView;
	private TextView valueView;
	
	@Override
	public void initViews(View view) {
		keyView = view.findViewById(Id.spinner_item_key);
		valueView = view.findViewById(Id.spinner_item_value);
	}

	@Override
	public void bindView(Context context, ContentListAdapter adapter,
			List<ContentValues> items, int position, boolean dropdown) {
		ContentValues vals = items.get(position);
		String key = vals.getAsString("key");
		String value = vals.getAsString("value");
		keyView.setText(key);
		valueView.setText(value);
		// Dropdown rows let the value wrap over several lines.
		if(dropdown) {
			if(valueView!=null) {
				valueView.setSingleLine(false);
			}
		}
		// The spanned text replaces the plain text set above. A text without a match is set again,
		// unstyled.
		if(vals.containsKey("KEYWORDS")){
			String keywords = vals.getAsString("KEYWORDS");
			int color = context.getResources().getColor(Color.red_color);
			keyView.setText(highlightKeyword(key, keywords, color));
			valueView.setText(highlightKeyword(value, keywords, color));
		}
	}
	
	
	/**
	 * Returns an unstyled SpannableString when the text or keyword is blank or the keyword is not
	 * found. Only the first occurrence is marked; for example, text "abcab" with keyword "ab"
	 * colours characters 0 to 2.
	 */
	public static SpannableString highlightKeyword(String text,String keyword,int color) {
		SpannableString ss = new SpannableString(text);
		
		if(StringUtils.isNotBlank(text) && StringUtils.isNotBlank(keyword)) {
			int keywordPos = text.indexOf(keyword);
			if(keywordPos >= 0) {
				ss = applyColorSpan(text,color, keywordPos, keywordPos + keyword.length());
			}
		}
		return ss;
	}
	
	public static SpannableString applyColorSpan(String text, int color,int from,int to) {
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
}
