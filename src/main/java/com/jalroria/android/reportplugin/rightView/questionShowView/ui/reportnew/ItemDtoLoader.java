package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.Context;

import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;

/**
 * Holds the ItemDTO passed at construction. loadInBackground() returns that same instance and loads nothing
 * itself.
 */
class ItemDtoLoader extends android.support.v4.content.AsyncTaskLoader {
    private ItemDTO item;
    
    @Override
    public Object loadInBackground() {
        return getItem();
    }
    
    public ItemDtoLoader(Context context, ItemDTO item) {
        super(context);

        this.item = item;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    public ItemDTO getItem() {
        return item;
    }
}
