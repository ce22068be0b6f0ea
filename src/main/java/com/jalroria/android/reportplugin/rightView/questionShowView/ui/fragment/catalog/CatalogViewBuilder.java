/*
 * Builds a two-pane catalog picker inside a given root layout: a column of group titles on the
 * left and, on the right, grids of selectable item cells, one grid per group. The constructor sets
 * up a CatalogLayoutHelper with paddings, margins and text size, derives the group column width
 * and the remaining content width, then calls showCatalog at once. showCatalog creates a title for
 * every map key but builds a grid only for the group named by the catalog_userful string. Other
 * grids are built later by GroupTitleClickListener through addGroupItems, using groupTitleViews
 * and childViews, both keyed by group title, as shared state.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.catalog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportlibrary.widget.ExtTextViewWithMeasure;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.CatalogLayoutHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CatalogViewBuilder {
    private final static String TAG = CatalogViewBuilder.class.getSimpleName();

    private LinearLayout groupContainer;
    private LinearLayout childContainer;

    private LayoutInflater inflater;

    private int leftPadding = 0;
    private int rightPadding = 0;
    private int groupWidth = 0;

    private boolean showGroups;

    private Context context;

    /**
     * Group title text views by title, in insertion order; GroupTitleClickListener walks them to
     * clear the previous selection.
     */
    LinkedHashMap<String, View> groupTitleViews;
    /**
     * Built item containers by group title; GroupTitleClickListener checks for a key here to
     * decide whether a grid still has to be built.
     */
    LinkedHashMap<String, View> childViews;

    /**
     * Width left for item grids once the group column, both side paddings and 2 extra pixels are
     * taken from the root width; it is also given to the style as the table width.
     */
    private int contentWidth;

    CatalogLayoutHelper style;

    private static CatalogViewBuilder sharedInstance = null;

    private CatalogViewBuilder(boolean showGroups, Context context, Map<String, List<CatalogDTO>> catalogInfo, LinearLayout rootLayout, View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.showGroups = showGroups;
        childViews = new LinkedHashMap<>();
        groupTitleViews = new LinkedHashMap<>();
        /**初始化表格设置*/
        style = new CatalogLayoutHelper(context, 0);

        style.setPadding(R.dimen.dp_7);
        style.setCellMargins(R.dimen.dp_10,R.dimen.dp_0,R.dimen.dp_0,R.dimen.dp_10);

        // Casts the context to Activity to read display metrics, so the builder has to be created
        // with an Activity context.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        display.getMetrics(metric);
        // On 400-dpi screens the left and bottom cell margins drop from dp_10 to dp_5, while the
        // other two stay at dp_0.
        if(metric.densityDpi == DisplayMetrics.DENSITY_400){
            style.setCellMargins(R.dimen.dp_5,R.dimen.dp_0,R.dimen.dp_0,R.dimen.dp_5);
        }

        style.setTextStyle(R.dimen.table2_text_size, R.dimen.table2_text_lineSpacing);
        style.measureSampleText();

        leftPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        rightPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);

        // The group column is as wide as a fixed four-character sample measured at the table text
        // size, plus the cell's left and right padding and 2 pixels. For example, a 120-pixel
        // sample with 14-pixel paddings gives 120+14+14+2 = 150.
        int[] sampleSize = style.measureText(style.getTextSize(), "水果坚果");
        groupWidth = sampleSize[0] + style.getPaddingLeft() + style.getPaddingRight() + 2;
        // With groups hidden the column takes no width, so the grid gains that space.
        if (!showGroups) {
             groupWidth = 0;
        }

        /**表格内容宽度*/
        contentWidth = rootLayout.getWidth() - groupWidth - leftPadding - rightPadding - 2;
        // If the root has not been measured yet, getWidth() returns 0 and the result goes
        // negative. With a 1000-pixel root, a 150-pixel group column and 30-pixel side paddings,
        // the grid gets 1000-150-30-30-2 = 788.
        style.setTableWidth(contentWidth);

        // Rendering happens during construction, so creating a builder fills the root layout
        // straight away.
        showCatalog(catalogInfo, rootLayout, listener);
    }

    /**
     * Returns sharedInstance when it is set; otherwise it constructs a new builder, which renders
     * catalogInfo into rootLayout as a side effect.
     */
    public static CatalogViewBuilder getInstance(boolean showGroups, Context context, Map<String, List<CatalogDTO>> catalogInfo, LinearLayout rootLayout, View.OnClickListener listener) {
        return sharedInstance == null?new CatalogViewBuilder(showGroups, context, catalogInfo, rootLayout, listener):sharedInstance;
    }

    public void showCatalog(Map<String, List<CatalogDTO>> catalogInfo, LinearLayout rootLayout, View.OnClickListener listener) {
        groupContainer = rootLayout.findViewById(R.id.group_linear);
        childContainer = rootLayout.findViewById(R.id.childs_linear);

        // Both containers are emptied first so the method can be called on a root that already
        // shows a catalog. The title and grid maps are not cleared, so a key seen again has its
        // entry replaced.
        groupContainer.removeAllViews();
        childContainer.removeAllViews();

        Set<String> keySet = catalogInfo.keySet();
        for (String key : keySet) {
            List<CatalogDTO> catalogDTOList = catalogInfo.get(key);
            addGroupTitle(key, catalogDTOList, groupContainer, listener);
            // Only the group whose key equals the catalog_userful string is built eagerly; every
            // other grid waits until its title is tapped.
            if (context.getResources().getString(R.string.catalog_userful).equals(key)) {
                addGroupItems(key, catalogDTOList, listener);
            }
        }

        // catalogInfo must contain the catalog_userful key, because this group is selected, made
        // bold and shown here, and both lookups would otherwise return null.
        View groupView = groupTitleViews.get(context.getResources().getString(R.string.catalog_userful));
        groupView.setSelected(true);
        ((ExtTextViewWithMeasure) groupView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        childViews.get(context.getResources().getString(R.string.catalog_userful)).setVisibility(View.VISIBLE);

        if (showGroups) {
            groupContainer.setVisibility(View.VISIBLE);
        } else {
            groupContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one group title row and tags the text view with the title as its plain tag and the
     * group's items under R.id.group_title, so the click listener can build the grid from the view
     * alone.
     */
    public void addGroupTitle(String title, List<CatalogDTO> items, LinearLayout parent, View.OnClickListener listener) {
        View groupLayout = inflater.inflate(R.layout.report_catalog_dialog_classify_item, null);
        ExtTextViewWithMeasure item = groupLayout.findViewById(R.id.group_title);

        SkinManager.getInstance().applySkin(groupLayout);

        item.setText(title);
        item.measureText(title);
        item.setTag(title);
        item.setTag(R.id.group_title, items);

        groupTitleViews.put(title, item);
        item.setLayoutParams(new LinearLayout.LayoutParams(groupWidth, LinearLayout.LayoutParams.MATCH_PARENT));

        item.setOnClickListener(new GroupTitleClickListener(this, listener));

        // The row is the title width plus the left cell margin, is offset by that margin, and uses
        // the bottom cell margin as spacing between rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(groupWidth + style.getCellLeft(), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(style.getCellLeft(), 0, 0, style.getCellBottom());

        groupLayout.setLayoutParams(params);
        parent.addView(groupLayout);
    }


    /**
     * Builds one group's grid inside a container sized from the helper's row heights, then
     * registers it hidden in childViews under key. Placement follows each DTO's precomputed line
     * number and width, and a new row container opens whenever the line number differs from the
     * previous item's, so items are expected in line order.
     */
    public void addGroupItems(String key, List<CatalogDTO> items, View.OnClickListener listener) {
        // -1 matches no line, so the first item opens a row.
        int lastLine = -1;

        /**step 1: compute the height of each row and the total height*/
        List<Integer> heightList = style.computeRowHeights(items);
        int totalHeight = style.computeTotalHeight(heightList);

        /**step 2: fill datas into views and apply item view parameters*/
        View catalogView = inflater.inflate(R.layout.report_catalog_dialog_catalog_group, null, false);

        SkinManager.getInstance().applySkin(catalogView);

        LinearLayout catalogContainer = catalogView.findViewById(R.id.item_container);
        catalogContainer.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, totalHeight));

        for (int idx = 0; idx < items.size(); idx++) {
            CatalogDTO dto = items.get(idx);
            String title = dto.getMc();
            int viewHeight = 0;

            View itemView = inflater.inflate(R.layout.report_catalog_dialog_catalog_item, null);
            SkinManager.getInstance().applySkin(itemView);

            ExtTextViewWithMeasure textView = itemView.findViewById(R.id.textView);
            textView.setText(title);
            textView.setTag(dto);
            // The cell starts selected when its DTO is checked on the current catalog.
            textView.setSelected(dto.isCheckedOnCurrent());
            // The view and the DTO point at each other: the view's tag is the DTO for the shared
            // click listener, and the DTO's tag is the view.
            textView.setOnClickListener(listener);
            dto.setTag(textView);

            int viewWidth = dto.getDisplayWidth();
            int viewHeightForLine = dto.getDisplayHeight();
            int currentLine = dto.getLineNum();
            
            // Row height comes from the per-line list rather than the cell itself, so every cell
            // on one line shares that line's computed height.
            viewHeight = heightList.get(currentLine);

            LinearLayout lastContainer;
            style.applyMeasureLayout(textView, viewWidth);
            // a new row container starts whenever the line number changes
            if (lastLine != currentLine) {
                style.addItemContainer(catalogContainer, viewHeight);
                lastLine = currentLine;
            }

            // Each cell is added to the most recently added row container in catalogContainer.
            lastContainer = style.getLastItemContainer(catalogContainer);
            lastContainer.addView(itemView);
        }

        // The height is set again after filling, which keeps the container at the computed total.
        catalogContainer.getLayoutParams().height = totalHeight;

        childContainer.addView(catalogContainer);
        // New grids start hidden, and the caller chooses which group to show.
        catalogContainer.setVisibility(View.GONE);
        childViews.put(key, catalogContainer);
    }
}
