package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 表头列目回调 抽象格式写法
 *
 */
public abstract class CatalogTitleCallback {

    /**
     * 列目表头发生改变
     */
    public void onTitlesChanged(List<TwoDimensionTitleDTO> list){}
    /**
     * 表头发生改变
     */
    public void onMapChanged(LinkedHashMap<String, String> map){}
}
