/*
 * Hosts the paged question form: each tree node becomes one ViewPager page with a matching tab,
 * and opening a page clears focus, hides the keyboard, rebuilds the shared widget manager's blocks
 * from the cached block data and then updates the footer. Tree nodes, connect data and write data
 * live in fields of the base fragment. They come in through setConnectData and setTreeNodes, or
 * are read back from the static ReportModel after recreation, where onSaveInstanceState left them.
 * Error navigation and catalog selection both end in switchToItem, which moves tab selection and
 * the pager together. On pause, the focused page's auto-complete field is normalised against a
 * code lookup.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.changeskin.SkinResources;
import com.jalroria.android.commonlibrary.log.LogHelper;
import com.jalroria.android.commonlibrary.util.PackageUtil;
import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig;
import com.jalroria.android.reportlibrary.config.ReportModel;
import com.jalroria.android.reportlibrary.config.base.BasePresenter;
import app.executor.MainThreadHandler;
import com.jalroria.android.reportlibrary.config.thread.WorkThreadImp;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.AdministrativeDao;
import com.jalroria.android.reportlibrary.utils.InputUtil;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.ExtRadioGroup_onClick;
import com.jalroria.android.reportlibrary.widget.ExtScrollView;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.config.base.BaseReportQuestionFragment;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipRelativeLayout;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import org.apache.commons.lang3.StringUtils;

import adapter.PageAdapter;
import constants.DefaultSpanSizes;
import presenter.QuestionViewPresenter;
import radio.RadioReportManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportRightQuestionFragmentNew extends BaseReportQuestionFragment implements View.OnClickListener {
    /**
     * Footer controls. Each button has a card wrapper, and onPageSelected always changes the
     * button's visibility and its card's together.
     */
    private View finishButton;
    private View pageView;
    private TextView currentPageText;
    private TextView countPageText;
    private TextView verifyCountText;
    private Button upPageButton;
    private Button downPageButton;
    private CardView downPageCard;
    private CardView upPageCard;
    private CardView finishCard;
    private ImageView catalogImage;
    /**
     * Page chosen from the catalog. initFirstView selects this tab at start, and
     * onCatalogItemSelect updates it before switching pages.
     */
    private int catalogIndex = 0;

    /**
     * Two-dimension items of the current page, split by whether their block shows an add button.
     * resetFloatViews clears both lists for each page, and fillItems refills them and hands them
     * to the widget manager.
     */
    private List<ItemDTO> addItemList = new ArrayList<>();
    private List<ItemDTO> normalItemList = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }


    /**
     * Protected so a subclass can override it and return another presenter; createPresenter
     * delegates here. It pairs a worker thread with a main-thread handler.
     */
    protected QuestionViewPresenter buildPresenter() {
        return new QuestionViewPresenter(new WorkThreadImp(), new MainThreadHandler());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(ReportStaticState.tag,"this is ReportRightQuestionFragmentNew onCreate");
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated. The connect data is taken from
        // ReportModel, and the cwxx list is refilled from it.
        if (savedInstanceState != null) {
            LogHelper.logError("com.jalroria.android.report", "-------刷新右侧fragment----屏幕翻转，重新加载保存的值");
            writeData = ReportModel.getReportConnectMVPDataDTO().getReportWriteDataDTO();
            connectData = ReportModel.getReportConnectMVPDataDTO();
            setCwxxList(connectData.getCwxxDTOList());
            // Inside the plugin's own package the activity serves as context. Otherwise a package
            // context is created for the host package name stored in shared preferences,
            // defaulting to the plugin package name. A failure is only printed and leaves context
            // as it was.
            if (PackageUtil.isPackage(getActivity(), "com.jalroria.android.reportplugin")) {
                context = getActivity();
            } else {
                try {
                    SharedPreferences pref = ReportStaticState.getSharePreference(getActivity());
                    String hostContextPackName = pref.getString(ReportStaticState.HOSTCONTEXT_PACKAGENAME_KEY, "com.jalroria.android.reportplugin");
                    context = getActivity().createPackageContext(hostContextPackName, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(ReportStaticState.tag,"this is ReportRightQuestionFragmentNew onSaveInstanceState");
        super.onSaveInstanceState(outState);
        LogHelper.logError("com.jalroria.android.report", "-------刷新右侧fragment----屏幕翻转，保存值");
        // The live connect data goes into the static ReportModel, not into outState; onCreate
        // reads it back from there on recreation.
        ReportModel.setReportConnectMVPDataDTO(connectData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(ReportStaticState.tag,"this is ReportRightQuestionFragmentNew onCreateView");
        rootView = inflater.inflate(R.layout.report_question_group_theme_new, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i(ReportStaticState.tag,"this is ReportRightQuestionFragmentNew onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        SkinManager.getInstance().applySkin(view);
        setupViews(view);
        // Needs writeData to be set already, either by setConnectData or by the restore path in
        // onCreate.
        new RadioReportManager(getActivity()).uploadRadioFile(writeData.getZzjgdm(), writeData.getDcdxxtm());

        // initFirstView must run after setupViews, because it uses the pager, the tabs and the
        // widget manager built there. The loader started next only rebinds the finish button
        // listener when it completes.
        initFirstView();
        getLoaderManager().initLoader(0, getArguments(), this);
    }

    private void setupViews(View view) {
        // Picks one of three tab layouts by font size: "2" and "3" have their own layouts, and any
        // other value uses the default.
        if ("2".equals(ViewFontManager.fontSize)) {
            tabLayout = view.findViewById(R.id.tabs_catalog_middle);
        } else if ("3".equals(ViewFontManager.fontSize)) {
            tabLayout = view.findViewById(R.id.tabs_catalog_big);
        } else {
            tabLayout = view.findViewById(R.id.tabs_catalog);
        }

        tabLayout.setVisibility(View.VISIBLE);
        SkinResources skinResources = SkinManager.getInstance().getSkinResources();
        if (skinResources != null && skinResources.getColorStateList("report_question_tab_textcolor_selector") != null) {
            ColorStateList tabTextColors = skinResources.getColorStateList("report_question_tab_textcolor_selector");
            tabLayout.setTabTextColors(tabTextColors);
        }
        viewPager = view.findViewById(R.id.report_question_root_group);

        //底部组件
        initFooterViews(view);

        // Tree nodes set through setTreeNodes take priority; only a null or empty list falls back
        // to the connect data's list. Page views are still counted from the connect data's list,
        // not from treeNodes.
        if (treeNodes == null || treeNodes.size() < 1) {
            treeNodes = connectData.getReportTreeNodeDTOList();
        }
        previousTreeNodes = treeNodes;
        createPageViews(connectData.getReportTreeNodeDTOList().size());
        // The block view reads pageViews.get(0), so it can only be built after createPageViews.
        widgetManager = createBlockView();
        pageAdapter = new PageAdapter(getActivity(), rootView, treeNodes, pageViews, connectData.getReportWriteDataDTO());
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pageAdapter);

        catalogImage = view.findViewById(R.id.report_catalog);
        // Extra padding is added only when device-type detection is on and the device is a phone.
        if (SkinManager.judgePadOrPhone && !SkinManager.isPad) {
            int padding = activity.getResources().getDimensionPixelOffset(R.dimen.common_space_10dp);
            catalogImage.setPadding(padding, padding, padding, padding);
        }
        catalogImage.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

    }

    private void initFooterViews(View view) {
        finishButton = (Button) view.findViewById(R.id.btn_finish);
        pageView = view.findViewById(R.id.page);
        currentPageText = view.findViewById(R.id.current_page);
        countPageText = view.findViewById(R.id.count_page);
        verifyCountText = view.findViewById(R.id.verify_count_title);
        // The label shows the error count while the cwxx list has entries and is hidden otherwise;
        // updateVerifyCount applies the same rule later.
        verifyCountText.setOnClickListener(new ConfirmClickListener(this));
        if (getCwxxList() != null && getCwxxList().size() > 0) {
            verifyCountText.setVisibility(View.VISIBLE);
            verifyCountText.setText("审核结果" + getCwxxList().size() + "条错误");
        } else {
            verifyCountText.setVisibility(View.GONE);
        }
        upPageButton = view.findViewById(R.id.up_page);
        upPageCard = view.findViewById(R.id.up_page_cardview);
        downPageCard = view.findViewById(R.id.down_page_cardview);
        finishCard = view.findViewById(R.id.btn_finish_cardview);
        downPageButton = view.findViewById(R.id.down_page);
        upPageButton.setOnClickListener(new PreviousPageClickListener(this));
        downPageButton.setOnClickListener(new NextPageClickListener(this));
    }

    private void initFirstView() {
        int selectedTabPosition = catalogIndex;
        viewPager.setCurrentItem(selectedTabPosition);
        // Tab and pager are both set to catalogIndex. openPage, however, is always called with 0.
        tabLayout.getTabAt(selectedTabPosition).select();
        openPage(0);
        Log.i(BaseReportQuestionFragment.class.getSimpleName(), "the initFistView errorWidgetKey is " );
    }

    @Override
    public void onPageSelected(int position) {
        // Footer rule: by default finish is hidden and next is shown, and previous is made
        // invisible (keeping its space) on the first page. On the last page of a report that is
        // not a preview, finish replaces next. With 5 pages, position 0 shows "1" and "/5" with no
        // previous button, and position 4 shows finish instead of next.
        int pageCount = treeNodes.size();
        //调整页面footer
        if (finishButton != null) {
            finishButton.setVisibility(View.GONE);
            finishCard.setVisibility(View.GONE);
        }

        if (downPageButton != null) {
            downPageButton.setVisibility(View.VISIBLE);
            downPageCard.setVisibility(View.VISIBLE);
        }

        if (upPageButton != null) {
            if (position > 0) {
                upPageButton.setVisibility(View.VISIBLE);
                upPageCard.setVisibility(View.VISIBLE);
            } else {
                upPageButton.setVisibility(View.INVISIBLE);
                upPageCard.setVisibility(View.INVISIBLE);
            }
        }

        pageView.setVisibility(View.VISIBLE);
        // Page numbers are shown one-based, so position 2 shows "3".
        currentPageText.setText(String.valueOf(position > 0 ? position + 1 : 1));
        // The tab strip's first child holds one view per tab, so the tab at this position is
        // marked selected directly.
        LinearLayout viewGroup = (LinearLayout) tabLayout.getChildAt(0);
        viewGroup.getChildAt(position).setSelected(true);
        countPageText.setText("/" + pageCount);

        //最后一页
        if (!connectData.isPreview() && (position == pageCount - 1)) {
            if (finishButton != null) {
                finishButton.setVisibility(View.VISIBLE);
                finishCard.setVisibility(View.VISIBLE);
            }
            if (downPageButton != null) {
                downPageButton.setVisibility(View.GONE);
                downPageCard.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Clears focus from the current edit text and hides the input method before the shared widgets
     * are cleared and rebuilt. It then fills the page's question group, refreshes the footer
     * through onPageSelected and calls onBlockLoaded with the same group item.
     */
    protected void openPage(int position) {
        EditText focusWidget = null;
        if (getWidgetManager() != null) {
            focusWidget = getWidgetManager().getFocusEditText();
        }

        if (focusWidget != null) {
            if (focusWidget.hasFocus()) {
                focusWidget.clearFocus();
            }
        }

        InputUtil.inputMethod(activity, activity.getWindow());
        ReportTreeNodeDTO node = treeNodes.get(position);
        ItemDTO itemDTO = node.getLeftExpandListViewGroupItem();
        View pageView = pageViews.get(position);
        ViewFontManager.getInstance().applyFontSize(finishButton, activity);
        // The finish listener is rebound on every page open, and again when the loader finishes.
        finishButton.setOnClickListener(clickListener);
        fillQuestionGroup(itemDTO, pageView);
        onPageSelected(position);
        Log.i(BaseReportQuestionFragment.class.getSimpleName(), "the executeRules is " + position);
        onBlockLoaded(pageView, treeNodes.get(position).getLeftExpandListViewGroupItem());

    }

    /**
     * @param itemDTO 每页的题组item
     * @param pageView  该页的页面布局
     */
    protected void fillQuestionGroup(ItemDTO itemDTO, View pageView) {
        ExtScrollView extScrollView = pageView.findViewById(R.id.report_adapter_scrollview);
        LinearLayout questionGroupRootView = pageView.findViewById(R.id.report_question_group);
        // The one widget manager serves all pages, so its items, question views and widgets are
        // emptied before this page's blocks are added. A group item with no child items leaves the
        // page empty and skips the touch listener.
        questionGroupRootView.removeAllViews();
        widgetManager.getItems().clear();
        widgetManager.getQuestionViews().clear();
        widgetManager.getWidgets().clear();
        widgetManager.setBottomLayout(questionGroupRootView);
        List<ItemDTO> itemDTOList = itemDTO.getRightTwoDimensionItemList();
        if (itemDTOList == null || itemDTOList.size() == 0) {
            return;
        }
        // Block data is looked up in the static cache under the current report id. Each child
        // item's id is then used as the key for its BlockDTO.
        fillItems(itemDTOList, ReportCacheData.blockDataWithReport.get(ReportCacheData.reportId), extScrollView);
        extScrollView.setOnTouchListener(new FragmentHideInputTouchListener(this));
    }


    private void fillItems(List<ItemDTO> itemDTOList, Map<String, BlockDTO> blockData,
                           ExtScrollView scrollView) {
        resetFloatViews();
        // A block without the planar-fill flag becomes ordinary widgets, with this item's wlid
        // copied onto the block first. A flagged block is laid out as a two-dimension block and
        // sorted into the add-button list or the normal list by its add flag.
        for (final ItemDTO itemDTO : itemDTOList) {
            final BlockDTO dto = blockData.get(itemDTO.getId());
            if (!dto.isPlanarFillFlag()) {
                dto.setWlid(itemDTO.getWlid());
                widgetManager.addBlockWidgets(dto, writeData, "", 1);
            } else {
                // 带追加按钮的题组单独收集
                if (ReportCustomViewConfig.addButton.showAddButton.val().equals(dto.getAddFlag())) {
                    addItemList.add(itemDTO);
                } else {
                    normalItemList.add(itemDTO);
                }
                widgetManager.addTwoDimensionBlock(rootView, scrollView, itemDTO, dto, writeData);
            }
        }

        widgetManager.setAddButtonItems(addItemList);
        widgetManager.setNormalItems(normalItemList);
    }

    /**
     * Empties the per-page item lists and hides both floating header views, so a new page starts
     * without the previous page's two-dimension state.
     */
    private void resetFloatViews() {
        addItemList.clear();
        normalItemList.clear();

        View floatHead = rootView.findViewById(R.id.two_dimension_catalog_float);
        floatHead.setVisibility(View.GONE);
        View floatFooter = rootView.findViewById(R.id.two_dimension_head_float);
        floatFooter.setVisibility(View.GONE);
    }

    @Override
    public Loader<ItemDTO> onCreateLoader(int id, Bundle args) {
        // The loader is built from the first tree node's group item. onLoadFinished ignores the
        // loaded data.
        return new ItemDtoLoader(getActivity(), treeNodes.get(0).getLeftExpandListViewGroupItem());
    }

    @Override
    public void onLoadFinished(Loader<ItemDTO> loader, ItemDTO data) {
        finishButton.setOnClickListener(clickListener);
    }

    @Override
    public void onLoaderReset(Loader<ItemDTO> loader) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the catalog image is handled here; it asks the activity to show the block
            // catalog.
            case R.id.report_catalog:
                activity.showBlockCatalog();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //此时的view为page的布局
        View view = viewPager.getFocusedChild();
        if (view == null) {
            return;
        }
        String dataText;
        ExtAutoCompleteTextView autoCompleteView = null;
        // Finds the auto-complete field either as the component itself or, for a radio-group
        // component, through the parent layout of its progress bar.
        View componentView = view.findViewById(R.id.component);
        //已做成两种类型的自动补全控件，一种是自动补全控件本身，一种是自动补全控件外套一个linearlayout，外套linearlayout的一般是只有下拉提示没有自动补全功能的。
        if (componentView instanceof ExtAutoCompleteTextView) {
            autoCompleteView = (ExtAutoCompleteTextView) componentView;
        } else if (componentView instanceof ExtRadioGroup_onClick) {
            View progressBar = view.findViewById(R.id.progressBar);
            if (progressBar != null) {
                ViewParent viewParent = progressBar.getParent();
                if (viewParent != null && viewParent instanceof LinearLayout) {
                    View parentComponent = ((LinearLayout) viewParent).findViewById(R.id.component);
                    if (parentComponent != null && parentComponent instanceof ExtAutoCompleteTextView) {
                        autoCompleteView = (ExtAutoCompleteTextView) parentComponent;
                    }
                }
            }
        }
        // Any exception raised by the lookup or the field updates is printed and swallowed, so
        // pausing continues.
        try {
            String showText = "";
            if (autoCompleteView != null) {
                if (!TextUtils.isEmpty(autoCompleteView.getText())) {
                    showText = autoCompleteView.getText().toString();
                }
                // A three-character entry with a tag is treated as a code. The tag is split on
                // "%,@", and with more than two parts the first three drive a lookup filtered by
                // the second part equal to the text. A hit turns text ABC into "ABC:" plus the
                // row's value, and no hit clears the field. If the tag lacks the separator or has
                // too few parts, the field is left alone.
                if (autoCompleteView.getTag() != null && showText.length() == 3) {
                    dataText = autoCompleteView.getTag().toString();
                    if (dataText.contains("%,@")) {
                        String[] params = dataText.split("%,@");
                        if (params != null && params.length > 2) {
                            AdministrativeDao administrativeDao = new AdministrativeDao();
                            String key = params[1];
                            List<ContentValues> contentValuesList = administrativeDao.queryFromDMB2ContentValues(params[0], params[1], params[2], key + " = " + showText, showText);
                            if (contentValuesList != null && contentValuesList.size() > 0) {
                                showText = showText + ":" + contentValuesList.get(0).get("value");
                                autoCompleteView.setValue(showText);
                            } else {
                                autoCompleteView.setValue("");
                            }
                            autoCompleteView.setSelection(autoCompleteView.getText().toString().length());
                        }
                    }
                } else {
                    // Any other text, or text without a tag, is written back as its own value with
                    // the cursor at the end.
                    showText = autoCompleteView.getText().toString();
                    autoCompleteView.setValue(showText);
                    autoCompleteView.setSelection(showText.length());
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The block view is anchored to page 0's question group and shares the tooltip layout.
     * setupViews stores it in widgetManager, and fillQuestionGroup later points it at each page's
     * own group.
     */
    private TwoDimensionBlockView createBlockView() {
        ToolTipRelativeLayout toolTipRelativeLayout = createToolTipLayout();
        return new ReportValueSavedListener(this, getActivity(), (LinearLayout) pageViews.get(0).findViewById(R.id.report_question_group),
                toolTipRelativeLayout, valueChangeLogic);
    }

    private ToolTipRelativeLayout createToolTipLayout() {
        // The tooltip layout is made focusable in touch mode so focus changes reach its listener;
        // both listeners receive the layout itself.
        ToolTipRelativeLayout toolTipRelativeLayout = rootView.findViewById(R.id.tool_tip_frameLayout);
        toolTipRelativeLayout.setFocusableInTouchMode(true);
        toolTipRelativeLayout.setOnTouchListener(new TooltipTouchDismissListener(this, toolTipRelativeLayout));
        toolTipRelativeLayout.setOnFocusChangeListener(new TooltipFocusDismissListener(this, toolTipRelativeLayout));
        return toolTipRelativeLayout;
    }

    @Override
    public void onErrorSet(final String parentId, final String wlid, String view, CwxxDTO cwxxDTO) {
        // Records the error view first. If the error belongs to the page already shown (id and
        // wlid match, ignoring case), it is highlighted at once and auto-save is re-enabled.
        // Otherwise navigation goes through isBlockAllowed.
        ItemDTO itemDTO = treeNodes.get(viewPager.getCurrentItem()).getLeftExpandListViewGroupItem();
        setErrorInfo(view, cwxxDTO);

        /* 如果 parentId 对应的 ItemDTO 即为当前所在 item，则直接 highlightError 即可 */
        if (itemDTO != null && StringUtils.equalsIgnoreCase(itemDTO.getId(), parentId)
                && StringUtils.equalsIgnoreCase(itemDTO.getWlid(), wlid)) {
            Log.i(BaseReportQuestionFragment.class.getSimpleName(), "the openBlockView is " + view);
            highlightError(false);
            ReportStaticState.autoSaveEnabled = true;
            Log.i("控制连点问题", "openBlockView ：" + ReportStaticState.autoSaveEnabled);
        } else {
            isBlockAllowed(parentId, wlid);
        }

    }

    @Override
    public boolean isBlockAllowed(final String gotoBlock, final String wlid) {
        // Shows the loading dialog, then walks the tree nodes in order, checking each group item
        // and then that node's children, matching id and wlid ignoring case. The first match
        // switches pages and returns true. A blank id or wlid closes the dialog and returns false.
        // No match re-enables auto-save, closes the dialog and still returns true.
        activity.showCustomLoadingDialog();
        Log.i(BaseReportQuestionFragment.class.getSimpleName(), "the gotoView is " + gotoBlock);
        if (StringUtils.isBlank(gotoBlock) || StringUtils.isBlank(wlid)) {
            activity.dismissCustomLoadingDialog();
            return false;
        }
        ItemDTO currItemDto = treeNodes.get(viewPager.getCurrentItem()).getLeftExpandListViewGroupItem();
        for (
                int i = 0; i < treeNodes.size(); i++) {
            ReportTreeNodeDTO treeNode = treeNodes.get(i);
            ItemDTO itemDTO = treeNode.getLeftExpandListViewGroupItem();
            List<ItemDTO> itemDTOList = treeNode.getLeftExpandListViewChildItemList();
            if (openGroupItem(gotoBlock, wlid, i, itemDTO)) {
                return true;
            } else if (openChildItem(gotoBlock, wlid, currItemDto, i, itemDTOList)) {
                return true;
            }
        }
        ReportStaticState.autoSaveEnabled = true;
        Log.i("控制连点问题", "openBlockView ：" + ReportStaticState.autoSaveEnabled);
        activity.dismissCustomLoadingDialog();
        return true;
    }

    private boolean openGroupItem(String gotoBlock, String wlid, int i, ItemDTO itemDTO) {
        boolean opened = false;
        if (StringUtils.equalsIgnoreCase(itemDTO.getId(), gotoBlock) && StringUtils.equalsIgnoreCase(itemDTO.getWlid(), wlid)) {
            opened = true;
            // The page index and -1 go in the child slot, since the group item itself matched.
            DefaultSpanSizes.defaults = new int[]{i, -1};
            Log.i(BaseReportQuestionFragment.class.getSimpleName(), "openListGroupItem ：" + i);
            switchToItem(i);
        }
        return opened;
    }

    private boolean openChildItem(String gotoBlock, String wlid, ItemDTO currItemDto, int i, List<ItemDTO> itemDTOList) {
        if (itemDTOList != null && itemDTOList.size() > 0) {
            int size = itemDTOList.size();
            for (int childIndex = 0; childIndex < size; childIndex++) {
                ItemDTO childItem = itemDTOList.get(childIndex);
                if (StringUtils.equalsIgnoreCase(childItem.getId(), gotoBlock) && StringUtils.equalsIgnoreCase(childItem.getWlid(), wlid)) {
                    if (currItemDto != null && StringUtils.equalsIgnoreCase(currItemDto.getId(), gotoBlock) && StringUtils.equalsIgnoreCase(currItemDto.getWlid(), wlid)) {
                    }
                    // Records page and child index; for example, the third child on page 1 gives
                    // {1, 2}.
                    DefaultSpanSizes.defaults = new int[]{i, childIndex};
                    Log.i(BaseReportQuestionFragment.class.getSimpleName(), "openListChildItem ：" + catalogIndex);
                    switchToItem(i);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCatalogItemSelect(int position) {
        // The position is kept in catalogIndex and the loading dialog is shown before switching.
        catalogIndex = position;
        Log.i(BaseReportQuestionFragment.class.getSimpleName(), "onCatalogItemSelect ：" + position);
        activity.showCustomLoadingDialog();
        switchToItem(position);

    }

    private void switchToItem(int position) {
        Log.i(BaseReportQuestionFragment.class.getSimpleName(), "setCurrentItem ：" + position);
        // Deselects the old tab only when the position changes, then selects the new tab and moves
        // the pager. If the position is unchanged, the loading dialog is dismissed here.
        int oldposition = viewPager.getCurrentItem();
        if (oldposition != position) {
            LinearLayout viewGroup = (LinearLayout) tabLayout.getChildAt(0);
            viewGroup.getChildAt(oldposition).setSelected(false);
            Log.i(BaseReportQuestionFragment.class.getSimpleName(), "setCurrentItem oldposition: " + oldposition);
        }
        LinearLayout viewGroup = (LinearLayout) tabLayout.getChildAt(0);
        viewGroup.getChildAt(position).setSelected(true);

        Log.i(BaseReportQuestionFragment.class.getSimpleName(), "setCurrentItem setSelected ：" + position);
        viewPager.setCurrentItem(position);
        if (oldposition == position) {
            activity.dismissCustomLoadingDialog();
        }
    }


    @Override
    public void updateVerifyCount() {
        if (getCwxxList() != null && getCwxxList().size() > 0) {
            verifyCountText.setVisibility(View.VISIBLE);
            verifyCountText.setText("审核结果" + getCwxxList().size() + "条错误");
        } else {
            verifyCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Call this before the view is created, since setupViews and onViewCreated read connectData
     * and writeData. The cwxx list is replaced from the same object.
     */
    public void setConnectData(ReportConnectMVPDataDTO data) {
        connectData = data;
        writeData = connectData.getReportWriteDataDTO();
        setCwxxList(connectData.getCwxxDTOList());
    }

    public void setTreeNodes(List<ReportTreeNodeDTO> treeNodeList) {
        this.treeNodes = treeNodeList;
    }

    public String getCurrentItemId() {
        // Indexes with currentPage from the base fragment, not with the pager's current item.
        return treeNodes.get(currentPage).getLeftExpandListViewGroupItem().getId();
    }

    @Override
    public void onResume() {
        Log.i(ReportStaticState.tag,"this is ReportRightQuestionFragmentNew onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Log.i(ReportStaticState.tag,"this is ReportRightQuestionFragmentNew onStart");
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.i(ReportStaticState.tag,"this is ReportRightQuestionFragmentNew onHiddenChanged");
        super.onHiddenChanged(hidden);
    }
}
