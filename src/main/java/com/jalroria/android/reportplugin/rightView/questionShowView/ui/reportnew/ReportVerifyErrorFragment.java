/*
 * Shows the verification errors in a vertical list, under a header with their count. The list
 * arrives through setErrorList. If the adapter and header already exist they are updated;
 * otherwise initViews picks the list up when the view is built. The close icon passes this
 * fragment to the host activity's showFragment.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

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
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportplugin.R;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import adapter.ErrorAdapter;

import java.util.List;

public class ReportVerifyErrorFragment extends Fragment implements View.OnClickListener{
    private RecyclerView resultList;
    private TextView countText;
    private ErrorAdapter resultAdapter;
    private List<CwxxDTO> errorList;
    private AbstractReportActivityNew activity;
    private ImageView deleteImage;

    @Override
    public void onAttach(Context context) {
        // The host must be an AbstractReportActivityNew; any other activity makes this cast throw.
        this.activity = (AbstractReportActivityNew) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return
                LayoutInflater.from(getActivity()).inflate(R.layout.report_verify_result_show,container,false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        SkinManager.getInstance().applySkin(view);
        initViews(view);
    }

    private void initViews(View view){
        deleteImage=view.findViewById(R.id.report_verify_result_del);
        deleteImage.setOnClickListener(this);
        resultList = view.findViewById(R.id.report_verify_result_list);
        countText = view.findViewById(R.id.verify_count_title);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        resultList.setLayoutManager(manager);
        resultAdapter=new ErrorAdapter(getActivity());
        // errorList must be set before the view is built, because its size is read here for the
        // header.
        resultAdapter.setErrors(errorList);
        resultList.setAdapter(resultAdapter);
        resultList.setItemAnimator(new DefaultItemAnimator());
        countText.setText("审核结果"+errorList.size()+"条错误");
    }

    /**
     * Can be called before or after the view exists. The null checks skip the adapter and header
     * updates until initViews has created them.
     */
    public void setErrorList(List<CwxxDTO> errorList){
        this.errorList=errorList;
        if(resultAdapter!=null){
            resultAdapter.setErrors(errorList);
            resultAdapter.notifyDataSetChanged();
        }
        if(countText!=null){
            countText.setText("审核结果"+errorList.size()+"条错误");
        }
    }

    /**
     * “下一条错误”按钮（ReportFlowClickListener）调用：选中并跳到下一条错误，不清除错误
     */
    public void clearErrors(){
        if(resultAdapter!=null){
                resultAdapter.selectNext();
        }
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.report_verify_result_del:
                // The close icon hands this fragment to the activity's showFragment, which decides
                // what happens to it.
                activity.showFragment(this);
                break;
        }
    }
}
