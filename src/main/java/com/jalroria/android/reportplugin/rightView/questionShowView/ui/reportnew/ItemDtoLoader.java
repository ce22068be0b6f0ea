package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.Context;

import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;

/**
 * Holds the ItemDTO passed at construction. d() returns that same instance and loads nothing
 * itself.
 */
class ItemDtoLoader extends android.support.v4.content.a_2 {
    private ItemDTO item;
    
    @Override
    public Object d() {
        return getItem();
    }
    
    public ItemDtoLoader(Context context, ItemDTO item) {
        super(context);

        this.item = item;
    }

    @Override
    protected void j() {
        super.j();
        l();
    }

    public ItemDTO getItem() {
        return item;
    }
}
