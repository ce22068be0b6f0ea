/*
 * Wraps an already inflated action-bar layout. The constructor finds each child view by id, then
 * hides them all, clears their listeners and resets every flag, and then applies the skin and
 * fonts. Callers then reveal parts one at a time through setTitle, setReturnListener and
 * setTextButton. setTitle and setTextButton also set a public *Shown flag, and applyVisibility
 * uses those flags to show or hide the revealed parts together. The search button's listener calls
 * back into showSearchMode, which shows the search icon, hides the search row and makes every
 * flagged view visible again.
 */
package com.jalroria.android.commonlibrary.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.resource.ViewIdResources;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;

public class ActionBarView {
    
    /**
     * Only its application context is used, for the font calls to ViewFontManager.
     */
    private Context context;
    
    private View rootView;
    
    private RelativeLayout customActionbarLayout;
    
    private ImageView returnButton;
    
    private ImageView directoryButton;
    
    private TextView titleView;
    
    private LinearLayout searchLayout;
    
    private EditText searchInput;
    
    // 确定搜索按钮
    private Button searchButton;
    
    private LinearLayout customLayout;
    
    private Spinner spinner;
    
    private ImageView searchIconButton;
    
    private ImageView zcButton;
    
    private ImageView shbbcButton;
    
    private ImageView plshButton;
    
    private ImageView moreButton;
    
    private ImageView screenButton;
    
    private Button textButton;
    
    /**
     * resetFlags clears all of these public flags. applyVisibility reads only the *Shown flags for
     * the title, spinner, zc, screen, shbbc, plsh, more, text and custom layout views; the shown
     * code reads no other flag.
     */
    public boolean searchEnabled = false;
    
    public boolean directoryShown = false;
    
    public boolean titleShown = false;
    
    public boolean returnShown = false;
    
    public boolean spinnerShown = false;
    
    public boolean spinnerEnabled = false;
    
    public boolean zcShown = false;
    
    public boolean shbbcShown = false;
    
    public boolean screenShown = false;
    
    public boolean plshShown = false;
    
    public boolean moreShown = false;
    
    public boolean textShown = false;
    
    public boolean customLayoutShown = false;
    
    /**
     * Views are bound at once, so the view must already hold the action-bar layout. A null view
     * leaves every field null, and a later call such as setTitle would then throw
     * NullPointerException.
     */
    public ActionBarView(Context context, View view) {
        this.context = context;
        this.rootView = view;
        initViews(view);
    }
    
    /**
     * <p>
     * 初始化控件
     * </P>
     */
    private void initViews(View view) {
        if (view != null) {
            this.customActionbarLayout = (RelativeLayout)view.findViewById(ViewIdResources.custom_actionbar_mainlayout);
            
            this.returnButton = (ImageView)view.findViewById(ViewIdResources.actionbar_return);
            this.directoryButton = (ImageView)view.findViewById(ViewIdResources.actionbar_directory);
            
            this.titleView = (TextView)view.findViewById(ViewIdResources.actionbar_title);
            
            this.searchLayout = (LinearLayout)view.findViewById(ViewIdResources.actionbar_search_layout);
            this.searchInput = (EditText)view.findViewById(ViewIdResources.actionbar_search_layout_input);
            ViewFontManager.getInstance().applyFont(this.searchInput, this.context.getApplicationContext());
            this.searchButton = (Button)view.findViewById(ViewIdResources.actionbar_search_layout_button);
            ViewFontManager.getInstance().applyButtonFont(this.searchButton, this.context.getApplicationContext());
            // The search button does not submit anything here; its click goes back to
            // showSearchMode on this instance.
            this.searchButton.setOnClickListener(new SearchButtonListener(this));
            
            this.searchLayout = (LinearLayout)view.findViewById(ViewIdResources.actionbar_search_layout);
            
            this.spinner = (Spinner)view.findViewById(ViewIdResources.actionbar_spinner);
            
            this.customLayout = (LinearLayout)view.findViewById(ViewIdResources.actionbar_custom_layout);
            
            this.screenButton = (ImageView)view.findViewById(ViewIdResources.actionbar_button_screen);
            
            this.searchIconButton = (ImageView)view.findViewById(ViewIdResources.actionbar_button_search);
            
            this.zcButton = (ImageView)view.findViewById(ViewIdResources.actionbar_button_zc);
            this.shbbcButton = (ImageView)view.findViewById(ViewIdResources.actionbar_button_shbbc);
            
            this.plshButton = (ImageView)view.findViewById(ViewIdResources.actionbar_button_plsh);
            
            this.moreButton = (ImageView)view.findViewById(ViewIdResources.actionbar_button_more);
            
            this.textButton = (Button)view.findViewById(ViewIdResources.actionbar_button_text);
            
            // Everything is hidden before the skin is applied, so each element starts out gone and
            // callers must reveal what they need afterwards.
            resetFlags();
            
            // 所有的View应用皮肤
            SkinManager.getInstance().applySkin(view);
            // 统一设置字体
            applySkin();
        }
    }
    
    /**
     * Hides a view and drops state that depends on its type: a Spinner loses its adapter, an
     * EditText is emptied, and any other view loses its click listener. A null view, for example
     * an id missing from the layout, is skipped.
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
            if (view instanceof Spinner) {
                ((Spinner)view).setAdapter(null);
            }
            else if (view instanceof EditText) {
                ((EditText)view).setText("");
            }
            else {
                view.setOnClickListener(null);
            }
        }
    }
    
    /**
     * <p>
     * 重置所有控制标识位
     * </P>
     */
    private void resetFlags() {
        // Thirteen views are hidden here. searchInput and searchButton are not passed on their
        // own, so their listeners and fonts stay as set in initViews.
        hideView(this.returnButton);
        hideView(this.directoryButton);
        hideView(this.titleView);
        hideView(this.searchLayout);
        hideView(this.spinner);
        hideView(this.customLayout);
        hideView(this.searchIconButton);
        hideView(this.zcButton);
        hideView(this.screenButton);
        hideView(this.shbbcButton);
        hideView(this.plshButton);
        hideView(this.moreButton);
        hideView(this.textButton);
        
        this.searchEnabled = false;
        
        this.directoryShown = false;
        this.titleShown = false;
        this.returnShown = false;
        this.spinnerShown = false;
        this.spinnerEnabled = false;
        this.zcShown = false;
        this.shbbcShown = false;
        this.screenShown = false;
        this.plshShown = false;
        this.moreShown = false;
        this.textShown = false;
        this.customLayoutShown = false;
    }
    
    /**
     * <p>
     * 应用字体
     * </P>
     */
    public void applySkin() {
        // This is public, so it can be called again after construction. It covers only the title,
        // search input, search button and text button.
        ViewFontManager.getInstance().applyFont(this.titleView, this.context.getApplicationContext());
        ViewFontManager.getInstance().applyFont(this.searchInput, this.context.getApplicationContext());
        ViewFontManager.getInstance().applyButtonFont(this.searchButton, this.context.getApplicationContext());
        ViewFontManager.getInstance().applyTextFont(this.textButton, this.context.getApplicationContext());
    }
    
    /**
     * <p>
     * 返回事件
     * </p>
     * 
     * @param onClickListener 监听事件
     */
    public void setReturnListener(android.view.View.OnClickListener onClickListener) {
        // The button is shown even when the listener is null; in that case it keeps its current
        // listener, which after resetFlags is none. No flag is set, so applyVisibility never hides
        // or restores it.
        this.returnButton.setVisibility(View.VISIBLE);
        if (onClickListener != null) {
            this.returnButton.setOnClickListener(onClickListener);
        }
    }
    
    /**
     * <p>
     * 设置标题
     * </P>
     * 
     * @param text 标题文本
     */
    public void setTitle(String text) {
        // Setting titleShown lets applyVisibility, and so showSearchMode, bring the title back
        // later.
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(text);
        this.titleShown = true;
    }
    
    /**
     * Shows the search icon, hides the search input row, and makes every element flagged as shown
     * visible again. Elements that were never revealed stay gone because their flags are still
     * false.
     */
    public void showSearchMode() {
        this.searchIconButton.setVisibility(View.VISIBLE);
        this.searchLayout.setVisibility(View.GONE);
        applyVisibility(View.VISIBLE);
    }
    
    /**
     * Applies one visibility value only to elements whose flag is true. For example, after
     * setTitle and setTextButton, applyVisibility(View.GONE) hides just the title and the text
     * button. The return, directory and search icon views are never touched here.
     */
    private void applyVisibility(int visibility) {
        if (this.titleShown) {
            this.titleView.setVisibility(visibility);
        }
        if (this.spinnerShown) {
            this.spinner.setVisibility(visibility);
        }
        if (this.zcShown) {
            this.zcButton.setVisibility(visibility);
        }
        if (this.screenShown) {
            this.screenButton.setVisibility(visibility);
        }
        if (this.shbbcShown) {
            this.shbbcButton.setVisibility(visibility);
        }
        if (this.plshShown) {
            this.plshButton.setVisibility(visibility);
        }
        if (this.moreShown) {
            this.moreButton.setVisibility(visibility);
        }
        if (this.textShown) {
            this.textButton.setVisibility(visibility);
        }
        if (this.customLayoutShown) {
            this.customLayout.setVisibility(visibility);
        }
    }
    
    /**
     * The font is applied again on each call, before the text is set. A null listener leaves any
     * existing listener in place.
     */
    public void setTextButton(String text, View.OnClickListener onClickListener) {
        this.textButton.setVisibility(View.VISIBLE);
        this.textShown = true;
        ViewFontManager.getInstance().applyTextFont(this.textButton, this.context.getApplicationContext());
        this.textButton.setText(text);
        if (onClickListener != null) {
            this.textButton.setOnClickListener(onClickListener);
        }
    }
    
}
