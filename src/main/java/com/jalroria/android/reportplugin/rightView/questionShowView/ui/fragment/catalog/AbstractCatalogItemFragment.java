/*
 * Base for the catalog pages: on construction each instance takes the static group map and catalog
 * list from CatalogDataManagerLogic by reference, and copies its classify flag by value.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.support.v4.app.Fragment;

import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.CatalogDataManagerLogic;

import java.util.List;
import java.util.Map;

public abstract class AbstractCatalogItemFragment extends Fragment {

    protected Map<String, List<CatalogDTO>> classifyGroups = CatalogDataManagerLogic.catalogClassifyDTOList;
    protected List<CatalogDTO> catalogs = CatalogDataManagerLogic.catalogDTOList;
    protected boolean classifyEnabled = CatalogDataManagerLogic.catalogClassify;
}
