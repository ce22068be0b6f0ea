/*
 * Overrides the catalog data manager's empty-value hook so that the matching widget in the
 * fragment's component map is cleared to an empty string.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.CatalogDataManagerLogic;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import java.util.List;
import java.util.Map;

class CatalogEmptyValueLogic extends CatalogDataManagerLogic {

    final CatalogFragment fragment;

    CatalogEmptyValueLogic(CatalogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setEmptyValueForView(String blockid, String itemid, Map<String, List<String>> listMap, String checkDetection) {
        // Acts only when listMap has an entry for checkDetection; a null map or an absent key
        // leaves every widget untouched.
        if (listMap != null && listMap.containsKey(checkDetection)) {
            String key = CreateKeyUtil.createKey(blockid, checkDetection, itemid);
            // The component map comes from the fragment arguments under key_component. Keys are
            // built from block id, check detection and item id, in that order, and a key with no
            // widget is skipped.
            Map<String, ExtWidgetInterface> map = (Map<String, ExtWidgetInterface>) fragment.getArguments().getSerializable("key_component");
            ExtWidgetInterface component = map.get(key);
            if (component != null) {
                component.setValue("");
            }
        }
    }
}
