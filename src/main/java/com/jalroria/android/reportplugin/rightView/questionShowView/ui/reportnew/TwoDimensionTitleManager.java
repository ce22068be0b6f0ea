/*
 * Builds and keeps up to date the rows of two-dimension titles inside a container layout. The
 * title list itself lives in TwoDimensionDataManagerLogic. Each add, set or remove changes the
 * list there, re-sorts it, clears the tracked views and inflates every row again. Each row's
 * TextView holds its DTO as a tag and gets a TitleClickListener and a TitleLongClickListener.
 * Those listeners call back into onTitleClick, confirmDeleteTitle and the shared longPressed flag.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionTitleOnclick;
import com.jalroria.android.reportplugin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoDimensionTitleManager extends TwoDimensionTitleOnclick{
    
    /**
     * The title listeners and TitleDeleteTask read and write the package-visible fields context,
     * bgq, logic and longPressed directly.
     */
    Context context;
    String bgq;
    private LinearLayout container;
    private LayoutInflater inflater;
    TwoDimensionDataManagerLogic logic;
    boolean longPressed=false;
    private List<TextView> titleViews;
    
    public TwoDimensionTitleManager(Context context, 
            String bgq, 
            LinearLayout container, 
            TwoDimensionDataManagerLogic logic) {
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.bgq=bgq;
        this.container=container;
        this.logic=logic;
    }
    
    public List<TwoDimensionTitleDTO> getTitles() {
        return logic.getData();
    }

    /**
     * The new title is appended to the logic's list before sorting. When it is the only entry, the
     * setTitles path runs and clicks it as the first title. Otherwise the list is re-sorted and
     * every row rebuilt, and the new title's own view is clicked instead of the first one. Each
     * step's duration is logged.
     */
    public void addTitle(final TwoDimensionTitleDTO title) {
        List<TwoDimensionTitleDTO> list = logic.getData();
        list.add(title);
        if (list.size() == 1) {
            setTitles(list, true);
        } else {
            long startTime=System.currentTimeMillis();
            logic.sortTwoDimensionTitle();
            long sortedTime=System.currentTimeMillis();
            Log.i("addTwoDimension", "the sortTime time is = "+(sortedTime-startTime));
            clearTitleViews();
            long clearedTime=System.currentTimeMillis();
            Log.i("addTwoDimension", "the initTime time is = "+(clearedTime-sortedTime));
            
            // renderTitles sets each title's view, which the callOnClick below depends on.
            renderTitles(logic.sortTwoDimensionTitle());
            long renderedTime=System.currentTimeMillis();
            Log.i("addTwoDimension", "the addViewTime time is = "+(renderedTime-clearedTime));
            
            title.getView().callOnClick();
            long clickedTime=System.currentTimeMillis();
            Log.i("addTwoDimension", "the onclick time is = "+(clickedTime-renderedTime));
        }
    }

    /**
     * Replaces the logic's list, then renders it in sorted order. isTriggerClick decides whether
     * the first title is clicked afterwards.
     */
    public void setTitles(List<TwoDimensionTitleDTO> list, boolean isTriggerClick) {
        logic.setTwoDimensionTitleDTOList(list);
        list = logic.sortTwoDimensionTitle();
        clearTitleViews();
        refreshTitles(list, isTriggerClick);
    }

    /**
     * After logic.removeItem, the remaining titles are rendered again and the first one is
     * clicked. longPressed is reset because the delete ends the long-press flow.
     */
    public void removeTitle(TwoDimensionTitleDTO title, ContentValues newItem) {
        logic.removeItem(title, newItem);
        List<TwoDimensionTitleDTO> list =  logic.sortTwoDimensionTitle();
        clearTitleViews();
        refreshTitles(list, true);
        this.longPressed = false;
    }

    /**
     * A non-empty list is rendered and may have its first title clicked. An empty list is still
     * rendered, which empties the container, and the logic's current title is set to null.
     */
    private void refreshTitles(List<TwoDimensionTitleDTO> list, boolean isTriggerClick) {
        if (list.size() > 0) {
            renderTitles(list);
            if (isTriggerClick) {
                list.get(0).getView().callOnClick();
            }
        } else if (list.size() == 0) {
            renderTitles(list);
            logic.setTwoDimensionTitleDTO(null);
        }
    }
    
    /**
     * Must run before renderTitles, which adds to titleViews without creating the list.
     */
    private void clearTitleViews() {
        if (titleViews== null) {
            titleViews = new ArrayList<TextView>();
        } else {
            titleViews.clear();
        }
    }
    
    private void renderTitles(List<TwoDimensionTitleDTO> list) {
        container.removeAllViews();
        Map<String, ContentValues> contentMap = logic.getTitleFlagMap();
        for (int i = 0; i < list.size(); i++) {
            final TwoDimensionTitleDTO title = list.get(i);
            final View view = inflater.inflate(R.layout.two_dimension_question_item, null);
            SkinManager.getInstance().applySkin(view);
            TextView titleText =view.findViewById(R.id.two_dimension_catalog_title);
            ImageView titleFlagImv =  view.findViewById(R.id.two_dimension_write_flag);
            // With a non-empty flag map, getWriteFlag picks the finished or unfinished drawable,
            // and the choice is registered with SkinManager so that skin changes can swap it. With
            // no flags, the title's data is marked with "false" and the icon keeps its layout
            // default.
            if ((contentMap!=null)&&(contentMap.size()>0)) {
                if (logic.getWriteFlag(contentMap, title)) {
                    titleFlagImv.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.two_dimension_finish));
                    SkinManager.getInstance().setSkinAttr(titleFlagImv, "src", "two_dimension_finish");
                } else {
                    titleFlagImv.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.two_dimension_un_finish));
                    SkinManager.getInstance().setSkinAttr(titleFlagImv, "src", "two_dimension_un_finish");
                }
            } else {
                logic.replaceTitleData(title, String.valueOf(false));
            }
           
            // The DTO keeps its bound text and flag views; addTitle and refreshTitles reach a row
            // through getView.
            TextView bindView=bindTitleView(titleText, view, title);
            title.setView(bindView);
            title.setImageView(titleFlagImv);
            if (!title.isDefault()) {
                titleViews.add(bindView);
            }
            container.addView(view);
        }
    }
    
    /**
     * Two tags are set on the title text. The keyed tag holds the row's question block, used by
     * TitleClickListener and onTitleClick. The plain tag holds the DTO, which the listeners cast
     * back.
     */
    private TextView bindTitleView(TextView titleText, View view, final TwoDimensionTitleDTO title) {
        ImageView flagImv = view.findViewById(R.id.two_dimension_orientation_icon);
        
        LinearLayout questionLinearLayout = view.findViewById(R.id.two_dimension_question);
        titleText.setTag(R.id.two_dimension_catalog_question_tag, questionLinearLayout);
        
        titleText.setText(logic.getTitleName(title));
        titleText.setTag(title);
        titleText.setSelected(title.isChecked());

        titleText.setOnClickListener(new TitleClickListener(this,flagImv));
        
        titleText.setOnLongClickListener(new TitleLongClickListener(this));
        return titleText;
    }
    
    /**
     * Passes the refreshed titles, the clicked title, the current position and the question block
     * to the inherited onTwoDimensionTitleCheckClick. refreshTitlesWhenOnClick runs before
     * getCurPosition is read.
     */
    void onTitleClick(View v) {
        TwoDimensionTitleDTO title = (TwoDimensionTitleDTO) v.getTag();
        onTwoDimensionTitleCheckClick(logic.refreshTitlesWhenOnClick(title), title,
                logic.getCurPosition(),
                (LinearLayout) v.getTag(R.id.two_dimension_catalog_question_tag));
    }
    
    public boolean isLongPressed() {
        return longPressed;
    }
    
    /**
     * Touching outside does not close the confirm dialog; TitleDeleteTask handles what the user
     * chooses.
     */
    void confirmDeleteTitle(final TwoDimensionTitleDTO title, final View container) {
        DialogStyler.showConfirm(context, "提示", "确认删除" + title.getCode(), new TitleDeleteTask(this, title))
                .setCanceledOnTouchOutside(false);
    }
}
