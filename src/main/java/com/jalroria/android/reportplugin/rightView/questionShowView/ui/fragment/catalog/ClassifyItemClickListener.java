/*
 * Handles a click on a classify-page item, whose tag holds its CatalogDTO. Items checked by
 * default cannot be toggled and show a tip instead; others flip their checked flag and selection,
 * then the same catalog is updated in its counterpart group.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.view.View;

import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.CatalogDataManagerLogic;
import com.jalroria.android.reportplugin.R;

import org.apache.commons.lang3.StringUtils;

class ClassifyItemClickListener implements View.OnClickListener {

    final CatalogDialogFragmentWithClassify classifyFragment;

    ClassifyItemClickListener(CatalogDialogFragmentWithClassify fragment) {
        this.classifyFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CatalogDTO catalog = (CatalogDTO) v.getTag();
        boolean canBeChecked = !catalog.isCheckedOnDefault();
        if(!canBeChecked){
            ToastUtils.showToastResourceDefault(classifyFragment.getContext(), R.string.catalog_tip1);
            return;
        }

        boolean willChecked = !catalog.isCheckedOnCurrent();
        catalog.setIsCheckedOnCurrent(willChecked);
        v.setSelected(catalog.isCheckedOnCurrent());
        String classify;
        //改变另一个标签页相应项目的选中状态
        if(StringUtils.equals(classifyFragment.getActivity().getResources().getString(R.string.catalog_userful), catalog.getLb())){
            BlockDTO blockDTO = (BlockDTO) classifyFragment.getArguments().getSerializable("key_blockDto");
            // A new logic instance, used only to look up the classification name from the block in
            // the arguments.
            CatalogDataManagerLogic dataLogic = new CatalogDataManagerLogic();
            //获取当前所选用项目的分类名
            classify = dataLogic.getCatalogClassifyName(blockDTO, catalog);
        }else{
            classify = classifyFragment.getActivity().getResources().getString(R.string.catalog_userful);
        }
        classifyFragment.updateCheckedState(catalog, classify, willChecked);
    }
}
