/*
 * Receives the code-to-value map chosen in the screening dialog and writes it back for the
 * parent's table and record. Each entry goes to the on-screen widget with a matching key, or into
 * the write data when no such widget exists. The builder's saving flag is true for the whole loop.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog.CatalogTitleCallback;

import java.util.Iterator;
import java.util.LinkedHashMap;

class ViewScreenDataCallback extends CatalogTitleCallback {
    final ViewScreenDataClickListener parent;

    ViewScreenDataCallback(ViewScreenDataClickListener parent) {
        this.parent = parent;
    }

    public void onMapChanged(LinkedHashMap<String, String> map) {
        // saving is true while values are pushed in and is reset to false after the last entry.
        this.parent.builder.saving = true;
        Iterator<String> iterator = map.keySet().iterator();
        // LinkedHashMap keeps insertion order, so entries are applied in the order the dialog put
        // them.
        while (iterator.hasNext()) {
            String key = this.parent.recordId;
            String code = iterator.next();
            // Example: for a code such as "AMOUNT", the key comes from the parent's tableName,
            // that code and the parent's recordId.
            key = CreateKeyUtil.createKey(this.parent.tableName, code, key);
            if (this.parent.builder.getWidgets().keySet().contains(key)) {
                this.parent.builder.getWidgets().get(key).setValue(map.get(code));
            } else {
                // Codes without a widget are stored so they are kept even though nothing displays
                // them.
                this.parent.writeData.putValue(this.parent.tableName, code, this.parent.recordId, map.get(code));
            }
        }

        this.parent.builder.saving = false;
    }
}
