/*
 * Keyword search page: one panel lists the catalogs whose name holds the typed text, and another
 * lists every catalog currently checked. A one-shot layout listener first calls layoutChoices,
 * which builds the CatalogLayoutHelper from the choice panel's width; renderItems and
 * filterCatalogs depend on that helper, and the results click listener depends on the checkedItems
 * list it fills. Clicks in either panel toggle the catalog, store the new state in currentChecked
 * and call updateCheckedState, which copies it into the grouped data and redraws the opposite
 * panel.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportlibrary.widget.ExtTextViewWithMeasure;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.CatalogLayoutHelper;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 *
 */
public class CatalogDialogFragmentWithSearch extends AbstractCatalogItemFragment {

    /** @Fields TAG : 打印日志标签 */
    public static final String TAG = CatalogDialogFragmentWithSearch.class.getSimpleName();

    /**
     * The host activity, taken in onCreate; layoutChoices casts it to Activity to read the display
     * metrics.
     */
    Context context;

    EditText searchInput;
    private LinearLayout searchResultLayout;
    LinearLayout choiceValueLayout;

    private LayoutInflater inflater;
    private CatalogLayoutHelper layoutHelper;
    private int itemWidth;
    /**
     * Null until the first non-blank search; refreshSearchResults skips rendering while it is null
     * or empty.
     */
    private List<CatalogDTO> searchResults;
    /**
     * Rebuilt by collectChecked on each layoutChoices; SearchResultClickListener calls contains on
     * it, so the first layoutChoices must run before any result click.
     */
    List<CatalogDTO> checkedItems;
    /**
     * Set by the click listeners just before they call updateCheckedState, which reads it in place
     * of a parameter.
     */
    boolean currentChecked;
    private int gap = 0;

    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new SearchLayoutListener(this);

    protected View.OnClickListener resultItemClickListener = new SearchResultClickListener(this);
    private View.OnClickListener choiceItemClickListener = new SearchChoiceClickListener(this);




    /**
     * Use this factory method to create a new instance of this fragment using
     * the provided parameters.
     *
     * @return A new instance of fragment CatalogDialogFragmentWithSearch.
     */
    public static CatalogDialogFragmentWithSearch newInstance(Bundle args) {
        CatalogDialogFragmentWithSearch fragment = new CatalogDialogFragmentWithSearch();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.report_catalog_dialog_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SkinManager.getInstance().applySkin(view);
        bindViews(view);
    }

    private void bindViews(View rootView) {
        Button btn_search = rootView.findViewById(R.id.bt_search);
        searchInput = rootView.findViewById(R.id.ed_search);
        searchResultLayout = rootView.findViewById(R.id.search_result_linearlayout);
        choiceValueLayout = rootView.findViewById(R.id.choice_value_linearlayout);

        choiceValueLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        btn_search.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * choices is true when the click came from the choice panel, in which case the search results
     * are redrawn; otherwise the choice panel is laid out again. Neither redraw happens when the
     * matched entry has no tag view. The group searched is the one named by the catalog's lb.
     */
    final void updateCheckedState(CatalogDTO catalog, boolean choices){
        String classify = catalog.getLb();
        List<CatalogDTO> candidates = classifyGroups.get(classify);

        for(CatalogDTO candidate : candidates) {
            boolean dmEqual = StringUtils.equalsIgnoreCase(candidate.getDm(), catalog.getDm());
            if(!dmEqual){
                continue;
            }
            candidate.setIsCheckedOnCurrent(currentChecked);
            if(candidate.getTag() != null){
                candidate.getTag().setSelected(catalog.isCheckedOnCurrent());
                if(choices)
                    refreshSearchResults();
                else
                    layoutChoices();
            }
            break;
        }
    }

    /**
     * Replaces searchResults with the catalogs whose name contains the trimmed keyword; the match
     * is case-sensitive. When StringUtils.isNotBlank returns false, the previous results and panel are left as they
     * are.
     */
    void filterCatalogs(String catalogName) {
        boolean enabled = StringUtils.isNotBlank(catalogName);
        if(enabled){
            searchResults = new ArrayList<>();
            for(CatalogDTO catalog : catalogs) {
                // Matches against getName, while the panels display getMc.
                if(catalog.getName().contains(catalogName.trim())){
                    searchResults.add(catalog);
                }
            }
            renderItems(searchResults, searchResultLayout, false);
        }

    }


    private void refreshSearchResults(){
        if(searchResults == null || searchResults.size() < 1) return;
        renderItems(searchResults, searchResultLayout, false);
    }

    /**
     * Scans the whole catalog list, not just the search results, so the choice panel lists checked
     * items in catalog-list order.
     */
    private void collectChecked(){
        checkedItems = new ArrayList<>();
        for(CatalogDTO catalog : catalogs) {
            if(catalog.isCheckedOnCurrent())
                checkedItems.add(catalog);
        }
    }

    /**
     * Builds a new layout helper on each call, so margins and widths from an earlier call do not
     * carry over.
     */
    final void layoutChoices() {
        layoutHelper = new CatalogLayoutHelper(context, 0);
        int padding = R.dimen.dp_7;
        layoutHelper.setPadding(padding);
        layoutHelper.setCellMargins(R.dimen.dp_10,R.dimen.dp_0,R.dimen.dp_0,R.dimen.dp_10);

        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        // Screens reporting exactly 400 dpi get narrower cell margins than the dp_10 default.
        if (densityDpi == DisplayMetrics.DENSITY_400){
            layoutHelper.setCellMargins(R.dimen.dp_5,R.dimen.dp_0,R.dimen.dp_0,R.dimen.dp_5);
        }

        layoutHelper.setTextStyle(R.dimen.table2_text_size, R.dimen.table2_text_lineSpacing);
        layoutHelper.measureSampleText();
        //由于内部使用Measure测量，所以保证itemWidth减掉 框的大小即可
        gap = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        // Example: a 600 px panel with a 40 px gap leaves 560 px for the table; before the panel
        // is laid out getWidth returns 0, which is why this runs from the layout listener.
        itemWidth = choiceValueLayout.getWidth() -gap;

        layoutHelper.setTableWidth(itemWidth);
        collectChecked();
        renderItems(checkedItems, choiceValueLayout, true);
    }

    /**
     * 输出到下层面板
     */
    public void renderItems(List<CatalogDTO> catalogs, LinearLayout container, boolean fromChoice){
        // The panel cleared is chosen by fromChoice, while the new table is added to the container
        // argument; each caller passes the panel that matches its flag.
        if(fromChoice)
            choiceValueLayout.removeAllViews();
        else
            searchResultLayout.removeAllViews();
        inflater = LayoutInflater.from(context);

        // Heights are indexed by line number, so each catalog's getLineNum must be a valid index
        // into this list.
        List<Integer> rowHeights = layoutHelper.computeRowHeights(catalogs);

        int tableHeight = layoutHelper.computeTotalHeight(rowHeights);
        View groupView = inflater.inflate(R.layout.report_catalog_dialog_catalog_group, null, false);
        LinearLayout columnContainer = groupView.findViewById(R.id.item_container);
        columnContainer.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, tableHeight));

        // Starts at -1 so the first item always opens a row container.
        int currentLineNum = -1;

        for(int i = 0; i < catalogs.size(); i++) {
            CatalogDTO theCatalog = catalogs.get(i);
            String text = theCatalog.getMc();

            View itemView = inflater.inflate(R.layout.report_catalog_dialog_catalog_item, null);
            SkinManager.getInstance().applySkin(itemView);
            ExtTextViewWithMeasure valueText = itemView.findViewById(R.id.textView);
            valueText.setText(text);
            valueText.setTag(theCatalog);
            valueText.setSelected(theCatalog.isCheckedOnCurrent());
            if(fromChoice)
                valueText.setOnClickListener(choiceItemClickListener);
            else
                valueText.setOnClickListener(resultItemClickListener);
            // Links the DTO back to its text view so updateCheckedState can reach it; the latest
            // render of a catalog owns this link.
            theCatalog.setTag(valueText);

            int displayWidth = theCatalog.getDisplayWidth();
            int lineNum = theCatalog.getLineNum();
            int lineHeight = rowHeights.get(lineNum);

            layoutHelper.applyMeasureLayout(valueText, displayWidth);

            // A new row opens whenever the line number changes, so items must arrive grouped by
            // line: numbers 0, 0, 1 give two rows holding two items and one item.
            if (currentLineNum != lineNum) {
                layoutHelper.addItemContainer(columnContainer, lineHeight);
                currentLineNum = lineNum;
            }
            //将数值项加到排列容器中
            LinearLayout horizontalContainer = layoutHelper.getLastItemContainer(columnContainer);
            horizontalContainer.addView(itemView);
        }
        //列排列容器设最终高度
        ViewGroup.LayoutParams params = columnContainer.getLayoutParams();
        params.height = tableHeight;

        container.addView(columnContainer);
    }

    /**
     * Called when the search page becomes visible, so checks changed on the classify page show in
     * both panels; does nothing before the views are bound.
     */
    public void refreshWithKeyword(){
        if(searchInput != null){
            String keyword = searchInput.getText().toString();
            filterCatalogs(keyword);
            layoutChoices();
        }
    }
    
}
