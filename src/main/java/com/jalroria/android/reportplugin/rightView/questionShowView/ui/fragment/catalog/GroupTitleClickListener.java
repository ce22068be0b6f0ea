/*
 * Handles taps on a group title. The tapped title becomes the only selected, bold title, and its
 * grid is built from the items stored in the view's tag the first time it is chosen. That grid is
 * then shown while all other grids held by the builder are hidden.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.graphics.Typeface;
import android.view.View;

import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportlibrary.widget.ExtTextViewWithMeasure;
import com.jalroria.android.reportplugin.R;

import java.util.List;

class GroupTitleClickListener implements View.OnClickListener {
    final CatalogViewBuilder owner;
    final View.OnClickListener listener;

    GroupTitleClickListener(CatalogViewBuilder owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Title and item list are read from the tags set in addGroupTitle, and the title is also
        // the childViews key.
        String title = view.getTag().toString();
        List<CatalogDTO> items = (List<CatalogDTO>) view.getTag(R.id.group_title);

        for (View groupTitle : owner.groupTitleViews.values()) {
            groupTitle.setSelected(false);
            ((ExtTextViewWithMeasure) groupTitle).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        view.setSelected(true);
        ((ExtTextViewWithMeasure) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // child views of a group are built lazily on first selection
        if (!owner.childViews.containsKey(title)) {
            owner.addGroupItems(title, items, listener);
        }

        // Looked up before the loop so every grid, this one included, can be hidden before this
        // one is made visible again.
        View currentShow = owner.childViews.get(title);
        for (View v : owner.childViews.values()) {
            v.setVisibility(View.GONE);
        }

        currentShow.setVisibility(View.VISIBLE);
    }
}
