/*
 * Dialog for checking the catalogs of a report block. It reads the block and report data from its
 * arguments, loads them into its data logic, and pages between a classify page and, when key_isFl
 * is true, a keyword search page, keeping tabs and pages in step through
 * CatalogPageChangeListener. Confirming checks the selection limit, asks the user first when a
 * delete message is present, then writes the column, title and often-used changes and hands the
 * new titles to the callback.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogCheckedDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.CatalogDataManagerLogic;
import com.jalroria.android.reportlibrary.widget.TabsView;
import com.jalroria.android.reportplugin.R;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class CatalogFragment extends DialogFragment implements View.OnClickListener{

    /** @Fields TAG : 打印日志标签 */
    public static final String TAG = CatalogFragment.class.getSimpleName();

    /**
     * Both are bound in initViews; the page listener updates tabsLayout even when it is hidden.
     */
    ViewPager viewPager;
    TabsView tabsLayout;
    /**
     * Stays null when key_isFl is false; only the classify fragment then reaches the adapter.
     */
    CatalogDialogFragmentWithSearch searchFragment;

    /**
     * 回调
     */
    private CatalogTitleCallback callback;

    private BlockDTO block;
    private ReportWriteDataDTO reportData;

    /**
     * All data reading and writing in this dialog goes through this one logic instance, built with
     * a reference back to the dialog.
     */
    private CatalogDataManagerLogic dataLogic = new CatalogEmptyValueLogic(this);


    /**
     * Use this factory method to create a new instance of this fragment using
     * the provided parameters.
     *
     * @return A new instance of fragment CatalogFragment.
     */
    public static CatalogFragment newInstance(Bundle args, CatalogTitleCallback title) {
        // callback lives only in a field, so a fragment recreated by the system has it null;
        // block and reportData are read again from args in onCreate. args must hold key_blockDto and key_reportResult.
        CatalogFragment fragment = new CatalogFragment();
        fragment.callback = title;
        fragment.setArguments(args);
        fragment.block = (BlockDTO) args.getSerializable("key_blockDto");
        fragment.reportData = (ReportWriteDataDTO) args.getSerializable("key_reportResult");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores both fields from the arguments when newInstance did not set them.
        if (block == null) {
            block = (BlockDTO) getArguments().getSerializable("key_blockDto");
            reportData = (ReportWriteDataDTO) getArguments().getSerializable("key_reportResult");
        }
        // Dialog without a title bar; the layout supplies its own title text.
        setStyle(STYLE_NO_TITLE,android.R.style.DeviceDefault_Light_ButtonBar_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.report_catalog_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SkinManager.getInstance().applySkin(view);

        initViews(view);
    }

    private void initViews(View rootView){
        setupTitleButtons(rootView);
        viewPager = rootView.findViewById(R.id.catalog_viewPage);
        tabsLayout = rootView.findViewById(R.id.tabsLayout);
        String oftenUsedLabel = getActivity().getResources().getString(R.string.catalog_userful);
        // key_isFl decides whether the search page and the tab strip are shown.
        boolean hasSearch = getArguments().getBoolean("key_isFl");
        // Runs before the child fragments are created, so their field initialisers read
        // CatalogDataManagerLogic's static fields as they stand after this call.
        dataLogic.setCatalogData(block, reportData, hasSearch, oftenUsedLabel);
        // Both child pages get the same argument bundle as the dialog.
        CatalogDialogFragmentWithClassify classifyFragment = CatalogDialogFragmentWithClassify.newInstance(getArguments());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(classifyFragment);
        if(hasSearch){
            searchFragment = CatalogDialogFragmentWithSearch.newInstance(getArguments());
            setupWithTabs(fragments);
        }else{
            setupWithoutTabs(fragments);
        }

        addPageChangeListener(classifyFragment);
    }

    private void addPageChangeListener(CatalogDialogFragmentWithClassify classifyFragment) {
        viewPager.addOnPageChangeListener(new CatalogPageChangeListener(this, classifyFragment));
    }

    /**
     * Reads the block's custom control to choose the title, so block must be set before the view
     * is created.
     */
    private void setupTitleButtons(View rootView){
        TextView btn_cancel = rootView.findViewById(R.id.btn_cancel);
        TextView btn_ok = rootView.findViewById(R.id.btn_ok);
        TextView layout_top = rootView.findViewById(R.id.layout_top);
        //动态更改标题
        String dialogTitle = dataLogic.getCatalogDialogTitle(block.getCustomControl());
        // The layout's default title stays unless the logic returns a non-null title that StringUtils.isNotEmpty
        // accepts.
        if(dialogTitle !=null && StringUtils.isNotEmpty(dialogTitle)){
            layout_top.setText(dialogTitle);
        }
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    /**
     * Hides the tab strip and gives the pager only the classify page.
     */
    private void setupWithoutTabs(List<Fragment> fragments){
        tabsLayout.setVisibility(View.GONE);
        CatalogPagerAdapter adapter = new CatalogPagerAdapter(this,
                getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void setupWithTabs(List<Fragment> fragments){
        fragments.add(searchFragment);

        // Tab order must match the fragment list: position 0 is the classify page and 1 is search,
        // which CatalogPageChangeListener relies on.
        tabsLayout.setTabs("类型", "关键字");
        CatalogPagerAdapter adapter = new CatalogPagerAdapter(this,
                getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Tab clicks go to CatalogTabClickListener with this dialog; swipes come back through the
        // page listener, which moves the tab highlight.
        tabsLayout.setOnTabsItemClickListener(new CatalogTabClickListener(this));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                onConfirm();
                break;
            default:
                break;
        }

    }

    /**
     * 点击确定时触发
     */
    public void onConfirm() {
        //最多可选择的个数
        int maxCatalogNum = block.getMaxCatalogNum();
        // Holds the checked list, the state-changed list, and the delete list and message that the
        // rest of confirmation uses.
        CatalogCheckedDTO checkedDto = dataLogic.getCheckedAndCheckedStateChangeCatalog();
        List<CatalogDTO> checkCatalogDTO = checkedDto.getCheckCatalogList();
        // The limit is skipped when it equals BlockDTO.default_most_maxCatalogNum. Example: a
        // limit of 5 with 6 checked shows the count toast and changes nothing, and the dialog
        // stays open.
        if (checkCatalogDTO.size() > maxCatalogNum && maxCatalogNum != BlockDTO.default_most_maxCatalogNum) {
            ToastUtils.showToastDefault(getActivity(), "最多可选择个数："
                    + maxCatalogNum + ",当前选中个数：" + checkCatalogDTO.size());
        }else {
            String deleteCatalogMsg = checkedDto.getDeleteCatalogMessage();
            // A non-blank delete message routes through a confirm dialog whose task receives the
            // dto; with no message, changes apply directly.
            if(StringUtils.isNotBlank(deleteCatalogMsg)){
                showDeleteConfirm(checkedDto, deleteCatalogMsg);
            }else {
                // Passes false, so delCatalogTitleFlag is not called.
                applyChanges(checkedDto, false);
            }
        }
    }

    private void showDeleteConfirm(final CatalogCheckedDTO dto, String confirmMsg){
        DialogStyler.showConfirm(getActivity(), "提示！", confirmMsg, new CatalogCheckTask(this, dto));
    }

    /**
     * Steps run in this order: column data, titles, often-used table, and title-flag removal only
     * when delete is true. The callback gets the new titles, and the dialog is dismissed, only
     * when a callback was supplied.
     */
    void applyChanges(CatalogCheckedDTO dto, boolean delete){
        List<CatalogDTO> checkedStateChangeCatalogDTO =
                dto.getCheckedStateChangeCatalogList();
        List<CatalogDTO> checkCatalogDTO =
                dto.getCheckCatalogList();
        List<CatalogDTO> deleteCatalogDTO = dto.getDeleteCatalogDTO();

        // The same wlidParentBase feeds both the column update and the title-flag removal.
        String wlidParentBase = getArguments().getString("key_wlidParentBase");
        //更新并标记改变列目
        dataLogic.updateCrashCatalogData(reportData, block, wlidParentBase, checkedStateChangeCatalogDTO);
        // These returned titles are the list later handed to the callback.
        List<TwoDimensionTitleDTO> list = dataLogic.updateTwoDimensionTitleDTOs(reportData, dto, getArguments());

        // Gets the full checked list, not only the changed items.
        dataLogic.updateOftenUseTable(checkCatalogDTO, block);

        if(delete){
            dataLogic.delCatalogTitleFlag(deleteCatalogDTO, wlidParentBase, block);
        }

        if (callback != null) {
            callback.onTitlesChanged(list);
            dismiss();
        }
    }



}
