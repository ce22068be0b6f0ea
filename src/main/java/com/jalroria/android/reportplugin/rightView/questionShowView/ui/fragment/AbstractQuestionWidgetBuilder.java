/*
 * Turns report question definitions into Android input rows and keeps lookup tables of them.
 * Before each create call the caller loads the public per-question fields; the create method
 * builds a control, createQuestionLayout wraps it with title and suffix, registerWidget copies
 * those fields into it, and control and row are stored under the table+column+record key. Listener
 * objects then call back into this builder for tooltips, age, ID cards, auto-complete restore and
 * flat-table completion icons. Subclasses supply onBlockBound, and addBlockWidgets and
 * addTwoDimensionBlock first reset container to bottomLayout.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalroria.android.commonlibrary.widget.CustomDialog;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig.component_valueType;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig.customControl_type;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.CellDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.QuestionDTO;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.AdministrativeDao;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AdministrativeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AutoCompleteDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AverageDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.ChineseAdministrativeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.RMBConversionDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.ScanDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.SxWithMonthDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AdministrativeManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.logic.AgeManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.logic.GpsLogic;
import com.jalroria.android.reportlibrary.reportQuestion.logic.QuestionViewDataLogic;
import com.jalroria.android.reportlibrary.reportQuestion.logic.RMBConversionLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTableDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeLogic;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.CusSelectLunarDialog;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.ExtCheckBox;
import com.jalroria.android.reportlibrary.widget.ExtCheckBoxByRadioButton;
import com.jalroria.android.reportlibrary.widget.ExtCheckBoxGroup;
import com.jalroria.android.reportlibrary.widget.ExtCustomSignView;
import com.jalroria.android.reportlibrary.widget.ExtDatePickerDialog;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtRadioButton_onClick;
import com.jalroria.android.reportlibrary.widget.ExtRadioGroup_onClick;
import com.jalroria.android.reportlibrary.widget.ExtScrollView;
import com.jalroria.android.reportlibrary.widget.ExtSpinner;
import com.jalroria.android.reportlibrary.widget.ExtTextArea;
import com.jalroria.android.reportlibrary.widget.ExtTextView;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.adapter.contentValues.ContentValuesFilterAdapter;
import com.jalroria.android.reportlibrary.widget.animalYear.AnimalYearDialog;
import com.jalroria.android.reportlibrary.widget.camera.ExtCameraImage;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.IndicatorExplainInfo;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipRelativeLayout;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipView;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.TwoDimensionTitleManager;
import com.jalroria.android.reportplugin.ui.customView.numKey.CustomNumberKey;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description:    题目控件的生成基类。每个题目由 loadQuestionFields 装入下面的字段后，交给对应的 create 方法
 * 生成控件，控件登记在 widgetsByKey（控件）和 viewsByKey（题目布局）两个表里，键为 表名+字段+记录号。
 */
public abstract class AbstractQuestionWidgetBuilder implements ExtSaveValueToCacheListener {

    /** 身份证扫描插件的请求码，结果在 ReportActivityNew.onActivityResult(103) 处理 */
    public static final int REQUEST_CODE_SCAN_IDCARD = 103;

    /** 扫描插件的启动动作 */
    public static final String ACTION_SCAN_IDCARD = "com.jalroria.android.ocr.SCAN_IDCARD";

    /** 自动完成控件 tag 中代码表、代码列、名称列的分隔 */
    public static final String AUTOCOMPLETE_TAG_SEPARATOR = "%,@";

    /**
     * Also cast to Activity by startIdCardScan, so the scan path needs an Activity context.
     */
    public Context context;

    public LayoutInflater inflater;

    /**
     * 当前放题目行的布局。平面表切换目录时指向该目录的题目布局。
     */
    public LinearLayout container;

    /**
     * 整页的题目布局，addBlockWidgets / addTwoDimensionBlock 前 container 回到这里。
     */
    public LinearLayout bottomLayout;

    /**
     * May be null, in which case tooltips are skipped. Its view tag holds the most recently shown
     * ToolTipView so dismissToolTip can remove it.
     */
    public ToolTipRelativeLayout toolTipLayout;

    public ExtValueChangeLogic valueChangeLogic;

    /**
     * Used by checkIdCardDuplicate to look up an ID number already recorded for the same bgq and
     * zzjgdm.
     */
    public QuestionViewDataLogic questionDataLogic = new QuestionViewDataLogic();

    /**
     * Null until a subclass sets it or createTwoDimensionView creates it; refreshPlanarFill does
     * nothing while it is null.
     */
    public TwoDimensionDataManagerLogic twoDimensionLogic;

    /** 控件表：表名+字段+记录号 → 控件 */
    public Map<String, ExtWidgetInterface> widgetsByKey = new HashMap<>();

    /** 题目布局表：表名+字段+记录号 → 题目布局；表名+字段+"" → 标题；平面表列表键 → 目录布局 */
    public Map<String, View> viewsByKey = new HashMap<>();

    /** 带追加按钮的平面题组 */
    List<ItemDTO> addButtonItems = new ArrayList<>();

    /** 其他平面题组 */
    List<ItemDTO> normalItems = new ArrayList<>();

    /** 绑定平面表目录期间为 true，此时不刷新录入完成图标 */
    public AtomicBoolean finished = new AtomicBoolean(false);

    /** 为 true 时值变更直接刷新，不等页面批量处理 */
    public boolean refreshDirectly = false;

    /** 为 true 时跳转不弹提示 */
    public boolean skipPromptDisabled = false;

    /** 定位错误时为 true，点击目录后不滚动到目录 */
    public boolean skipScroll = false;

    /** 由界面回写控件值期间为 true */
    public boolean saving = false;

    /** 最近一次触摸的输入框 */
    public EditText editText;

    /** 复选框配对的输入框 */
    public View childView;

    /** 自动完成控件第一次得到的值 */
    public String lastAutoCompleteValue;

    // ---------------- 当前题目的字段，由 loadQuestionFields 逐题装入 ----------------
    public BlockDTO block;
    /**
     * Current-question fields, overwritten for each question and read when the control is created;
     * registerWidget copies blockId, tableName, columnName, recordId and customControl into the
     * control, and the table, column and record also form the lookup key.
     */
    public String blockId = "";
    public String tableName = "";
    public String columnName = "";
    public String recordId = "";
    /**
     * Applied only when not blank, so an empty value leaves the control's own default.
     */
    public String value = "";
    /**
     * Applied to the control and to every button made by addButton.
     */
    public boolean enabled;
    /**
     * showIcon puts the input-error drawable left of the title; centerAlign centres the row's
     * children horizontally.
     */
    public boolean showIcon;
    public boolean hideIconWhenHidden;
    public boolean centerAlign;
    /**
     * Makes the row horizontal and gives the control zero width with weight 1, so it fills the
     * space beside the title.
     */
    public boolean sameLine;
    /**
     * Above 0 the row gets zero width with this weight and shares a line with sibling rows; 0 or
     * less makes the row full width.
     */
    public int layoutWeight;
    public String labelText = "";
    /**
     * Takes precedence over the question's unit text when not blank.
     */
    public String suffixText = "";
    /**
     * Either a JSON object (text starting with "{") read by controlType and jsonText, or a plain
     * string checked with contains for markers such as ValueType.
     */
    public String customControl = "";
    /**
     * A positive value overrides the question's length as the input limit; -1 means the question's
     * length is used.
     */
    public int fixedDigitCount = -1;
    /**
     * Only read for number-type inputs, where it adds the signed input flag.
     */
    public boolean allowNegative;

    public AbstractQuestionWidgetBuilder(Context context, LinearLayout rootLayout,
                                         ToolTipRelativeLayout toolTipRelativeLayout,
                                         ExtValueChangeLogic extValueChangeLogic) {
        // container and bottomLayout both start as the root layout, so rows go to the page until
        // another layout is chosen.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.container = rootLayout;
        this.bottomLayout = rootLayout;
        this.toolTipLayout = toolTipRelativeLayout;
        this.valueChangeLogic = extValueChangeLogic;
    }

    /**
     * 生成一个题组的全部题目
     */
    public abstract void onBlockBound(BlockDTO block, ReportWriteDataDTO writeDataDTO, String area, int linkType);

    /**
     * 平面题组：默认按普通题组生成，TwoDimensionBlockView 生成目录
     */
    public void onItemBound(View rootView, ExtScrollView extScrollView, ItemDTO item, BlockDTO block, ReportWriteDataDTO writeDataDTO) {
        // Default for flat-table items: builds the block like a normal one with area "" and
        // linkType 2; rootView and extScrollView are not read here.
        onBlockBound(block, writeDataDTO, "", 2);
    }

    /**
     * 控件的值写入缓存，由子类处理
     */
    @Override
    public void onExtValueSavedListener(ExtWidgetInterface extWidget, String dyid, int whichZBorTS) {
    }

    public Map<String, ExtWidgetInterface> getWidgets() {
        return widgetsByKey;
    }

    public Map<String, View> getQuestionViews() {
        return viewsByKey;
    }

    public EditText getFocusEditText() {
        return editText;
    }

    /**
     * Returns the add-button list only; normalItems has no getter here.
     */
    public List<ItemDTO> getItems() {
        return addButtonItems;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen here.
     */
    public void setAddButtonItems(List<ItemDTO> items) {
        this.addButtonItems = items;
    }

    public void setNormalItems(List<ItemDTO> items) {
        this.normalItems = items;
    }

    public void setBottomLayout(View layout) {
        // Throws ClassCastException for a view that is not a LinearLayout. container moves too, so
        // the next rows go into the new layout.
        this.bottomLayout = (LinearLayout) layout;
        this.container = this.bottomLayout;
    }

    public void setLocatingError(boolean locatingError) {
        this.skipScroll = locatingError;
    }

    // ======================== 题组 ========================

    /**
     * 普通题组加到页面
     */
    public void addBlockWidgets(BlockDTO block, ReportWriteDataDTO writeDataDTO, String area, int linkType) {
        // container may still point at a flat-table catalog layout from earlier binding; resetting
        // it keeps a normal block from landing inside that catalog.
        this.container = this.bottomLayout;
        onBlockBound(block, writeDataDTO, area, linkType);
    }

    /**
     * 平面题组加到页面
     */
    public void addTwoDimensionBlock(View rootView, ExtScrollView extScrollView, ItemDTO item, BlockDTO block, ReportWriteDataDTO writeDataDTO) {
        // Same reset as addBlockWidgets before the item is bound.
        this.container = this.bottomLayout;
        onItemBound(rootView, extScrollView, item, block, writeDataDTO);
    }

    /**
     * 平面题组重新显示时，在原目录布局里重建目录
     */
    public void createTwoDimensionView(ItemDTO item, BlockDTO block, ReportWriteDataDTO writeDataDTO) {
        // The flat-table name is the part before the first Constants.SPLITSTYLE match; it forms
        // the key under which the catalog layout was registered.
        String table2Name = block.getTableNameAndType().split(Constants.SPLITSTYLE)[0];
        View group = viewsByKey.get(TwoDimensionTableDTO.createKeyWithTable2ListView(table2Name));
        // Nothing is rebuilt unless the catalog layout exists and carries a
        // TwoDimensionTitleManager as its tag.
        if (group == null || !(group.getTag() instanceof TwoDimensionTitleManager)) {
            return;
        }
        if (twoDimensionLogic == null) {
            twoDimensionLogic = new TwoDimensionDataManagerLogic();
        }
        // The logic's data list is emptied before getTitleDTOs recomputes titles for this item and
        // block.
        twoDimensionLogic.getData().clear();
        List<TwoDimensionTitleDTO> titles = twoDimensionLogic.getTitleDTOs(item, block, writeDataDTO);
        ((TwoDimensionTitleManager) group.getTag()).setTitles(titles, false);
        // setTitles has already received the list, possibly null or empty; here a null or empty
        // result clears the current title, otherwise the whole list is stored.
        if (titles == null || titles.size() == 0) {
            twoDimensionLogic.setTwoDimensionTitleDTO(null);
        } else {
            twoDimensionLogic.setTwoDimensionTitleDTOList(titles);
        }
    }

    /**
     * 控件值变更后刷新平面表当前目录的录入完成状态
     */
    public void refreshPlanarFill(String blockId) {
        // 绑定目录期间不刷新
        if (finished.get() || block == null || !block.isPlanarFillFlag() || twoDimensionLogic == null) {
            // Also skipped when no block is loaded, the block has no planar-fill flag, or no
            // flat-table logic exists.
            return;
        }
        // Only changes in the block currently loaded refresh icons; a change reported for another
        // block id is ignored.
        if (!StringUtils.equals(blockId, block.getBlockId())) {
            return;
        }
        // Only the currently selected catalog title is refreshed.
        refreshFinishIcons(twoDimensionLogic.getTwoDimensionTitleDTO());
    }

    /**
     * 目录下的可见可编辑控件都有值时为录入完成
     */
    public void refreshFinishIcons(TwoDimensionTitleDTO title) {
        if (title == null) {
            return;
        }
        // Starts true and turns false at the first widget of this record (wlid) that is visible,
        // enabled and empty. Example: three widgets for the record, one hidden and empty and two
        // filled, give true; a disabled empty widget also does not count. With no widgets for the
        // record the result stays true.
        boolean allFinish = true;
        for (ExtWidgetInterface widget : widgetsByKey.values()) {
            if (StringUtils.equals(widget.getRecordId(), title.getWlid()) && widget.isVisible()
                    && widget.isEnabled() && widget.isEmpty()) {
                allFinish = false;
                break;
            }
        }
        // Stored on the title as well; the catalog icon and the floating header icon, when
        // present, get the same drawable.
        title.setAllDataFinish(allFinish);
        int icon = allFinish ? R.drawable.two_dimension_finish : R.drawable.two_dimension_un_finish;
        if (title.getImageView() != null) {
            title.getImageView().setImageDrawable(ContextCompat.getDrawable(context, icon));
        }
        if (title.getFloatFinishImageView() != null) {
            title.getFloatFinishImageView().setImageDrawable(ContextCompat.getDrawable(context, icon));
        }
    }

    // ======================== 题目布局 ========================

    /**
     * 题目布局：标题(text) + 控件(component) + 单位(suffix)，加入行布局并登记
     */
    LinearLayout createQuestionLayout(LinearLayout parent, QuestionDTO question, View component, boolean withTitle) {
        LinearLayout questionView = new LinearLayout(context);
        // Vertical by default, with title above control and suffix; sameLine puts them on one
        // line.
        questionView.setOrientation(sameLine ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (centerAlign) {
            questionView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        LinearLayout.LayoutParams params;
        // Example: layoutWeight 2 gives width 0 with weight 2, so beside a sibling of weight 1
        // this row takes two thirds.
        if (layoutWeight > 0) {
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, layoutWeight);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        }
        questionView.setLayoutParams(params);

        if (withTitle) {
            TextView title = new TextView(context);
            // Fixed ids for title, component and suffix let later code find the parts of a row
            // with findViewById, as showUnderlinedText and updateUnitText do for the suffix.
            title.setId(R.id.text);
            title.setText(labelText);
            title.setTextColor(ContextCompat.getColor(context, R.color.question_title_textcolor));
            // 有指标解释时，点击标题显示
            if (StringUtils.isNotBlank(question.getZbjs())) {
                // The explanation travels in the tag so the shared click listener can read it from
                // the clicked view.
                title.setTag(new IndicatorExplainInfo(question.getZbjs()));
                title.setOnClickListener(new IndicatorExplainClickListener(this));
            }
            if (showIcon) {
                title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.indicator_input_error, 0, 0, 0);
            }
            // The title key uses an empty record id, so all records of the same column share one
            // entry and the last built title wins.
            questionView.addView(title);
            // 按列登记标题
            viewsByKey.put(CreateKeyUtil.createKey(tableName, columnName, ""), title);
        }

        component.setId(R.id.component);
        // In a same-line row the control gets zero width and weight 1, taking the space left after
        // title and suffix.
        questionView.addView(component, new LinearLayout.LayoutParams(
                sameLine ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // Example: suffixText blank and unit text "kg" give the suffix "kg"; a blank result adds
        // no suffix view, which updateUnitText then cannot find.
        String suffix = StringUtils.isNotBlank(suffixText) ? suffixText : StringUtils.defaultString(question.getUnitText());
        if (StringUtils.isNotBlank(suffix)) {
            TextView suffixView = new TextView(context);
            suffixView.setId(R.id.suffix);
            suffixView.setText(suffix);
            questionView.addView(suffixView);
        }

        // A component that is not an ExtWidgetInterface gets a row but no entry in widgetsByKey
        // and none of the current fields.
        if (component instanceof ExtWidgetInterface) {
            registerWidget((ExtWidgetInterface) component, question);
        }
        // Registered under the same key as the control; a second row with the same table, column
        // and record replaces the earlier map entry.
        viewsByKey.put(CreateKeyUtil.createKey(tableName, columnName, recordId), questionView);
        // The row is attached last, after title, control, suffix and registration are in place.
        parent.addView(questionView);
        return questionView;
    }

    /**
     * 控件的表名、字段、记录号等属性，当前值，保存监听，登记到控件表
     */
    void registerWidget(ExtWidgetInterface widget, QuestionDTO question) {
        widget.setTableName(tableName);
        widget.setColumnName(columnName);
        widget.setRecordId(recordId);
        widget.setBlockId(blockId);
        widget.setCustomControl(customControl);
        // Set before any value-changed listener exists, because the create methods here attach
        // their listeners only after createQuestionLayout returns.
        if (StringUtils.isNotBlank(value)) {
            widget.setValue(value);
        }
        // The initial enabled flag is also kept as a "true"/"false" string tag under
        // is_can_change_enable, separate from the view's current enabled state.
        widget.setEnabled(enabled);
        ((View) widget).setTag(R.id.is_can_change_enable, String.valueOf(enabled));
        // The builder receives save callbacks; onExtValueSavedListener here is empty, so a
        // subclass decides what saving does.
        widget.setOnExtValueSavedListener(this);
        // The question keeps a reference to its control.
        question.setCompontView((View) widget);
        // Overwrites any earlier control with the same table, column and record key.
        widgetsByKey.put(CreateKeyUtil.createKey(tableName, columnName, recordId), widget);
    }

    ExtEditText newEditText(QuestionDTO question) {
        ExtEditText edit = new ExtEditText(context, null);
        edit.setSingleLine(true);
        // 数字值
        if (component_valueType.number.val().equals(question.getValueType())) {
            // Number type turns on numeric mode and the decimal keyboard, adding the signed flag
            // only when allowNegative is true.
            edit.setNumerica(true);
            edit.setNegative(allowNegative);
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | (allowNegative ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
        }
        // 长度限制
        int length = fixedDigitCount > 0 ? fixedDigitCount : toInt(question.getLength(), -1);
        // Example: fixedDigitCount -1 and question length "18" give a LengthFilter of 18; a
        // missing or non-numeric length yields -1 and no filter.
        if (length > 0) {
            // setFilters replaces the whole filter array, so this is the only filter on the field.
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
        return edit;
    }

    Button addButton(View questionView, String text) {
        // Buttons are appended after what the row already holds, so they come after the control
        // and any suffix.
        Button button = new Button(context);
        button.setId(R.id.btn);
        button.setText(text);
        button.setEnabled(enabled);
        button.setTag(R.id.is_can_change_enable, String.valueOf(enabled));
        ((LinearLayout) questionView).addView(button);
        return button;
    }

    // ======================== create*View ========================

    public View createLabelView(LinearLayout parent, QuestionDTO question) {
        // A label has no separate title: the label text is the control, so withTitle is false.
        ExtTextView label = new ExtTextView(context, null);
        label.setText(labelText);
        return createQuestionLayout(parent, question, label, false);
    }

    public View createTextAreaView(LinearLayout parent, QuestionDTO question, BlockDTO block, ReportWriteDataDTO writeDataDTO) {
        ExtTextArea area = new ExtTextArea(context, null);
        area.setMinLines(3);
        // As in the other create methods, the change listener is attached after registration, so
        // it is not yet present when the initial value is set.
        View view = createQuestionLayout(parent, question, area, true);
        area.setOnExtValueChangedListener(new QuestionValueChangeListener(this, question, block, enabled, area, writeDataDTO));
        return view;
    }

    /**
     * 自定义数字键盘
     */
    public View createShengxiaoSpinnerLabelView(LinearLayout parent, QuestionDTO question) {
        ExtTextView textView = new ExtTextView(context, null);
        View view = createQuestionLayout(parent, question, textView, true);
        CustomNumberKey numKey = new CustomNumberKey();
        // The number key is created per question; the text view opens it on click only when
        // enabled, so a disabled field just shows its value.
        numKey.setCallback(new EmptyNumKeyListener(this));
        if (enabled) {
            textView.setOnClickListener(new NumberKeyClickListener(this, numKey));
        }
        return view;
    }

    /**
     * 框列输入框
     */
    public View createTextBoxView(LinearLayout parent, QuestionDTO question, BlockDTO block, ReportWriteDataDTO writeDataDTO) {
        ExtEditText edit = newEditText(question);
        edit.setBackgroundResource(R.drawable.common_card_with_shadow_bg);
        View view = createQuestionLayout(parent, question, edit, true);
        edit.setOnTouchListener(new EditTextTouchListener(this));
        edit.setOnEditorActionListener(new TextEditorActionListener(this, edit));
        edit.setOnExtValueChangedListener(new QuestionWidgetValueListener(this, question, block, enabled, edit, writeDataDTO));
        return view;
    }

    /**
     * 一行样式
     */
    public View createTextView(LinearLayout parent, QuestionDTO question, BlockDTO block, ReportWriteDataDTO writeDataDTO, int linkType) {
        ExtEditText edit = newEditText(question);
        View view = createQuestionLayout(parent, question, edit, true);
        edit.setOnTouchListener(new TouchFocusRecordListener(this));
        edit.setOnExtValueChangedListener(new QuestionValueChangeListener(this, question, block, enabled, edit, writeDataDTO));
        return view;
    }

    /**
     * 金额输入，下方显示大写
     */
    public View createNumberEditView(LinearLayout parent, QuestionDTO question, BlockDTO block, ReportWriteDataDTO writeDataDTO, int linkType) {
        ExtEditText edit = newEditText(question);
        LinearLayout view = createQuestionLayout(parent, question, edit, true);
        TextView rmbView = new TextView(context);
        // Appended to the row after the control and any suffix; RmbValueChangeListener receives it
        // to display the converted amount.
        view.addView(rmbView);
        // Conversion settings come from customControl only when it is JSON; otherwise null is
        // passed to the listener.
        RMBConversionDTO rmbConversion = isJson(customControl) ? JSON.parseObject(customControl, RMBConversionDTO.class) : null;
        edit.setOnTouchListener(new TouchFocusRecordListener(this));
        edit.setOnFocusChangeListener(new InputFocusListener(this, edit));
        edit.setOnExtValueChangedListener(new RmbValueChangeListener(this, question, block, enabled, edit, writeDataDTO, rmbConversion, new RMBConversionLogic(), rmbView));
        return view;
    }

    /**
     * 出生年（属相）：年份输入、月份输入，showSx 时可手输，否则只能从农历对话框选择
     */
    public View createShengxiaoEditView(LinearLayout parent, QuestionDTO question, ReportWriteDataDTO writeDataDTO, int linkType, boolean showSx) {
        // Without a JSON customControl an empty SxWithMonthDTO is used, so every setting falls
        // back to its default.
        SxWithMonthDTO dto = isJson(customControl) ? JSON.parseObject(customControl, SxWithMonthDTO.class) : new SxWithMonthDTO();
        // Year range defaults to 1900 through the current year. Example: start_year "1950" and no
        // end_year give 1950 to this year.
        int minYear = toInt(dto.getStart_year(), 1900);
        int maxYear = toInt(dto.getEnd_year(), Calendar.getInstance().get(Calendar.YEAR));
        ExtEditText yearEdit = newEditText(question);
        yearEdit.setHint(StringUtils.defaultString(dto.getTitle_for_year()));
        LinearLayout view = createQuestionLayout(parent, question, yearEdit, true);

        // 月份只用来计算年龄，不单独保存
        ExtEditText monthEdit = new ExtEditText(context, null);
        monthEdit.setSingleLine(true);
        monthEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        monthEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        monthEdit.setHint(StringUtils.defaultString(dto.getTitle_for_month()));
        // The month field gets table and record but no column and is not put into widgetsByKey.
        monthEdit.setTableName(tableName);
        monthEdit.setRecordId(recordId);
        // Month is editable only when the question is enabled and showSx allows typing; otherwise
        // both values come from the lunar dialog.
        monthEdit.setEnabled(enabled && showSx);
        view.addView(monthEdit);
        if (!showSx) {
            yearEdit.setFocusable(false);
        }

        // One-element array so the year listener and the lunar dialog callback share one mutable
        // flag, starting true.
        boolean[] changing = new boolean[]{true};
        yearEdit.setOnExtValueChangedListener(new YearInputListener(this, minYear, changing, yearEdit, maxYear, enabled, dto, monthEdit));
        monthEdit.setOnExtValueChangedListener(new MonthInputListener(this, enabled, dto, yearEdit, monthEdit));

        // Dialog bounds reuse the year range; months default to 1 and 12 when start_month or
        // end_month is missing or not a number.
        CusSelectLunarDialog lunarDialog = new CusSelectLunarDialog(context, minYear, toInt(dto.getStart_month(), 1),
                maxYear, toInt(dto.getEnd_month(), 12), new LunarDateOkListener(this, changing, yearEdit, monthEdit));
        Button select = addButton(view, "选择");
        // The select button gets both inputs and the year bounds to open the dialog.
        select.setOnClickListener(new LunarDialogClickListener(this, lunarDialog, yearEdit, monthEdit, minYear, maxYear));
        return view;
    }

    /**
     * 按值类型生成输入框；customControl 为 JSON 时按其 type 加按钮或监听
     */
    public View createValueTypeView(LinearLayout parent, QuestionDTO question, BlockDTO block, ReportWriteDataDTO writeDataDTO, int linkType) {
        ExtEditText edit = newEditText(question);
        LinearLayout view = createQuestionLayout(parent, question, edit, true);
        edit.setOnTouchListener(new TouchFocusRecordListener(this));
        // The focus listener is added only when newEditText switched on numeric mode.
        if (edit.isNumerica()) {
            edit.setOnFocusChangeListener(new InputFocusListener(this, edit));
        }
        // controlType returns "" unless customControl is JSON, so the first four branches need
        // JSON, while the ValueType branch matches any string containing that marker.
        String type = controlType();
        if (customControl_type.GPS.val().equals(type)) {
            // 获取定位
            Button gps = addButton(view, jsonText("text", "GPS"));
            // The button tag carries the raw configuration for the GPS click handler.
            gps.setTag(R.id.tag_customControl, customControl);
            gps.setOnClickListener(new GpsClickListener(this, new GpsLogic(), edit, writeDataDTO));
        } else if ("average".equals(type)) {
            // 计算平均值
            AverageDataDTO averageDto = JSON.parseObject(customControl, AverageDataDTO.class);
            // Button text comes from the JSON text field and is empty when missing.
            Button average = addButton(view, StringUtils.defaultString(averageDto.getText()));
            average.setOnClickListener(new AverageDataClickListener(this, writeDataDTO, averageDto));
        } else if (customControl_type.SCAN_DATA.val().equals(type)) {
            // 身份证：点击输入框弹出输入对话框，按钮启动扫描
            ScanDataDTO scanData = JSON.parseObject(customControl, ScanDataDTO.class);
            // Not focusable, so typing is replaced by the click dialog; the ID length defaults to
            // 18 when the question has none.
            edit.setFocusable(false);
            edit.setTag(R.id.tag_table_name, tableName);
            if (enabled) {
                edit.setOnClickListener(new IdCardInputClickListener(this, StringUtils.defaultIfBlank(question.getLength(), "18"), edit, writeDataDTO));
            }
            // The scan button is added even for a disabled question; addButton then disables it.
            Button scan = addButton(view, "扫描");
            scan.setOnClickListener(new ScanButtonClickListener(this, scan, scanData, edit));
        } else if (customControl_type.YearMonthAge.val().equals(type)) {
            // 年份满四位时重算年龄
            edit.setOnExtValueChangedListener(new AgeYearChangeListener(this, new boolean[]{true}, new AgeManagerLogic(), edit));
        } else if (StringUtils.contains(customControl, customControl_type.ValueType.val())) {
            // 传值不传显示：值变更后在单位处显示
            edit.setOnExtValueChangedListener(new ValueChangeSaveListener(this, question, block, enabled, edit, writeDataDTO, columnName, labelText));
            // Returns early: the unit-text and generic value listeners below are not set for
            // ValueType fields.
            return view;
        }
        // Every other path, including YearMonthAge which already set a listener, reaches these
        // calls; a unit text adds the table value listener before the generic one.
        if (StringUtils.isNotBlank(question.getUnitText())) {
            edit.setOnExtValueChangedListener(new TableValueChangeListener(this, writeDataDTO, question, block));
        }
        edit.setOnExtValueChangedListener(new QuestionValueChangeListener(this, question, block, enabled, edit, writeDataDTO));
        return view;
    }

    /**
     * 单选按钮组，最后一项带输入框
     */
    public View createRadioGroupEditView(LinearLayout parent, QuestionDTO question) {
        ExtRadioGroup_onClick group = newRadioGroup(question.getQuestionCells());
        ExtEditText edit = new ExtEditText(context, null);
        // The tagged edit box sits after the radio buttons inside the group; it starts disabled
        // and shares the group's table, column and record.
        edit.setTag(ExtRadioGroup_onClick.TAG_ExtEditText);
        edit.setTableName(tableName);
        edit.setColumnName(columnName);
        edit.setRecordId(recordId);
        edit.setEnabled(false);
        group.setExtEditText(edit);
        group.setIsContainEdit(true);
        group.addView(edit);
        // childView keeps the last paired edit box created by this builder.
        childView = edit;
        View view = createQuestionLayout(parent, question, group, true);
        // The last radio button is the child just before the edit box and gets
        // EditEnableCheckedListener for it. Example: cells A, B, C give children A, B, C, edit, so
        // index 2 is C; with only the edit box no radio gets the listener.
        if (group.getChildCount() > 1) {
            ExtRadioButton_onClick last = (ExtRadioButton_onClick) group.getChildAt(group.getChildCount() - 2);
            last.setOnCheckedChangeListener(new EditEnableCheckedListener(this, edit));
        }
        return view;
    }

    public View createCheckBoxByRadioView(LinearLayout parent, QuestionDTO question) {
        ExtCheckBoxByRadioButton checkBox = new ExtCheckBoxByRadioButton(context, null);
        checkBox.setText(labelText);
        // The check box shows the label itself, so the row has no title.
        View view = createQuestionLayout(parent, question, checkBox, false);
        checkBox.setOnExtValueChangedListener(new CheckBoxGroupValueListener(this));
        return view;
    }

    /**
     * 选项来自代码表
     */
    public View createRadioGroupFromDbView(LinearLayout parent, QuestionDTO question) {
        ExtRadioGroup_onClick group = new ExtRadioGroup_onClick(context, null);
        // Options come from the code table named by the question, with its where clause or "" when
        // none; each entry supplies a key and a value.
        JSONArray items = new AdministrativeDao().queryFromDMB2JSONArray(question.getDmWlbMc(), question.getDmCode(),
                question.getDmName(), StringUtils.defaultString(question.getDmWhere()));
        for (int i = 0; items != null && i < items.length(); i++) {
            // Each entry is parsed in its own try, so a malformed one is skipped and the rest are
            // still added; a null array adds nothing.
            try {
                addRadioButton(group, items.getJSONObject(i).getString("key"), items.getJSONObject(i).getString("value"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return createQuestionLayout(parent, question, group, true);
    }

    public View createRadioGroupCellView(LinearLayout parent, QuestionDTO question, BlockDTO block, ReportWriteDataDTO writeDataDTO, int linkType) {
        ExtRadioGroup_onClick group = newRadioGroup(question.getQuestionCells());
        View view = createQuestionLayout(parent, question, group, true);
        group.setOnExtValueChangedListener(new QuestionValueChangeListener(this, question, block, enabled, group, writeDataDTO));
        return view;
    }

    ExtRadioGroup_onClick newRadioGroup(List<CellDTO> cells) {
        ExtRadioGroup_onClick group = new ExtRadioGroup_onClick(context, null);
        // Horizontal group; null cells give an empty group.
        group.setOrientation(LinearLayout.HORIZONTAL);
        if (cells != null) {
            for (CellDTO cell : cells) {
                addRadioButton(group, cell.getItems_value(), cell.getItems_describe());
            }
        }
        return group;
    }

    void addRadioButton(ExtRadioGroup_onClick group, String key, String text) {
        ExtRadioButton_onClick radio = new ExtRadioButton_onClick(context, null);
        // A generated id keeps each button's id distinct; the tag carries the value to store and
        // the text the shown description.
        radio.setId(View.generateViewId());
        radio.setTag(key);
        radio.setText(text);
        group.addView(radio);
    }

    /**
     * 属相下拉：点击按钮弹出年份（生肖）对话框
     */
    public View createShengxiaoSpinnerView(LinearLayout parent, QuestionDTO question, ReportWriteDataDTO writeDataDTO, int linkType) {
        ExtSpinner spinner = newSpinner(question);
        LinearLayout view = createQuestionLayout(parent, question, spinner, true);
        AgeManagerLogic ageLogic = new AgeManagerLogic();
        spinner.setOnExtValueChangedListener(new AgeSpinnerValueListener(this, ageLogic));
        AnimalYearDialog dialog = new AnimalYearDialog(context, question.getQuestionCells());
        // One-element array so the dialog listener can change the flag it was given; starts true.
        boolean[] updating = new boolean[]{true};
        // The dialog is built once with the value loaded at creation time; the button only shows
        // it.
        CustomDialog customDialog = dialog.createDialogFragment(labelText, value,
                new AnimalYearDialogListener(this, updating, dialog, spinner, ageLogic));
        Button select = addButton(view, "选择");
        select.setOnClickListener(new ShowCustomDialogClickListener(this, customDialog));
        return view;
    }

    /**
     * 下拉列表：选项、代码表或行政区划
     */
    public View createSpinnerView(LinearLayout parent, QuestionDTO question, ReportWriteDataDTO writeDataDTO, int linkType) {
        ExtSpinner spinner = newSpinner(question);
        AgeManagerLogic ageLogic = new AgeManagerLogic();
        AdministrativeManagerLogic administrativeLogic = new AdministrativeManagerLogic();
        String type = controlType();
        if (customControl_type.Xzqh.val().equals(type) || customControl_type.XZQH_CHINESE.val().equals(type)
                || customControl_type.SimilarXzqh.val().equals(type)) {
            AdministrativeDTO dto = JSON.parseObject(customControl, AdministrativeDTO.class);
            // 最上级直接取数据，下级由上级值变更时联动
            if (StringUtils.equals(dto.getTopLevel(), dto.getCurLevel())) {
                // The level number defaults to 1 when curLevel is missing or not a number; the
                // where clause defaults to "".
                spinner.setDatas(administrativeLogic.getItemsData("", toInt(dto.getCurLevel(), 1), StringUtils.defaultString(dto.getWhere()), ""));
            }
        }
        View view = createQuestionLayout(parent, question, spinner, true);
        if (customControl_type.Xzqh.val().equals(type)) {
            spinner.setOnExtValueChangedListener(new XzqhSpinnerValueListener(this, ageLogic, administrativeLogic, writeDataDTO));
        } else if (customControl_type.XZQH_CHINESE.val().equals(type)) {
            // 中文行政区划：保存名称，代码写入 codeColumn
            ChineseAdministrativeDTO chineseDto = JSON.parseObject(customControl, ChineseAdministrativeDTO.class);
            spinner.setSaveChinese(true);
            spinner.setCodeColumn(chineseDto.getCodeColumn(), writeDataDTO);
            spinner.setOnExtValueChangedListener(new ResolveXzqhValueListener(this, ageLogic, chineseDto.getAdministrativeColumn(),
                    chineseDto.getCodeColumn(), chineseDto.getNum(), chineseDto.getCurLevel(), administrativeLogic, writeDataDTO));
        } else if (customControl_type.SimilarXzqh.val().equals(type)) {
            spinner.setOnExtValueChangedListener(new SimilarXzqhValueListener(this, administrativeLogic, writeDataDTO));
        } else {
            // Default spinners get the age listener and the empty-value hint listener, set in that
            // order.
            spinner.setOnExtValueChangedListener(new AgeSpinnerValueListener(this, ageLogic));
            spinner.setOnExtValueChangedListener(new EmptyValueHintListener(this));
        }
        // 选项多时提示下滑
        if (spinner.getAdapter() != null && spinner.getAdapter().getCount() > 10) {
            // Example: a list with 11 options adds the touch listener, one with 10 does not.
            spinner.setOnTouchListener(new MultiOptionTouchListener(this));
        }
        return view;
    }

    ExtSpinner newSpinner(QuestionDTO question) {
        ExtSpinner spinner = new ExtSpinner(context, null);
        JSONArray datas = new JSONArray();
        // Cells win over a code table, which is queried only when the question has no cells. The
        // try wraps the whole loop, so a JSON error stops adding the remaining cells.
        if (question.getQuestionCells() != null && question.getQuestionCells().size() > 0) {
            try {
                for (CellDTO cell : question.getQuestionCells()) {
                    org.json.JSONObject item = new org.json.JSONObject();
                    item.put("key", cell.getItems_value());
                    item.put("value", cell.getItems_describe());
                    datas.put(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isNotBlank(question.getDmWlbMc())) {
            // Code table names are stored on the spinner as well as used for the query.
            spinner.setDmWlbm(question.getDmWlbMc());
            spinner.setDmCode(question.getDmCode());
            spinner.setDmName(question.getDmName());
            datas = new AdministrativeDao().queryFromDMB2JSONArray(question.getDmWlbMc(), question.getDmCode(),
                    question.getDmName(), StringUtils.defaultString(question.getDmWhere()));
        }
        // An empty array is set when there are neither cells nor a code table.
        spinner.setDatas(datas);
        return spinner;
    }

    /**
     * 自动完成输入：代码表检索；visibleCode 时以 "代码:名称" 检索
     */
    public View createAutoCompleteView(LinearLayout parent, QuestionDTO question, ReportWriteDataDTO writeDataDTO, int linkType, boolean visibleCode) {
        ExtAutoCompleteTextView autoComplete = new ExtAutoCompleteTextView(context, null);
        // Threshold 1 starts filtering after the first typed character.
        autoComplete.setThreshold(1);
        String dmTable = StringUtils.defaultString(question.getDmWlbMc());
        String dmCode = StringUtils.defaultString(question.getDmCode());
        String dmName = StringUtils.defaultString(question.getDmName());
        // 代码表、代码列、名称列：显示代码和内容时 setValueForView 按此显示 "代码:名称"，保存时只取代码
        if (visibleCode) {
            // Example: table T, code column C and name column N give the tag "T%,@C%,@N", which
            // restoreAutoCompleteValue splits back into three parts.
            autoComplete.setTag(dmTable + AUTOCOMPLETE_TAG_SEPARATOR + dmCode + AUTOCOMPLETE_TAG_SEPARATOR + dmName);
        }
        LinearLayout view = createQuestionLayout(parent, question, autoComplete, true);
        ProgressBar progressBar = new ProgressBar(context);
        // Starts hidden; the handler built around it controls its visibility.
        progressBar.setVisibility(View.GONE);
        view.addView(progressBar);

        AdministrativeDao administrativeDao = new AdministrativeDao();
        // The adapter starts with an empty list; the filter chosen below is attached to it.
        ContentValuesFilterAdapter adapter = new ContentValuesFilterAdapter(context, new ArrayList<ContentValues>());
        ProgressVisibilityHandler handler = new ProgressVisibilityHandler(this, progressBar);
        String hint = context.getString(R.string.report_autocomplete_hint);
        // The colon filter searches by "code:name"; the other one reads its settings from a JSON
        // customControl or an empty AutoCompleteDTO.
        if (visibleCode) {
            adapter.setFilter(new ColonAutoCompleteFilter(this, handler, administrativeDao, dmTable, dmCode, dmName,
                    StringUtils.defaultString(question.getDmWhere()), adapter, autoComplete, tableName, columnName, true, hint));
        } else {
            AutoCompleteDTO autoCompleteDTO = isJson(customControl) ? JSON.parseObject(customControl, AutoCompleteDTO.class) : new AutoCompleteDTO();
            adapter.setFilter(new AutoCompleteFilter(this, handler, autoCompleteDTO, autoComplete, writeDataDTO, administrativeDao,
                    dmTable, dmCode, dmName, dmCode, adapter, hint));
        }
        autoComplete.setAdapter(adapter);
        autoComplete.setOnItemClickListener(new AutoCompleteItemListener(context, autoComplete, tableName, columnName, visibleCode));
        // The dismiss listener gets the same DAO that restoreAutoCompleteValue needs for its name
        // lookup.
        autoComplete.setOnDismissListener(new AutoCompleteDismissListener(this, autoComplete, tableName, columnName, visibleCode, administrativeDao));
        autoComplete.setOnExtValueChangedListener(new FillEmptyValueChangeListener(this));
        return view;
    }

    public View createCustomSignView(LinearLayout parent, QuestionDTO question, String bgq) {
        ExtCustomSignView signView = new ExtCustomSignView(context, null);
        // Record id and bgq are passed to the sign view before registration.
        signView.setSignNameBaseParameter(recordId, bgq);
        return createQuestionLayout(parent, question, signView, true);
    }

    public View createCameraView(LinearLayout parent, QuestionDTO question) {
        ExtCameraImage camera = new ExtCameraImage(context, null);
        camera.setDescribe(labelText);
        return createQuestionLayout(parent, question, camera, true);
    }

    /**
     * 复选框组：每个选项是一个 ExtCheckBox，按自身的表名字段登记
     */
    public View createCheckBoxGroupView(LinearLayout parent, QuestionDTO question, BlockDTO block, ReportWriteDataDTO writeDataDTO, int linkType) {
        ExtCheckBoxGroup group = new ExtCheckBoxGroup(context, null);
        group.setOrientation(LinearLayout.HORIZONTAL);
        View view = createQuestionLayout(parent, question, group, true);
        if (question.getQuestionCells() != null) {
            for (CellDTO cell : question.getQuestionCells()) {
                ExtCheckBox checkBox = new ExtCheckBox(context, null);
                checkBox.setText(cell.getItems_describe());
                // Each check box may target its own table and column; blank cell values fall back
                // to the question's. Stored values default to "1" when checked and "0" when not.
                checkBox.setTableName(StringUtils.defaultIfBlank(cell.getItems_wlbMc(), tableName));
                checkBox.setColumnName(StringUtils.defaultIfBlank(cell.getItems_wlbZd(), columnName));
                checkBox.setRecordId(recordId);
                checkBox.setBlockId(blockId);
                checkBox.setCustomControl(customControl);
                checkBox.setTrueValue(StringUtils.defaultIfBlank(cell.getItems_trueValue(), "1"));
                checkBox.setFalseValue(StringUtils.defaultIfBlank(cell.getItems_falseValue(), "0"));
                checkBox.setEnabled(enabled);
                group.addView(checkBox);
                // 选中时启用配对的输入框
                if (StringUtils.isNotBlank(cell.getItems_itemOppositeCell())) {
                    // The paired edit box is added right after its check box and starts disabled;
                    // childView ends up holding the last one.
                    ExtEditText opposite = new ExtEditText(context, null);
                    opposite.setEnabled(false);
                    group.addView(opposite);
                    childView = opposite;
                }
                // Check boxes skip registerWidget: the current value field is not applied and
                // question.setCompontView is not called for them, but they still report saves to
                // this builder.
                checkBox.setOnExtValueSavedListener(this);
                if (enabled) {
                    // The change listener is attached only for enabled questions.
                    checkBox.setOnExtValueChangedListener(new CheckBoxChangeListener(this, cell));
                }
                // The key uses the box's own table and column, so each option has its own entry.
                widgetsByKey.put(CreateKeyUtil.createKey(checkBox.getTableName(), checkBox.getColumnName(), recordId), checkBox);
            }
        }
        return view;
    }

    /**
     * 日期或时间，格式含日期时用日期对话框，只有时分时用时间对话框
     */
    public View createDateTimeView(LinearLayout parent, QuestionDTO question, int linkType) {
        String format = StringUtils.defaultIfBlank(question.getDateTimeFormat(), "yyyy-MM-dd");
        ExtEditText edit = new ExtEditText(context, null);
        edit.setSingleLine(true);
        // TYPE_NULL stops keyboard typing; values come from the pickers.
        edit.setInputType(InputType.TYPE_NULL);
        View view = createQuestionLayout(parent, question, edit, true);
        Calendar calendar = Calendar.getInstance();
        // Time picker only for formats with "H" and no "d". Example: "HH:mm" uses the time dialog;
        // "yyyy-MM-dd HH:mm" and "yyyy-MM" use the date dialog.
        if (!format.contains("d") && format.contains("H")) {
            // 24-hour dialog starting at the current hour and minute, handed to the touch listener
            // with the same calendar and format.
            TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimeSetListener(this, edit, format),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            edit.setOnTouchListener(new TimeFieldTouchListener(this, edit, calendar, format, timePickerDialog));
        } else {
            ExtDatePickerDialog datePickerDialog = ExtDatePickerDialog.newInstance(context, calendar, new DatePickerCallback(this, edit, format));
            // The date dialog allows an empty value when customControl contains the
            // DATE_TIME_WITH_NULL marker; it is driven by a focus listener rather than touch.
            datePickerDialog.setIsWithNullValue(StringUtils.contains(customControl, customControl_type.DATE_TIME_WITH_NULL.val()));
            edit.setOnFocusChangeListener(new DateFieldFocusListener(this, edit, calendar, format, datePickerDialog));
        }
        return view;
    }

    // ======================== bind*Button ========================

    /**
     * 按钮执行配置的 SQL，结果写回本记录
     */
    public View bindPickButton(View questionView, QuestionDTO question, ReportWriteDataDTO writeDataDTO) {
        // customControl is parsed as JSON directly. keys is split on commas, so "A,B" gives [A,
        // B], and a missing keys gives [""] because "".split(",") returns one empty string.
        JSONObject config = JSON.parseObject(customControl);
        Button button = addButton(questionView, StringUtils.defaultString(config.getString("text")));
        button.setOnClickListener(new ConfirmSaveClickListener(this, StringUtils.defaultString(config.getString("message")),
                StringUtils.defaultString(config.getString("keys")).split(","), writeDataDTO, config.getString("sql"), question, recordId));
        return questionView;
    }

    /**
     * 按调查单元筛选数据
     */
    public View bindQueryButton(View questionView, BlockDTO block, QuestionDTO question, ReportWriteDataDTO writeDataDTO) {
        JSONObject config = JSON.parseObject(customControl);
        // Button text defaults to "筛选" when the text field is blank; block, record and table are
        // captured now for the click.
        Button button = addButton(questionView, StringUtils.defaultIfBlank(config.getString("text"), "筛选"));
        button.setOnClickListener(new ViewScreenDataClickListener(this, block, recordId, tableName, writeDataDTO));
        return questionView;
    }

    /**
     * 按钮按规则把 keys 的值复制到 values
     */
    public View bindButtonWithRule(View questionView, QuestionDTO question, ReportWriteDataDTO writeDataDTO) {
        JSONObject config = JSON.parseObject(customControl);
        Button button = addButton(questionView, StringUtils.defaultString(config.getString("text")));
        // keys and values are split on commas into two arrays and passed with the confirmation
        // message.
        button.setOnClickListener(new ConfirmClickListener(this, StringUtils.defaultString(config.getString("message")),
                StringUtils.defaultString(config.getString("keys")).split(","),
                StringUtils.defaultString(config.getString("values")).split(","), writeDataDTO));
        return questionView;
    }

    // ======================== 显示 ========================

    /**
     * QUESTION_GONE 中配置的题目不显示
     */
    public void applyVisibility(View questionView, QuestionDTO question, String area) {
        // The lookup key joins the current report's BH parameter, "" when the report has no base
        // parameters, with the question's table and field.
        ContentValues reportParam = ReportCacheData.reportBaseParamWithReportID.get(ReportCacheData.reportId);
        String bh = reportParam == null ? "" : reportParam.getAsString("BH");
        String key = CreateKeyUtil.createKey(bh, question.getWlbMc(), question.getWlbZd());
        if (ReportCacheData.questionGones.contains(key)) {
            questionView.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly, so a row hidden earlier shows again once its key is not
            // in questionGones.
            questionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 文字宽度（像素）。textView 为空时用新画笔，textSize 小于 0 时用默认字号
     */
    public int measureTextWidth(TextView textView, String text, float textSize) {
        // The TextView's paint is copied, so changing the size here never alters the view's own
        // paint.
        Paint paint = textView != null ? new Paint(textView.getPaint()) : new Paint();
        // A textSize above 0 wins; otherwise a given TextView keeps its own size and only a
        // missing one gets the common_text_size_14sp_middle dimension.
        if (textSize > 0) {
            paint.setTextSize(textSize);
        } else if (textView == null) {
            paint.setTextSize(context.getResources().getDimension(R.dimen.common_text_size_14sp_middle));
        }
        // The fractional width is truncated, so 42.8 becomes 42.
        return (int) paint.measureText(text);
    }

    /**
     * 数字输入框失去焦点时补全小数点，不是数字时提示
     */
    public void checkDecimalInput(boolean hasFocus, ExtWidgetInterface widget) {
        // Only numeric ExtEditText inputs are handled; anything else returns without touching
        // tooltips.
        if (!(widget instanceof ExtEditText) || !((ExtEditText) widget).isNumerica()) {
            return;
        }
        ExtEditText edit = (ExtEditText) widget;
        // Any existing bubble is removed on every focus change, before the focus check, so it
        // disappears as soon as the user returns to the field.
        dismissToolTip();
        if (hasFocus) {
            return;
        }
        String text = edit.getText().toString();
        // Examples: "5." becomes "5", ".5" becomes "0.5", and "." becomes "", which then skips the
        // number check.
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
            edit.setText(text);
        } else if (text.startsWith(".")) {
            text = "0" + text;
            edit.setText(text);
        }
        if (StringUtils.isNotBlank(text)) {
            // The parse result is discarded; only failure matters, so "1-2" shows the bubble.
            try {
                Double.parseDouble(text);
            } catch (NumberFormatException e) {
                showToolTip(edit, "请输入正确的数字");
            }
        }
    }

    void showToolTip(View anchor, String text) {
        if (toolTipLayout == null) {
            return;
        }
        ToolTipView toolTip = toolTipLayout.showToolTipForView(text, anchor);
        // The bubble is kept in the layout's tag so dismissToolTip can find and remove it.
        toolTipLayout.setTag(toolTip);
    }

    void dismissToolTip() {
        if (toolTipLayout != null && toolTipLayout.getTag() instanceof ToolTipView) {
            ((ToolTipView) toolTipLayout.getTag()).dismiss();
            // The tag is cleared so a later dismiss does nothing until another bubble is shown.
            toolTipLayout.setTag(null);
        }
    }

    /**
     * 在题目的单位处以下划线显示值
     */
    public void showUnderlinedText(View questionView, String fieldName, String newValue, String label) {
        if (questionView == null) {
            return;
        }
        // Reuses the row's suffix view or appends a new one with the suffix id, so later calls
        // update the same view.
        TextView suffix = questionView.findViewById(R.id.suffix);
        if (suffix == null) {
            suffix = new TextView(context);
            suffix.setId(R.id.suffix);
            ((LinearLayout) questionView).addView(suffix);
        }
        // The tag records which field the text belongs to.
        suffix.setTag(fieldName);
        // Shown as HTML: label, a space, then the value underlined. Example: label "Total" and
        // value "100" give "Total <u>100</u>"; null parts become empty.
        suffix.setText(Html.fromHtml(StringUtils.defaultString(label) + " <u>" + StringUtils.defaultString(newValue) + "</u>"));
    }

    /**
     * 单位随值刷新
     */
    public void updateUnitText(ExtWidgetInterface widget, QuestionDTO question, BlockDTO block, ReportWriteDataDTO writeDataDTO) {
        // The row is found under the widget's own table, column and record key; no row or no
        // suffix view means nothing changes.
        View questionView = viewsByKey.get(CreateKeyUtil.createKey(widget.getTableName(), widget.getColumnName(), widget.getRecordId()));
        if (questionView == null) {
            return;
        }
        TextView suffix = questionView.findViewById(R.id.suffix);
        if (suffix != null) {
            // Resets the suffix to the question's unit text, replacing text set by
            // showUnderlinedText.
            suffix.setText(StringUtils.defaultString(question.getUnitText()));
        }
    }

    // ======================== 值 ========================

    /**
     * 控件值变更：可编辑且不是界面回写时，刷新平面表完成状态
     */
    public void onValueChangedInternal(String newValue, QuestionDTO question, BlockDTO block, boolean saveEnabled,
                                       ExtWidgetInterface widget, ReportWriteDataDTO writeDataDTO) {
        // Nothing happens for a change with saving disabled, or while saving is true because the
        // interface is writing values back into controls.
        if (!saveEnabled || saving) {
            return;
        }
        if (block != null) {
            // Passes the changed control's block id; refreshPlanarFill ignores it unless it
            // matches the loaded block.
            refreshPlanarFill(block.getBlockId());
        }
    }

    /**
     * 规则中的替换数据取本记录的值
     */
    public ContentValues buildValuesFromRule(String replaceWhereData, String recordId, ReportWriteDataDTO writeDataDTO) {
        // A new AdministrativeManagerLogic per call does the replacement using this record's data.
        return new AdministrativeManagerLogic().replaceWhereOtherData(writeDataDTO, replaceWhereData, recordId);
    }

    /**
     * 自动完成框关闭且未选择时，恢复保存的代码及名称
     */
    public void restoreAutoCompleteValue(ExtAutoCompleteTextView autoCompleteView, String key, AdministrativeDao administrativeDao) {
        // The code comes from the view for the key, falling back to lastAutoCompleteValue; a
        // "code:name" form keeps only the code, so "01:Name" gives "01".
        String code = autoCompleteView.getViewValue(key);
        if (StringUtils.isBlank(code)) {
            code = StringUtils.defaultString(lastAutoCompleteValue);
        }
        if (StringUtils.isNotBlank(code) && code.contains(":")) {
            code = code.split(":")[0];
        }
        // A null tag becomes "" and splits into one part, so the lookup is skipped and the bare
        // code is set.
        String tag = autoCompleteView.getTag() == null ? "" : autoCompleteView.getTag().toString();
        String[] tagParts = tag.split(AUTOCOMPLETE_TAG_SEPARATOR);
        if (StringUtils.isNotBlank(code) && tagParts.length > 2 && StringUtils.isNotBlank(tagParts[0])) {
            // Rows are fetched from the code table with the code passed in; the first row whose
            // code column equals the code gives "code:name".
            List<ContentValues> items = administrativeDao.queryFromDMB2ContentValues(tagParts[0], tagParts[1], tagParts[2], "", code);
            for (ContentValues item : items) {
                if (code.equals(item.getAsString(tagParts[1]))) {
                    autoCompleteView.setValue(code + ":" + item.getAsString(tagParts[2]));
                    return;
                }
            }
        }
        // Reached when no row matches, there is no usable tag, or there is no code; sets the bare
        // code, which may be empty.
        autoCompleteView.setValue(code);
    }

    /**
     * 中文行政区划：选中的名称同时写入本记录名称列（administrativeColumn）的控件，代码由下拉自身写入 codeColumn
     */
    public void fillSpinnerValue(String newValue, ExtSpinner select, String administrativeColumn, String codeColumn,
                                 String num, String curLevel) {
        // Skipped when no name column is configured or it is the spinner's own column, which would
        // write the value back into the spinner itself.
        if (StringUtils.isBlank(administrativeColumn) || administrativeColumn.equals(select.getColumnName())) {
            return;
        }
        // The target control is looked up in the same table and record as the spinner.
        ExtWidgetInterface widget = widgetsByKey.get(CreateKeyUtil.createKey(select.getTableName(), administrativeColumn, select.getRecordId()));
        // Written only when the value differs; String.valueOf turns a null widget value into
        // "null", which then counts as different.
        if (widget != null && !StringUtils.equals(newValue, String.valueOf(widget.getValue()))) {
            widget.setValue(newValue);
        }
    }

    public boolean isValidMonth(String month) {
        // Examples: "07" gives 7 and true; "13", "" and null give false.
        int monthNumber = toInt(month, -1);
        return monthNumber >= 1 && monthNumber <= 12;
    }

    /**
     * 按年月计算年龄，写入年龄控件，没有控件时写入报表数据
     */
    public void updateAgeFromDates(SxWithMonthDTO dto, String recordId, String year, String month) {
        // Needs an age field and a year of exactly four characters; a missing month defaults to
        // "1".
        if (StringUtils.isBlank(dto.getAge_wlzd()) || StringUtils.isBlank(year) || year.length() != 4) {
            return;
        }
        String age = new AgeManagerLogic().getAge(year, StringUtils.defaultIfBlank(month, "1"), dto.getCurrenttime());
        String key = CreateKeyUtil.createKey(dto.getAge_wlbm(), dto.getAge_wlzd(), recordId);
        // The age is written only when a control is registered under the configured age table,
        // field and record.
        ExtWidgetInterface ageWidget = widgetsByKey.get(key);
        if (ageWidget != null) {
            ageWidget.setValue(age);
        }
    }

    /**
     * 身份证号：校验长度，检查本期是否已登记，通过后写入控件
     */
    public void checkIdCardDuplicate(String tableName, CustomDialog customDialog, String idCard, TextView messageView,
                                     ExtWidgetInterface widget, ReportWriteDataDTO writeDataDTO) {
        // Only the length is checked, 15 or 18 characters; an error leaves the dialog open with a
        // message.
        if (StringUtils.isBlank(idCard) || (idCard.length() != 15 && idCard.length() != 18)) {
            messageView.setText("请输入15位或18位身份证号");
            return;
        }
        // A non-empty row for this ID in the same bgq and zzjgdm of writeDataDTO counts as a
        // duplicate.
        ContentValues exist = questionDataLogic.checkIdCardHasExist(idCard, writeDataDTO.getBgq(), writeDataDTO.getZzjgdm());
        if (exist != null && exist.size() > 0) {
            messageView.setText("该身份证号已登记");
            return;
        }
        // On success the number is first stored through PDA_CJ_PZ.setOtherData under the control's
        // column, then set on the control, and the dialog closes last.
        PDA_CJ_PZ.setOtherData(widget.getColumnName(), idCard);
        widget.setValue(idCard);
        customDialog.dismiss();
    }

    /**
     * 启动扫描插件识别身份证，结果回到 onActivityResult(103)
     */
    public void startIdCardScan() {
        Intent intent = new Intent(ACTION_SCAN_IDCARD);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_SCAN_IDCARD);
    }

    // ======================== 工具 ========================

    String controlType() {
        // Example: {"type":"average"} gives "average"; a JSON object without type, or any non-JSON
        // text, gives "".
        if (!isJson(customControl)) {
            return "";
        }
        return StringUtils.defaultString(JSON.parseObject(customControl).getString("type"));
    }

    String jsonText(String name, String defaultText) {
        // Parses without an isJson check; here it is only called from the GPS branch, after
        // controlType has matched a JSON customControl.
        return StringUtils.defaultIfBlank(JSON.parseObject(customControl).getString(name), defaultText);
    }

    static boolean isJson(String text) {
        // Only the first non-blank character is checked: " {x" counts as JSON, while null and ""
        // do not.
        return StringUtils.startsWith(StringUtils.trim(text), "{");
    }

    static int toInt(String text, int defaultValue) {
        try {
            // Any failure returns the default: null, blank, decimals such as "1.5" and values
            // beyond int range. Surrounding spaces are trimmed first, so " 12 " gives 12.
            return Integer.parseInt(StringUtils.trim(text));
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
