/*
 * Forwards value changes from one report widget to BlockViewCreator. Whenever the widget reports a
 * new value, the creator refreshes the planar fill of the block that widget belongs to. The old
 * and new values are not used.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.view.View;

import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

class BlockValueChangeListener implements ExtValueChangeListener {
    final BlockViewCreator blockView;
    final ExtWidgetInterface widget;

    BlockValueChangeListener(BlockViewCreator blockView, ExtWidgetInterface extWidgetInterface) {
        this.blockView = blockView;
        this.widget = extWidgetInterface;
    }

    @Override
    public void onExtValueChangedListener(View view , String oldValue, String newValue, int recordIndex, boolean hasEditValueChange) {
        this.blockView.refreshPlanarFill(this.widget.getBlockId());
    }
}
