/*
 * Handles a pick from the two-dimension table's search dropdown. It reads the picked row's
 * "value", finds the column title whose label matches, and runs that title view's click handler as
 * if the user had tapped it. dataLogic's search flag is true only while that simulated click runs.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;
import com.jalroria.android.reportlibrary.utils.InputUtil;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * 二维表预览条item点击事件
 *
 */
public class TwoDimensionItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 与二维表控件比较的控件
	 */
	private TextView matchedView;
	private Context context;
	private TwoDimensionDataManagerLogic dataLogic;
	
	/**
	 * dataLogic may be null, and a click then only runs the input-method call.
	 */
	public TwoDimensionItemClickListener(Context context,TwoDimensionDataManagerLogic dataLogic){
		this.context = context;
		this.dataLogic = dataLogic;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View childView,
			int location, long id) {
		// The context must be an AbstractReportActivityNew, otherwise this cast throws
		// ClassCastException; this runs before the null check on dataLogic.
		InputUtil.inputMethod(context, ((AbstractReportActivityNew)context).getWindow());
		if(dataLogic != null){
			List<TwoDimensionTitleDTO> titles = dataLogic.getData();
			// Null or empty titles mean nothing is matched or clicked.
			if(titles != null && titles.size() > 0){
				ContentValues map = (ContentValues)adapterView.getAdapter()
						.getItem(location);
				String value = map.getAsString(
						"value");
				// Each title is compared by getUpdateName, or by getCode when the StringUtils.isBlank
				// check holds. The first match ends the search.
				this.matchedView = null;
				for(TwoDimensionTitleDTO title : titles){
					if (StringUtils.equals(StringUtils.isBlank(title
							.getUpdateName()) ? title.getCode() : title
									.getUpdateName(), value)) {
						// Each title's view must be a TextView for this cast.
						this.matchedView = (TextView) title.getView();
						break;
					}
				}
				if (this.matchedView != null) {
					dataLogic.setSearchItemOnclick(true);
					// callOnClick runs the view's click listener right away, so the flag is reset
					// only after that handler returns.
					matchedView.callOnClick();
					dataLogic.setSearchItemOnclick(false);
				}
			}
		}
	}
}
