/*
 * Handles a click in the checked-items panel of the search page. Default-checked items only show a
 * tip; others toggle, record the new state in currentChecked for updateCheckedState, and cause the
 * search results to be redrawn. This panel is not laid out again here, so an unchecked item stays
 * listed until the next layoutChoices.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportplugin.R;

class SearchChoiceClickListener implements View.OnClickListener {

    final CatalogDialogFragmentWithSearch searchFragment;

    SearchChoiceClickListener(CatalogDialogFragmentWithSearch fragment) {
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

        searchFragment.updateCheckedState(catalog, true);

    }
}
