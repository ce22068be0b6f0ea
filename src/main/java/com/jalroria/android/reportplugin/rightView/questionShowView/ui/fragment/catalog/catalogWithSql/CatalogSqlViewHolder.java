/*
 * Binds one row map to three titles and a checkbox, and writes checkbox changes back into the map.
 * A listener created per bind carries the map it was made for. The write happens only while the
 * displayed titles still match that map, so a recycled holder never flags the wrong row.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportplugin.R;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CatalogSqlViewHolder extends RecyclerView.ViewHolder {
    private TextView titleOne, titleTwo, titleThree;
    private CheckBox checkBox;

    public CatalogSqlViewHolder(View itemView) {
        super(itemView);
        titleOne = itemView.findViewById(R.id.title_one);
        titleTwo = itemView.findViewById(R.id.title_two);
        titleThree = itemView.findViewById(R.id.title_three);

        checkBox = itemView.findViewById(R.id.catlaog_sql_item_check);
    }

    public void bind(LinkedHashMap<String, String> map){
        // Keys come in insertion order, so the three columns are the map's first three keys. A map
        // with fewer than three entries makes list.get throw IndexOutOfBoundsException.
        List<String> list = new ArrayList<>(map.keySet());

        String oneKey = list.get(0);
        String twoKey = list.get(1);
        String threeKey = list.get(2);

        String oneValue = map.get(oneKey) == null ?"":map.get(oneKey);
        String twoValue = map.get(twoKey) == null ?"":map.get(twoKey);
        String threeValue = map.get(threeKey) == null?"":map.get(threeKey);

        titleOne.setText(oneValue);
        titleTwo.setText(twoValue);
        titleThree.setText(threeValue);

        // setChecked runs before the new listener is attached, so a state change here can fire the
        // listener from this holder's previous row with that old map. applyCheck then sees the new
        // titles and leaves the old map untouched.
        checkBox.setChecked(Boolean.valueOf(map.get(TWO_DIMENSION_ADD.isCheck_key)));
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, map));
    }

    /* 仅当界面显示的仍是该行数据时才更新选中状态 */
    void applyCheck(boolean isChecked, LinkedHashMap<String, String> map) {
        List<String> list = new ArrayList<>(map.keySet());
        // Only the first two columns are compared, so two rows that match on both are treated as
        // the same row.
        if (StringUtils.equals(titleOne.getText(), map.get(list.get(0))) && StringUtils.equals(titleTwo.getText(), map.get(list.get(1)))) {
            map.put(TWO_DIMENSION_ADD.isCheck_key, String.valueOf(isChecked));
        }
    }
}
