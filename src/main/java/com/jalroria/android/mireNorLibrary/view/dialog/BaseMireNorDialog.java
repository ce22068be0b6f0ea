/*
 * Shows a full-screen dialog fragment that lists the reports for one survey record held in values,
 * and lets the user open, add or delete report entries, run a batch check and sign.
 * OperatePresenter is built in onViewCreated with this object and the values map, and reloadList
 * in onViewCreated and onResume asks it for a fresh list. Results come back in through this
 * object's overrides: insertValues sets the header, saveTableValues rebuilds the list, deleteTable
 * sets up the sign pad, and onSaved and onDeleted react to sign file changes. Row and button
 * listeners in this package read the package-visible fields and call the presenter or the
 * DataCallback, and onDismiss reports lastAction to that callback.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.commonlibrary.widget.ActionBarView;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ToastUtils;
import com.jalroria.android.commonlibrary.widget.ClickUtils;
import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.android.mireNorLibrary.view.sign.ExtCustomSignViewEnter;
import com.jalroria.android.mireNorLibrary.view.sign.SignCallback;

import app.callback2.DataCallback;
import app.operate.OperatePresenter;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.LayoutRes;
import app.resources.StyleRes;
import app.resources.ViewIds;
import app.tablewrite.TableWriter;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 录入报表选择dialog
 */
@SuppressLint("ValidFragment")
public abstract class BaseMireNorDialog extends DialogFragment implements
        SignCallback, TableWriter {

    public static final String TAG = BaseMireNorDialog.class.getSimpleName();

    /**
     * activity, context, values, inflater and callback are set by MireNorDialog's constructor;
     * tableValues holds the list last passed to saveTableValues. onCreate, onCreateView and
     * onViewCreated read them directly.
     */
    protected Context activity;
    protected List<TableValueDto> tableValues;
    protected ContentValues values;
    /**
     * When true, the batch button hands presenter.getValues() to callback.onDataSaved instead of
     * starting the batch check.
     */
    protected boolean batchMode = false;
    protected DataCallback callback;
    protected Context context;

    /**
     * Sign-pad settings keyed table, column, type, describe, before and delChange, filled by
     * deleteTable from its JSON; replaced by an empty map each time onViewCreated runs.
     */
    protected ContentValues signInfo;
    /**
     * deleteTable sets this after a full parse; refreshSignView does nothing while it is false.
     */
    protected boolean signEnabled = false;
    protected OperatePresenter presenter;
    protected LayoutInflater inflater;
    protected LinearLayout tableLayout;
    protected ProgressDialog progressDialog;
    /*表单标题栏*/
    protected LinearLayout titleLayout;
    /*表单状态*/
    protected ImageView icon;
    /*表单标题*/
    protected TextView title;
    /*签名板*/
    protected ExtCustomSignViewEnter signView;
    /**
     * Text button of the action bar, found in setupActionBar; setActionButtonEnabled tolerates it
     * still being null before that.
     */
    Button actionButton;
    /**
     * Reported to callback.onMessage on dismiss and then reset to empty;
     * BatchVerifyOnClickListener sets it to "ver".
     */
    String lastAction = "";
    private TextView signDescribe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle has to run here, before the dialog is created, for the no-title style to take
        // effect; the font is applied to context first.
        super.onCreate(savedInstanceState);
        /*应用字体*/
        ViewFontManager.getInstance().applyFont(this.context);
        // 去掉标题
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleRes.dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates with the inflater built from the constructor's context, not the one passed in;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Both layouts must carry the view ids looked up in onViewCreated.
        if (SkinManager.useNewSkin) {
            return this.inflater.inflate(LayoutRes.widget_table_dialog_newskin, container, false);
        } else {
            return this.inflater.inflate(LayoutRes.widget_table_dialog, container, false);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window size is applied again each time the dialog returns to
        // the foreground.
        setDialogWidth(context.getResources().getDimensionPixelOffset(DimenRes.custom_dialog_width));
    }

    public void setDialogWidth(int width) {
        // The window fills the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here: signInfo and the presenter must exist before anything that calls
        // back into this object, and tableLayout and the progress dialog are looked up before
        // reloadList, because saveTableValues clears tableLayout and calls dismissProgress. The
        // presenter gets this object, the values map and the activity's fragment manager.
        super.onViewCreated(view, savedInstanceState);
        // 将碎片布局中的控件加入到皮肤框架中，进行初始化皮肤操作
        SkinManager.getInstance().applySkin(view);
        /*签名信息*/
        signInfo = new ContentValues();
        /*构造Presenter*/
        this.presenter = new OperatePresenter(this, this.values, this.getActivity().getFragmentManager(), this.context, getActivity());
        /*构造action bar*/
        this.setupActionBar(view);

        /*加载图例*/
        HorizontalScrollView legend = (HorizontalScrollView) view.findViewById(ViewIds.table_enter_legend);
        HorizontalScrollView legendMiddle = (HorizontalScrollView) view.findViewById(ViewIds.table_enter_legend_middle);
        // On a device judged to be a phone (judgePadOrPhone set and isPad false) the middle legend
        // replaces the normal one; otherwise both keep their layout visibility.
        if (SkinManager.judgePadOrPhone && !SkinManager.isPad) {
            legend.setVisibility(View.GONE);
            legendMiddle.setVisibility(View.VISIBLE);
        }

        /*表单标题栏*/
        this.icon = (ImageView) view.findViewById(ViewIds.table_dialog_icon);
        this.title = (TextView) view.findViewById(ViewIds.table_dialog_title);
        /*设置字号大小*/
        ViewFontManager.getInstance().setTextSize(this.title, context);
        this.titleLayout = (LinearLayout) view.findViewById(ViewIds.table_dialog_title_layout);
        /*签名板*/
        this.signView = (ExtCustomSignViewEnter) view.findViewById(ViewIds.sign);
        // The sign view gets the activity here, before refreshSignView configures it from
        // onResume.
        this.signView.setActivity(this.activity);
        this.signDescribe = (TextView) view.findViewById(ViewIds.sign_describe);
        /*装饰UI*/
        this.presenter.fetchAndDisplay(this.values.getAsString("DCTYPE"));
        // 保存值
        loadTableData();
        /*加载表单栏*/
        this.tableLayout = (LinearLayout) view.findViewById(ViewIds.table_layout);

        /*进度条*/
        this.createProgressDialog();

        /*构造状态*/
        this.presenter.reloadList();
    }

    /**
     * Hands the current values map to the presenter; called from onViewCreated and again on every
     * list rebuild in saveTableValues.
     */
    private void loadTableData() {
        presenter.saveValues(this.values);
    }

    /*插入指定的值*/
    @Override
    public void insertValues(ContentValues values) {
        // The state icon comes from TBZT: the skin's drawable looked up by name is tried first,
        // and the built-in resource from getStateDrawableByCode is the fallback, so both mapping
        // methods must give the same state for one code. The icon is made visible on either path.
        Drawable drawable = SkinManager.getInstance().getSkinDrawable(getStateDrawableNameByCode(values.getAsString("TBZT")));
        if (drawable != null) {
            this.icon.setVisibility(View.VISIBLE);
            this.icon.setImageDrawable(drawable);
        } else {
            this.icon.setVisibility(View.VISIBLE);
            this.icon.setImageDrawable(this.getStateDrawableByCode(values.getAsString("TBZT")));
        }

        // If TITLE is "A" and TITLET is "B", the title reads "A--B". If only one of them passes
        // StringUtils.isNotBlank, that one is shown alone.
        if (StringUtils.isBlank(values.getAsString("TITLE")) && StringUtils.isBlank(values.getAsString("TITLET"))) {
            this.titleLayout.setVisibility(View.GONE);
        } else if (StringUtils.isNotBlank(values.getAsString("TITLE"))
                && StringUtils.isNotBlank(values.getAsString("TITLET"))) {
            this.titleLayout.setVisibility(View.VISIBLE);
            this.title.setText(values.getAsString("TITLE") + "--"
                    + values.getAsString("TITLET"));
        } else if (StringUtils.isNotBlank(values.getAsString("TITLET"))) {
            this.titleLayout.setVisibility(View.VISIBLE);
            this.title.setText(values.getAsString("TITLET"));
        } else {
            this.titleLayout.setVisibility(View.VISIBLE);
            this.title.setText(values.getAsString("TITLE"));
        }
    }

    /**
     * 重置到指定的状态
     */
    void setActionButtonEnabled(boolean enabled) {
        // Does nothing until setupActionBar has found the button; after that it passes the button
        // to ClickUtils.reset.
        if (this.actionButton != null) {
            ClickUtils.reset(actionButton);
        }
    }

    /*构造ActionBar*/
    private void setupActionBar(View view) {
        /*ActionBar*/
        ActionBarView actionBarView = new ActionBarView(this.getActivity(),
                view.findViewById(ViewIds.custom_actionbar_layout));
        this.actionButton = (Button) view.findViewById(ViewIds.actionbar_button_text);
        // Both listeners keep a reference to this dialog and read its fields when clicked, not
        // when they are built, so fields set later are still seen.
        actionBarView.setReturnListener(new DismissOnClickListener(this));
        actionBarView.setTitle("选择报表");
        actionBarView.setTextButton("套表审核", new BatchVerifyOnClickListener(this));
    }

    /*保存TableValueDto对象*/
    @Override
    public void saveTableValues(List<TableValueDto> list) {
        // 记录当前的报表列表，套表审核时使用
        this.tableValues = list;
        // 移除所有的子View
        this.tableLayout.removeAllViews();
        // 保存值
        loadTableData();
        // 设置记录
        HashMap<String, View> map = new HashMap<String, View>();
        // Rows with tableType "1" become standalone items, shown only when enable is empty or "1".
        // Any other type is grouped by tableId: the first dto of an id creates the header and is
        // itself added as a sub-item only when tbdcdxxtm is non-blank and differs from xmid; later
        // dtos with that id go straight to addSubItem. For example A1 and A2 sharing tableId A
        // give one header with two sub-items if A1's tbdcdxxtm is set and differs from its xmid,
        // otherwise one.
        for (TableValueDto dto : list) {
            if ("1".equals(dto.getTableType())) {
                if (StringUtils.isEmpty(dto.getEnable())
                        || StringUtils.equals(dto.getEnable(), "1")) {
                    // 新加一项
                    View view = this.createItemView(dto);
                    /*加入到布局当中*/
                    this.tableLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                // map is local to this call, so grouping starts over on every rebuild; headers are
                // never filtered by enable, only their sub-items are.
                if (map.get(dto.getTableId()) == null) {
                    // 新加一项
                    View view = this.createHeaderView(dto);
                    /*加入到布局当中*/
                    this.tableLayout.addView(view);
                    map.put(dto.getTableId(), view);
                    // 判断获取第一次新增的对象
                    if (StringUtils.isNotBlank(dto.getTbdcdxxtm()) &&
                            !dto.getTbdcdxxtm().equals(dto.getXmid())) {
                        this.addSubItem(dto, view);
                    }
                } else {
                    this.addSubItem(dto, map.get(dto.getTableId()));
                }
            }
        }
        // 隐藏进度条
        this.dismissProgress();
    }

    //放大图标
    public void adjustIconSize(View view) {
        // fontSize "2" gives the middle size and "3" the big size, for both width and height; any
        // other value, including null, keeps the size from the layout. A null view is ignored.
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if ("2".equals(ViewFontManager.fontSize)) {
                layoutParams.width = context.getResources().getDimensionPixelOffset(DimenRes.common_space_28dp_middle);
                layoutParams.height = context.getResources().getDimensionPixelOffset(DimenRes.common_space_28dp_middle);
                view.setLayoutParams(layoutParams);
            } else if ("3".equals(ViewFontManager.fontSize)) {
                layoutParams.width = context.getResources().getDimensionPixelOffset(DimenRes.common_space_28dp_big);
                layoutParams.height = context.getResources().getDimensionPixelOffset(DimenRes.common_space_28dp_big);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /*创建普通的单项视图*/
    public View createItemView(TableValueDto dto) {
        View view;
        if (SkinManager.useNewSkin) {
            // The view is inflated with a null root, so the root's XML layout params are ignored.
            // The caller supplies LayoutParams(MATCH_PARENT, WRAP_CONTENT), which is full width and wrap-content
            // height.
            view = LayoutInflater.from(this.context.getApplicationContext()).inflate(LayoutRes.widget_table_dialog_item_pt_newskin, null);
        } else {
            view = LayoutInflater.from(this.context.getApplicationContext()).inflate(LayoutRes.widget_table_dialog_item_pt, null);
        }
        //加入到皮肤框架中，实例化皮肤控件，进行皮肤初始化和应用皮肤操作
        SkinManager.getInstance().applySkin(view);
        /*表单状态图标设置*/
        ImageView icon = (ImageView) view.findViewById(ViewIds.table_enter_pt_input_icon);
        adjustIconSize(icon);
        /*设置描述*/
        TextView textView = (TextView) view.findViewById(ViewIds.bh_zwms);
        textView.setText(dto.getDescribe());

        ImageView imageView = (ImageView) view.findViewById(ViewIds.item_xn_item_icon);
        // Same skin-first, built-in-fallback choice as insertValues, but based on the dto's TBZT,
        // verifyType and alld.
        Drawable drawable = SkinManager.getInstance().getSkinDrawable(getStateDrawableName(dto));
        if (drawable != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(this.getStateDrawable(dto));
        }

        /*设置单击事件*/
        view.setOnClickListener(new TableItemOnClickListener(this, dto));
        return view;
    }

    /*创建表单的头部视图*/
    public View createHeaderView(TableValueDto dto) {
        // Header rows show cnDescribe and a + button that starts a new record for this dto; the
        // row itself gets no click listener. applySkin runs after the button has been resized.
        View view;
        if (SkinManager.useNewSkin) {
            view = LayoutInflater.from(this.context.getApplicationContext()).inflate(LayoutRes.widget_table_dialog_item_xm_newskin, null);
        } else {
            view = LayoutInflater.from(this.context.getApplicationContext()).inflate(LayoutRes.widget_table_dialog_item_xm, null);
        }
        /*单项描述*/
        TextView textView = (TextView) view.findViewById(ViewIds.bh_zwms);
        textView.setText(dto.getCnDescribe());
        /*设置字号大小*/
        ViewFontManager.getInstance().setTextSize(textView, context);
        /*操作按钮+*/
        ImageView button = (ImageView) view.findViewById(ViewIds.input_new_btn);
        /*设置图标大小*/
        adjustIconSize(button);
        /*设置图标皮肤*/
        SkinManager.getInstance().applySkin(view);
        button.setOnClickListener(new HeaderInputOnClickListener(this, dto));
        return view;
    }

    /*新增子项*/
    public void addSubItem(TableValueDto data, View parent) {
        // 加载布局
        LinearLayout linearLayout = (LinearLayout) parent.findViewById(ViewIds.xm_item_layout);
        // Sub-items whose enable is neither empty nor "1" are skipped entirely. The container is
        // looked up inside parent, so parent must be a view built by createHeaderView.
        if (StringUtils.isEmpty(data.getEnable())
                || StringUtils.equals(data.getEnable(), "1")) {
            // 创建子项视图
            View xmItemView = this.createSubItemView(data);
            if (xmItemView != null) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            // 将子项加入到布局
            linearLayout.addView(xmItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /*创建子项的视图*/
    public View createSubItemView(TableValueDto data) {
        View view;
        if (SkinManager.useNewSkin) {
            view = LayoutInflater.from(this.context.getApplicationContext()).inflate(LayoutRes.widget_table_dialog_item_xm_item_newskin, null);
        } else {
            view = LayoutInflater.from(this.context.getApplicationContext()).inflate(LayoutRes.widget_table_dialog_item_xm_item, null);
        }
        SkinManager.getInstance().applySkin(view);
        /*表单状态图标设置*/
        ImageView icon = (ImageView) view.findViewById(ViewIds.table_enter_xm_input_icon);
        adjustIconSize(icon);
        /*文本描述*/
        TextView textView = (TextView) view.findViewById(ViewIds.bh_zwms);
        /*设置字号大小*/
        ViewFontManager.getInstance().setTextSize(textView, context);

        ImageView imageView = (ImageView) view.findViewById(ViewIds.item_xn_item_icon);
        Drawable drawable = SkinManager.getInstance().getSkinDrawable(getStateDrawableName(data));
        if (drawable != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(this.getStateDrawable(data));
        }

        // idNo is the last codeLength characters of tbdcdxxtm read as an int, with codeLength 2
        // when it is empty: "ABC007" with codeLength 3 gives "007", so 7, and with the default
        // gives "07", also 7. A tbdcdxxtm shorter than codeLength throws
        // StringIndexOutOfBoundsException; non-digits there, or in codeLength, throw
        // NumberFormatException.
        int codeLength = StringUtils.isNotEmpty(data.getCodeLength()) ? Integer.parseInt(data.getCodeLength()) : 2;
        int idNo = Integer.parseInt(data.getTbdcdxxtm().substring(
                data.getTbdcdxxtm().length() - codeLength, data.getTbdcdxxtm().length()));
        /*区分主栏或者户主*/
        String typeName = "人";
        // The default unit word "人" is replaced by mainTb when StringUtils.isNotEmpty passes for it.
        if (StringUtils.isNotEmpty(data.getMainTb())) {
            typeName = data.getMainTb();
        }

        // A describe ending in "（户主）" loses that mark, which moves after the unit word: "成员（户主）"
        // with idNo 7 and no mainTb shows "成员第7人（户主）". replace drops every occurrence of the mark,
        // not only the trailing one.
        String value = data.getDescribe();
        if (value.endsWith("（户主）")) {
            value = value.replace("（户主）", "");
            typeName = typeName + "（户主）";
        }
        /*设置数据描述*/
        textView.setText(value + "第" + idNo + typeName);
        /*增加事件*/
        view.setOnClickListener(new SubItemOnClickListener(this, data));
        /*监听长时间触摸时间*/
        view.setOnLongClickListener(new SubItemOnLongClickListener(this, data));
        return view;
    }

    /*启动审核*/
    final void startVerify() {
        /*显示进度条*/
        if (this.tableValues.size() > 0) {
            this.showProgress();
            this.presenter.startVerifyService();
        } else {
            this.dismissProgress();
            ToastUtils.showToast(getActivity(), "无套表审核数据", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 进度条
     */
    public void createProgressDialog() {
        // Created each time the view is built but shown only by showProgress. Outside touches do
        // not cancel it and BusyKeyListener consumes Back and Home, so it stays up until
        // dismissProgress, which runs at the end of saveTableValues.
        this.progressDialog = new ProgressDialog(this.getActivity());
        this.progressDialog.setMessage("正在进行套表审核");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setOnKeyListener(new BusyKeyListener(this));
    }

    public void showProgress() {
        /*检测对话框状态*/
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
            // Styling is applied after show(), once the dialog's window exists; the isShowing
            // check keeps a second call from showing it again.
            DialogStyler.styleProgressDialog(getActivity(), progressDialog);
        }
    }

    public void dismissProgress() {
        // Any exception from dismiss is printed and swallowed, so saveTableValues still completes
        // its rebuild.
        try {
            /*检测对话框状态*/
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取表单的状态*/
    private Drawable getStateDrawable(TableValueDto data) {
        // TBZT "0" or blank gives the not-entered drawable; "2" gives a finished drawable,
        // checking verifyType "1" first and then alld "1" before the plain one; "4" gives the
        // plain finished drawable; anything else gives the unfinished one. getStateDrawableName
        // must follow the same branches, since the skin lookup by that name is tried before this.
        Drawable drawable = null;
        String status = data.getTbzt();
        String alld = data.getAlld();
        String verifyType = data.getVerifyType();
        if ("0".equals(status)) {
            drawable = context.getResources().getDrawable(
                    DrawableIds.un_entering_drawable);
        } else if ("2".equals(status)) {
            if (StringUtils.equals("1", verifyType)) {
                drawable = context.getResources().getDrawable(
                        DrawableIds.already_finish_drawable_unplsh);
            } else if (StringUtils.equals(alld, "1")) {
                drawable = context.getResources().getDrawable(
                        DrawableIds.already_finish_drawable_alld);
            } else {
                drawable = context.getResources().getDrawable(
                        DrawableIds.already_finish_drawable);
            }
        } else if ("4".equals(status)) {
            drawable = context.getResources().getDrawable(
                    DrawableIds.already_finish_drawable);
        } else if (StringUtils.isBlank(status)) {
            drawable = context.getResources().getDrawable(
                    DrawableIds.un_entering_drawable);
        } else {
            drawable = context.getResources().getDrawable(
                    DrawableIds.un_finish_drawable);
        }
        return drawable;
    }

    /*获取表单的状态*/
    private String getStateDrawableName(TableValueDto data) {
        // Returns the name for the case getStateDrawable picks: TBZT "2" with verifyType "1" gives
        // already_finish_drawable_unplsh whatever alld holds.
        String drawableName = "";
        String status = data.getTbzt();
        String verifyType = data.getVerifyType();
        String alld = data.getAlld();
        if ("0".equals(status)) {
            drawableName = "un_entering_drawable";
        } else if ("2".equals(status)) {
            if (StringUtils.equals("1", verifyType)) {
                drawableName = "already_finish_drawable_unplsh";
            } else if (StringUtils.equals(alld, "1")) {
                drawableName = "already_finish_drawable_alld";
            } else {
                drawableName = "already_finish_drawable";
            }
        } else if ("4".equals(status)) {
            drawableName = "already_finish_drawable";
        } else if (StringUtils.isBlank(status)) {
            drawableName = "un_entering_drawable";
        } else {
            drawableName = "un_finish_drawable";
        }
        return drawableName;
    }

    /**
     * 获取表单的状态图片
     */
    private Drawable getStateDrawableByCode(String code) {
        // Code-only variant used for the header icon: "2" always gives the plain finished
        // drawable, because there is no verifyType or alld to tell its variants apart.
        Drawable drawable = null;
        if ("0".equals(code)) {
            drawable = context.getResources().getDrawable(
                    DrawableIds.un_entering_drawable);
        } else if ("2".equals(code)) {
            drawable = context.getResources().getDrawable(
                    DrawableIds.already_finish_drawable);
        } else if ("4".equals(code)) {
            drawable = context.getResources().getDrawable(
                    DrawableIds.already_finish_drawable);
        } else if (StringUtils.isBlank(code)) {
            drawable = context.getResources().getDrawable(
                    DrawableIds.un_entering_drawable);
        } else {
            drawable = context.getResources().getDrawable(
                    DrawableIds.un_finish_drawable);
        }
        return drawable;
    }

    /**
     * 获取表单的图片名称
     */
    private String getStateDrawableNameByCode(String code) {
        // Name counterpart of getStateDrawableByCode; the two must stay in step so the skin
        // drawable and the fallback show the same state.
        String drawableName = "";
        if ("0".equals(code)) {
            drawableName = "un_entering_drawable";
        } else if ("2".equals(code)) {
            drawableName = "already_finish_drawable";
        } else if ("4".equals(code)) {
            drawableName = "already_finish_drawable";
        } else if (StringUtils.isBlank(code)) {
            drawableName = "un_entering_drawable";
        } else {
            drawableName = "un_finish_drawable";
        }
        return drawableName;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback hears lastAction before it is reset, so it gets "ver" only if the batch
        // button was accepted since the last dismiss, and an empty string otherwise.
        if (this.callback != null) {
            this.callback.onMessage(this.lastAction);
        }
        lastAction = "";
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // Runs after onViewCreated on first show and again on every resume, so values are saved,
        // the sign pad refreshed and the list rebuilt each time; the presenter must already exist,
        // which onViewCreated ensures.
        super.onResume();
        /*保存数据*/
        this.presenter.saveAsync(this.values);
        /*签名板状态视图刷新*/
        this.refreshSignView();
        /*需要再次构造状态*/
        this.presenter.reloadList();
    }

    /**
     * 刷新Sign View
     */
    private void refreshSignView() {
        if (this.signEnabled) {
            // pid joins before and DCDXXTM, and the image path joins pid, BGQ and column: before
            // "S", DCDXXTM "123", BGQ "Q1" and column "c" give pid "S_123" and value
            // "thtfsign/S_123_Q1_c.jpg".
            String pid = this.signInfo.getAsString("before") + "_" + this.values.getAsString("DCDXXTM");
            String bgq = this.values.getAsString("BGQ");
            String table = this.signInfo.getAsString("column");
            String describe = this.signInfo.getAsString("describe");
            this.signView.setVisibility(View.VISIBLE);
            this.signDescribe.setVisibility(View.VISIBLE);
            this.signView.setDataHandler(this);
            this.signView.setFileKeys(pid, bgq);
            this.signView.setColumnName(table);
            this.signView.setValue("thtfsign" + "/" + pid + "_" + bgq + "_" + table + ".jpg");
            this.signDescribe.setText(Html.fromHtml(describe));
        }
    }

    @Override
    public void setTransactional(boolean visible) {
        // Passes visible straight to the sign view; signView is found only in onViewCreated, so
        // this must not arrive before then.
        this.signView.setSignable(visible);
    }

    /**
     * 设置签名信息
     */
    @Override
    public void deleteTable(String table) {
        // Reads a JSON object whose TABLE, COLUMN, TYPE, DESCRIBE, BEFORE and DELCHANGE strings
        // become the sign-pad settings. getString throws on a missing key, so a partial object
        // leaves only the keys before it written and signEnabled unchanged; the pad is refreshed
        // after any non-empty input either way.
        if (!StringUtils.isEmpty(table)) {
            try {
                JSONObject object = new JSONObject(table);
                String tTable = object.getString("TABLE");
                String tColumn = object.getString("COLUMN");
                String tType = object.getString("TYPE");
                String describe = object.getString("DESCRIBE");
                String before = object.getString("BEFORE");
                String delChange = object.getString("DELCHANGE");
                this.signInfo.put("table", tTable);
                this.signInfo.put("column", tColumn);
                this.signInfo.put("type", tType);
                this.signInfo.put("describe", describe);
                this.signInfo.put("before", before);
                this.signInfo.put("delChange", delChange);
                this.signEnabled = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 刷新显示跟新的table签名板
            this.refreshSignView();
        }
    }

    /**
     * 保存到文件后的回调
     */
    @Override
    public void onSaved(String file) {
        // Only type "1" writes the saved file path into the configured column of the current
        // DCDXXTM record; other types make no update here.
        String dcdxxtm = this.values.getAsString("DCDXXTM");
        String table = this.signInfo.getAsString("table");
        String column = this.signInfo.getAsString("column");
        if ("1".equals(this.signInfo.getAsString("type"))) {
            this.presenter.updateRecordAsync(file, dcdxxtm, table, column);
        }
        if ("2".equals(this.signInfo.getAsString("type"))) {

        }
    }

    @Override
    public void onDeleted() {
        // Clears the stored path with an empty string, then passes delChange to updateAsync for
        // the same record and table. Both steps read signInfo, so deleteTable must have filled it
        // first.
        String dcdxxtm = this.values.getAsString("DCDXXTM");
        String table = this.signInfo.getAsString("table");
        String column = this.signInfo.getAsString("column");
        String delChange = this.signInfo.getAsString("delChange");
        this.presenter.updateRecordAsync("", dcdxxtm, table, column);
        this.presenter.updateAsync(dcdxxtm, table, delChange);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment in its own transaction with commitAllowingStateLoss, so showing after
        // the activity has saved its state does not throw IllegalStateException, at the cost that
        // the add can be lost if that state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        ft.show(this);
    }
}
