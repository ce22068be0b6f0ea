/*
 * Routes the title list's delete and check callbacks from TwoDimensionTitleManager back to the
 * owning TwoDimensionBlockView, carrying the report data, table name and parent item fixed when
 * the block was bound. A delete goes straight to onTitleDeleted. A check records the clicked title
 * on both the owner and the shared logic, then runs the owner's steps in a fixed order: bind or
 * reload values, expand or collapse the group, restore the header, and post the scroll.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;

class BlockTitleAdapter extends TwoDimensionTitleManager {

    final TwoDimensionBlockView owner;
    final ReportWriteDataDTO reportData;
    final String table2Name;
    final ItemDTO parentItem;

    BlockTitleAdapter(TwoDimensionBlockView owner,
                             Context context,
                             String bgq,
                             LinearLayout container,
                             TwoDimensionDataManagerLogic twoDimensionLogic,
                             ReportWriteDataDTO reportData,
                             String table2Name,
                             ItemDTO parentItem) {

        super(context, bgq, container, twoDimensionLogic);
        this.owner = owner;
        this.reportData = reportData;
        this.table2Name = table2Name;
        this.parentItem = parentItem;
    }

    @Override
    public void onTwoDimensionTitleDelClick(TwoDimensionTitleDTO dto) {
        owner.onTitleDeleted(dto, reportData, table2Name, parentItem);
    }

    @Override
    public void onTwoDimensionTitleCheckClick(final TwoDimensionTitleDTO titleDto,
                            final TwoDimensionTitleDTO twoDimensionTitleDTO, final int checkFlag, final LinearLayout layout) {
        long startTime = System.currentTimeMillis();

        owner.finished.set(true);
        // Set before onTitleChecked, so a non-null title here makes that method choose its branch
        // from isEmpty alone, not from a missing current title.
        owner.twoDimensionTitle = twoDimensionTitleDTO;
        logic.setTwoDimensionTitleDTO(owner.twoDimensionTitle);

        // From here the owner's container field points at the clicked title's question layout
        // rather than the block's outer container.
        owner.container = layout;
        // An empty layout sends onTitleChecked down the full bind path; a filled one only reloads
        // stored values, and only when checkFlag is 0.
        boolean isEmpty = layout.getChildCount() == 0; // no question views in the layout yet

        owner.onTitleChecked(reportData,
                parentItem, titleDto,
                checkFlag, isEmpty);
        // Expanding runs after binding, so the group is shown with its widgets already built; the
        // header reset and posted scroll come last.
        owner.selectCatalog(twoDimensionTitleDTO, layout);
        owner.resetSearchVisibility();
        owner.postRefresh();

        Log.i("addTwoDimension", "the onTwoDimensionTitleCheckClick time is = " + (System.currentTimeMillis() - startTime));
    }
}
