/*
 * Links a checkbox to the row map it was bound with, and forwards each check change to the
 * holder's applyCheck with that map.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.catalogWithSql;

import android.widget.CompoundButton;

import java.util.LinkedHashMap;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CatalogSqlViewHolder owner;
    final LinkedHashMap map;

    CheckChangeListener(CatalogSqlViewHolder owner, LinkedHashMap map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.applyCheck(isChecked, map);
    }
}
