/*
 * Holds one result row's views and fills three title fields from the first three columns of the
 * row map. Every row shows the orientation icon and hides the checkbox, whatever check state the
 * map holds.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.ViewScreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroria.android.reportplugin.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ScreenItemViewHolder extends RecyclerView.ViewHolder {

    private TextView titleOne;
    private TextView titleTwo;
    private TextView titleThree;

    private CheckBox checkBox;
    private ImageView orientationIcon;

    public ScreenItemViewHolder(View itemView) {
        super(itemView);
        titleOne = itemView.findViewById(R.id.title_one);
        titleTwo = itemView.findViewById(R.id.title_two);
        titleThree = itemView.findViewById(R.id.title_three);
        checkBox = itemView.findViewById(R.id.catlaog_sql_item_check);
        orientationIcon = itemView.findViewById(R.id.screen_result_orientation_icon);
        orientationIcon.setVisibility(View.VISIBLE);
        checkBox.setVisibility(View.GONE);
    }

    public void bindData(LinkedHashMap<String, String> item) {
        // Columns come in the map's key order, which LinkedHashMap keeps as inserted. A map with
        // fewer than three keys throws IndexOutOfBoundsException.
        List<String> list = new ArrayList(item.keySet());
        // A null value shows as empty text. For example, {name=A, code=null, unit=kg} shows "A",
        // "", "kg".
        String titleOneStr = item.get(list.get(0))==null?"":item.get(list.get(0));
        String titleTwoStr = item.get(list.get(1))==null?"":item.get(list.get(1));
        String titleThreeStr = item.get(list.get(2))==null?"":item.get(list.get(2));
        titleOne.setText(titleOneStr + "");
        titleTwo.setText(titleTwoStr + "");
        titleThree.setText(titleThreeStr + "");
    }
}
