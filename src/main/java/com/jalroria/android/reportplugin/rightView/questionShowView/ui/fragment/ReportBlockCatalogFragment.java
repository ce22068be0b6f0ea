/*
 * Shows the report's block catalog as a vertical list of tree nodes, and passes itself to the host
 * activity's showFragment when its delete button is tapped. The host calls setData to supply the
 * nodes before the view is created. initViews hands the current node list to the adapter only
 * once, so a later setData changes the field but not the adapter. The fragment must be attached to
 * an AbstractReportActivityNew.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import adapter.CatalogAdapter;
import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;

import java.util.List;

public class ReportBlockCatalogFragment extends Fragment implements View.OnClickListener {
    private AbstractReportActivityNew activity;
    private RecyclerView recyclerView;
    private List<ReportTreeNodeDTO> catalogNodes;
    private ImageView delButton;

    @Override
    public void onAttach(Context context) {
        // The cast fails with ClassCastException for any other host.
        this.activity = (AbstractReportActivityNew) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, and the fragment manager adds the returned
        // view to the container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.report_block_catalog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The skin is applied before the listeners and the adapter are set up.
        SkinManager.getInstance().applySkin(view);
        initViews(view);
    }

    private void initViews(View view) {
        delButton = view.findViewById(R.id.report_block_catalog_del);
        delButton.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.report_block_catalog_recycler);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //添加布局管理器
        recyclerView.setLayoutManager(mLayoutManager);
        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // catalogNodes may still be null here if setData was not called first.
        CatalogAdapter adapter = new CatalogAdapter(getActivity(), catalogNodes);
        recyclerView.setAdapter(adapter);

    }
    public void setData(ReportConnectMVPDataDTO connectMVPDataDTO, List<ReportTreeNodeDTO> reportTreeNodeDTOs){
        catalogNodes = reportTreeNodeDTOs;
        // A null or empty list falls back to the nodes held by the connect data, which must then
        // be non-null.
        if(reportTreeNodeDTOs==null||reportTreeNodeDTOs.size()==0){
            catalogNodes = connectMVPDataDTO.getReportTreeNodeDTOList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_block_catalog_del:
                activity.showFragment(this);
                break;
            default:
                break;
        }
    }
}
