package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;

/**
 * Routes title click and delete events for one table to the owning block view, together with the
 * report data and parent item captured at bind time.
 */
class BlockTitleAdapter extends TwoDimensionTitleManager {

    final TwoDimensionBlockView owner;
    final ReportWriteDataDTO reportData;
    final String tableName2;
    final ItemDTO parentItem;

    BlockTitleAdapter(TwoDimensionBlockView owner,
                             Context context,
                             String bgq,
                             LinearLayout container,
                             TwoDimensionDataManagerLogic twoDimensionLogic,
                             ReportWriteDataDTO reportData,
                             String tableName2,
                             ItemDTO parentItem) {

        super(context, bgq, container, twoDimensionLogic);
        this.owner = owner;
        this.reportData = reportData;
        this.tableName2 = tableName2;
        this.parentItem = parentItem;
    }

    @Override
    public void onTwoDimensionTitleDelClick(TwoDimensionTitleDTO dto) {
        owner.onTitleDeleted(dto, reportData, tableName2, parentItem);
    }

    @Override
    public void onTwoDimensionTitleCheckClick(final TwoDimensionTitleDTO titleDto,
                            final TwoDimensionTitleDTO twoDimensionTitleDTO, final int checkFlag, final LinearLayout layout) {
        long startTime = System.currentTimeMillis();

        // The current title is set on the owner and the logic before onTitleChecked, which reads
        // owner.twoDimensionTitle.
        owner.finished.set(true);
        owner.twoDimensionTitle = twoDimensionTitleDTO;
        logic.setTwoDimensionTitleDTO(owner.twoDimensionTitle);

        owner.container = layout;
        // Checked after the container is switched, so it reflects this title's own layout.
        boolean isEmpty = layout.getChildCount() == 0; // no question views in the layout yet

        owner.onTitleChecked(reportData,
                parentItem, titleDto,
                checkFlag, isEmpty);
        // Runs after onTitleChecked. titleDto decides which branch binds. twoDimensionTitleDTO
        // becomes the current title and carries the view to expand.
        owner.selectCatalog(twoDimensionTitleDTO, layout);
        owner.resetSearchVisibility();
        owner.postRefresh();

        Log.i("addTwoDimension", "the onTwoDimensionTitleCheckClick time is = " + (System.currentTimeMillis() - startTime));
    }
}
