/*
 * Handles a click in the search results panel. Default-checked items only show a tip; others
 * toggle and store the new state in currentChecked.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportplugin.R;

class SearchResultClickListener  implements View.OnClickListener {

    final CatalogDialogFragmentWithSearch searchFragment;

    SearchResultClickListener(CatalogDialogFragmentWithSearch fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CatalogDTO catalog = (CatalogDTO) v.getTag();
        boolean canBeChecked = !catalog.isCheckedOnDefault();
        if(!canBeChecked){
            ToastUtils.showToastResourceDefault(searchFragment.context, R.string.catalog_tip1);
            return;
        }
        searchFragment.currentChecked = !catalog.isCheckedOnCurrent();
        catalog.setIsCheckedOnCurrent(searchFragment.currentChecked);
        v.setSelected(catalog.isCheckedOnCurrent());
        //结果列表添加点击改变选中状态的逻辑，并同步到选择结果列表，和分类选择面板
        if(!searchFragment.checkedItems.contains(catalog)){
            searchFragment.checkedItems.add(catalog);
            searchFragment.layoutChoices();
        }

        // false makes updateCheckedState lay out the choice panel again when the matched entry has
        // a tag view.
        searchFragment.updateCheckedState(catalog, false);
    }
}
