/*
 * Base fragment for a paged report questionnaire. The host activity is an
 * AbstractReportActivityNew, each block has its own page in a ViewPager with a TabLayout catalog,
 * and widgetManager holds the question views and widgets by CreateKeyUtil keys. When a page
 * finishes loading, onBlockLoaded wires value-change listeners, fills widgets from writeData, runs
 * the block's skip rules and re-shows any stored error. Rule results come back through
 * dispatchValueChange and the presenter into updateQuestionView, which enables, disables, hides or
 * clears widgets. recordRuleState logs every rule outcome in the static enableStates map and
 * queues new disablings, which buildSkipPrompt and showSkipPrompt turn into a confirm dialog.
 * Error display needs setErrorInfo and the listener setters to run before highlightError.
 */
package com.jalroria.android.reportplugin.config.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import presenter.QuestionViewPresenter;
import adapter.PageAdapter;
import app.question.ItemUpdateView;
import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.widget.CustomDialogV4;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.config.EnumManager.GZQZXDM;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig.customControl_type;
import com.jalroria.android.reportlibrary.config.base.BaseFragment;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AdministrativeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.CheckBoxGroupDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.reportQuestion.logic.CheckBoxByRadioButtonLogic;
import com.jalroria.android.reportlibrary.reportQuestion.logic.QuestionViewDataLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTableDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeLogic;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.logic.SkipLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;
import com.jalroria.android.reportlibrary.widget.ExtCheckBoxByRadioButton;
import com.jalroria.android.reportlibrary.widget.ExtScrollView;
import com.jalroria.android.reportlibrary.widget.ExtSpinner;
import com.jalroria.android.reportlibrary.widget.ExtTextView;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.filter.ChineseLengthFilter;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment.BlockViewCreator;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.AbstractReportActivityNew;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportStaticState;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.TwoDimensionBlockView;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.TwoDimensionTitleManager;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply onCatalogItemSelect and updateVerifyCount and may override the empty page
 * hooks, onRefresh, onErrorSet and isBlockAllowed. The loader and ItemUpdateView callbacks tie the
 * fragment to the presenter's refresh cycle.
 */
public abstract class BaseReportQuestionFragment
        extends BaseFragment<ItemUpdateView, QuestionViewPresenter>
        implements LoaderManager.LoaderCallbacks<ItemDTO>, ItemUpdateView {

    /**
     * Answer store for the report. onBlockLoaded reads it to fill widgets, and updateQuestionView
     * writes "" into it when a disabled question's value must be dropped.
     */
    public ReportWriteDataDTO writeData;
    /**
     * Static, so every fragment instance in the process shares it. The outer key is
     * createKey(recordId, blockId), and the inner map holds the last enable/visible flag for each
     * ruleId, which recordRuleState compares against to spot a visible-to-hidden change.
     */
    protected static Map<String, Map<String, Boolean>> enableStates =
            new HashMap<>();

    private String errorMessage;
    /**
     * Compared with GZQZXDM.B and GZQZXDM.C in showErrorExplain to decide whether an explanation
     * input dialog is offered.
     */
    private String explainType;
    /**
     * In showErrorExplain, true shows the verify button and false shows the next-error button.
     */
    private boolean verifyMode;

    /**
     * This and the next two listeners are set by the host through the setters below. They are
     * attached when an error explanation is shown, so they must be set before highlightError runs
     * or the buttons get a null listener.
     */
    private View.OnClickListener relevanceClickListener;
    private View.OnClickListener nextErrorClickListener;
    private View.OnClickListener verifyClickListener;

    /**
     * Assigned in onAttach by a cast, so attaching to any other activity type throws
     * ClassCastException.
     */
    public AbstractReportActivityNew activity;

    protected View rootView;
    protected Context context;
    /**
     * Holds the maps getQuestionViews and getWidgets used everywhere here, keyed by CreateKeyUtil
     * keys with a record id or with "" for a column-level view.
     */
    protected TwoDimensionBlockView widgetManager;
    protected List<ReportTreeNodeDTO> treeNodes;
    protected ReportConnectMVPDataDTO connectData;
    protected PageAdapter pageAdapter;
    public ViewPager viewPager;
    protected TabLayout tabLayout;

    /**
     * One inflated page per block, indexed like the ViewPager positions. scrollToView takes the
     * scroll view from the entry at currentPage.
     */
    protected List<View> pageViews = new ArrayList<>();

    public int currentPage = 0;
    /**
     * While true, dispatchValueChange refreshes rules one by one and recordRuleState only records
     * states, without queuing pending skips.
     */
    protected boolean loadingFlag = false;

    /**
     * Both logic helpers get this fragment at field initialisation, before onAttach has set
     * activity.
     */
    protected SkipLogic skipLogic = new ReportQuestionSkipLogic(this);
    protected ExtValueChangeLogic valueChangeLogic =
            new ReportQuestionValueChangeLogic(this);

    /**
     * Added to the error explanation's parent each time showErrorExplain runs.
     */
    ViewTreeObserver.OnGlobalLayoutListener errorLayoutListener =
            new ErrorExplainPositionListener(this);

    /**
     * Passed to presenter.refreshViewsEnable for batched refreshes. It is one of the two sources
     * that buildSkipPrompt reads.
     */
    protected List<QuestionViewMvpConnectDTO> skipBlockingDtos = new ArrayList<>();
    /**
     * Filled by recordRuleState with rules that just turned an item hidden or disabled outside
     * loading. A non-empty list here, or in skipBlockingDtos, makes showSkipPrompt open its
     * dialog.
     */
    protected List<QuestionViewMvpConnectDTO> pendingSkipDtos = new ArrayList<>();

    /**
     * Copied from the highlight argument in highlightError.
     */
    boolean errorFlagPending;
    /**
     * When false, dispatchValueChange falls back to single-rule refreshes.
     */
    protected boolean skipOnChange = true;

    /**
     * recordRuleState appends every rule it sees, repeats included.
     */
    protected List<QuestionViewMvpConnectDTO> allConnectDtos = new ArrayList<>();

    protected Iterator<QuestionViewMvpConnectDTO> pendingIterator;

    private List<CwxxDTO> cwxxList;
    /**
     * Set in onBlockLoaded to the page view that just finished loading.
     */
    protected View container;

    /**
     * Registered on each loaded page view in onBlockLoaded.
     */
    ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener =
            new ErrorExplainInitListener(this);

    protected boolean rulesDirty = false;

    @Override
    public void onAttach(Context context) {
        // The cast comes before super.onAttach, so a wrong host type fails before any base setup
        // runs.
        activity = (AbstractReportActivityNew) context;
        super.onAttach(context);
    }

    /**
     * 校验高亮定位
     */
    @SuppressLint("NewApi")
    public void highlightError(boolean highlight) {
        Log.i(BaseReportQuestionFragment.class.getSimpleName(),
                "the errorWidgetKey is " + errorWidgetKey);
        // The key must split into exactly three parts: table, column and wlid. A blank key or any
        // other count clears the stored key and message and stops, so nothing is highlighted.
        if (StringUtils.isBlank(errorWidgetKey) || errorWidgetKey.split(ReportStaticState
                .SPLITSTYLE).length != 3) {
            clearErrorParams(false);
            return;
        }
        String[] keys = errorWidgetKey.split(ReportStaticState.SPLITSTYLE);
        final String tableName = keys[0];
        final String columnName = keys[1];
        final String wlid = keys[2];
        // A layout is found only when the table is shown as a two-dimension list view. Otherwise
        // the title switch is skipped and only the widget highlight runs.
        View rootLayout = widgetManager.getQuestionViews().get(
                TwoDimensionTableDTO.createKeyWithTable2ListView(tableName));
        if (rootLayout != null) {
            LinearLayout rightLayout = (LinearLayout) rootLayout;
            // The two-dimension layout carries its TwoDimensionTitleManager as its view tag.
            TwoDimensionTitleManager titleManager =
                    (TwoDimensionTitleManager) rightLayout.getTag();
            for (TwoDimensionTitleDTO titleDTO : titleManager.getTitles()) {
                // Clicks the title with the error's wlid unless it is already current.
                // setLocatingError(true) goes first so the title's click handling knows the switch
                // comes from error locating.
                if (titleDTO.getWlid().equals(wlid) && !isCurrentTitle(titleDTO)) {
                    widgetManager.setLocatingError(true);
                    titleDTO.getView().callOnClick();
                }
            }
        }
        // The highlight only happens if a widget is registered under errorWidgetKey; otherwise
        // showErrorForWidget does nothing.
        errorFlagPending = highlight;
        showErrorForWidget();
    }

    /**
     * title相等
     */
    private boolean isCurrentTitle(TwoDimensionTitleDTO titleDTO) {
        TwoDimensionTitleDTO currentTitleDTO = widgetManager.getTwoDimensionTitle();
        // Both wlid and code must match. StringUtils.equals treats two nulls as equal and never
        // throws on null.
        return StringUtils.equals(titleDTO.getWlid(), currentTitleDTO.getWlid())
               && StringUtils.equals(titleDTO.getCode(), currentTitleDTO.getCode());
    }

    /**
     * 保存错误信息
     */
    public void setErrorInfo(String errorWidgetKey, CwxxDTO cwxxDTO) {
        // Must be called before highlightError, which reads these fields. cwxxDTO is dereferenced,
        // so it may not be null.
        this.errorWidgetKey = errorWidgetKey;
        this.errorMessage = cwxxDTO.getRuleErrorInfo();
        this.explainType = cwxxDTO.getMandatoryCode();
        this.errorDto = cwxxDTO;
    }

    /**
     * 显示错误信息
     */
    private void showErrorForWidget() {
        // Nothing changes when no widget has the error key. Otherwise the other explanations are
        // cleared first, so only this question shows one.
        ExtWidgetInterface widget = widgetManager.getWidgets().get(errorWidgetKey);
        if (widget != null) {
            clearErrorExplains();
            showErrorExplain(widget);
        }
    }

    String errorWidgetKey;
    CwxxDTO errorDto;

    /**
     * 错误说明
     */
    private void showErrorExplain(ExtWidgetInterface errorWidget) {
        // Returns early when the question view is not on screen. The explanation block is looked
        // up in the question view's grandparent, so this relies on that layout nesting.
        View questionView =
                widgetManager.getQuestionViews().get(errorWidgetKey);
        if (questionView == null) {
            return;
        }
        LinearLayout errorExplainParent =
                (LinearLayout) questionView.getParent().getParent();
        View errorExplainView =
                errorExplainParent.findViewById(R.id.report_errorexplain);
        // The skin is applied before showing so the explanation matches the current theme.
        SkinManager.getInstance().applySkin(errorExplainView);
        errorExplainView.setVisibility(View.VISIBLE);
        final TextView relevanceTargetView = errorExplainView
                .findViewById(R.id.report_errorexplain_relevance_target);
        final TextView errorDescribeView = errorExplainView
                .findViewById(R.id.report_errorexplain_error_describe);
        errorDescribeView.setText(errorMessage);
        relevanceTargetView.setOnClickListener(relevanceClickListener);
        final TextView verifyBtn =
                errorExplainView.findViewById(R.id.report_errorexplain_verify);
        final TextView nextErrorBtn =
                errorExplainView.findViewById(R.id.report_errorexplain_next_error);
        if (verifyMode) {
            verifyBtn.setVisibility(View.VISIBLE);
            nextErrorBtn.setVisibility(View.GONE);
            verifyBtn.setOnClickListener(verifyClickListener);
        } else {
            nextErrorBtn.setVisibility(View.VISIBLE);
            verifyBtn.setVisibility(View.GONE);
            nextErrorBtn.setOnClickListener(nextErrorClickListener);
        }
        final ImageView errorIcon =
                errorExplainView.findViewById(R.id.report_question_error_icon);
        // The icon is optional in the layout. When present it plays the shake animation on every
        // display.
        if (null!=errorIcon) {
            errorIcon.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
        }
        final TextView explainText = errorExplainView
                .findViewById(R.id.report_errorexplain_explain);
        final TextView explainDialog = errorExplainView
                .findViewById(R.id.report_errorexplain_explain_dialog);
        // Only explanation types B and C get the input dialog. Any other value, including null,
        // hides both explanation views.
        if (GZQZXDM.B.val().equals(explainType)
            || GZQZXDM.C.val().equals(explainType)) {
            // 显示审核说明，即添加输入框
            View errorExplainInputView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.report_widget_errorexplain_input_layout, null);
            SkinManager.getInstance().applySkin(errorExplainInputView);
            final EditText errorExplain = errorExplainInputView
                    .findViewById(R.id.report_errorexplain_explain_input);
            final TextView errorExplainError = errorExplainInputView
                    .findViewById(R.id.report_errorexplain_explain_input_error);
            explainDialog.setVisibility(View.VISIBLE);
            // Reserve26 holds the saved explanation text. It pre-fills both the visible label and
            // the dialog input, and the label is shown only when that text is non-blank.
            if (explainText != null && StringUtils.isNotBlank(errorDto.getReserve26())) {
                explainText.setVisibility(View.VISIBLE);
            } else if (explainText != null && StringUtils.isBlank(errorDto.getReserve26())) {
                explainText.setVisibility(View.GONE);
            }
            explainText.setText(errorDto.getReserve26());
            errorExplain.setText(errorDto.getReserve26());
            // Limits the explanation input through ChineseLengthFilter with a limit of 512.
            errorExplain.setFilters(new InputFilter[]{new ChineseLengthFilter(512)});
            // The callback receives the input, its error label and the visible label, so
            // confirming can check the text and copy it back to the page.
            final ReviewNoteDialogCallback callback =
                    new ReviewNoteDialogCallback(this, errorExplain,
                            errorExplainError, explainText);
            final String controlTitleDialog = "请输入审核说明";
            final CustomDialogV4 customDialog = CustomDialogV4.newInstance(controlTitleDialog,
                    "", "确定" , "取消",
                    "", errorExplainInputView, callback);
            // Not cancelable, so the dialog closes only through its confirm or cancel button.
            customDialog.setCancelable(false);
            // The dialog itself opens when the explanation trigger is tapped, through
            // DialogDismissClickListener, not at this point.
            explainDialog.setOnClickListener(
                    new DialogDismissClickListener(this, errorExplainError,
                            customDialog));
        } else {
            explainText.setVisibility(View.GONE);
            explainDialog.setVisibility(View.GONE);
        }
        // 更改控件text颜色
        TextView questionTextView =
                questionView.findViewById(R.id.text);
        // The question title turns red here. clearErrorExplains restores the normal color state
        // list later.
        if (questionTextView != null) {
            questionTextView.setTextColor(getActivity().getResources()
                    .getColor(R.color.red_color));
        }
        // 找到控件对应输入框更改颜色，并对齐
        ExtWidgetInterface widget =
                (ExtWidgetInterface) questionView.findViewById(R.id.component);
        // The key has an empty record id, so it addresses the column-level segment header shared
        // by all records of that column, which turns red as well.
        String itemKey = CreateKeyUtil.createKey(widget.getTableName(),
                widget.getColumnName(), "");
        // 找到问题对应的SegmentView
        View segmentedView = widgetManager.getQuestionViews().get(itemKey);
        if (segmentedView != null && segmentedView instanceof TextView) {
            ((TextView) segmentedView).setTextColor(
                    getActivity().getResources().getColor(R.color.red_color));
        }
        // A new registration happens on each call. The listener then positions the explanation
        // once layout has completed.
        errorExplainParent.getViewTreeObserver()
                .addOnGlobalLayoutListener(errorLayoutListener);
    }

    /**
     * 计算itemview中的汉字个数
     */
    int countChineseChars(CharSequence charSequence) {
        // Tests each one-character subsequence with ChineseLengthFilter.isChineseChar and counts
        // the matches. Null or empty input returns 0.
        int chineseCount = 0;
        ChineseLengthFilter chineseLengthFilter = new ChineseLengthFilter();
        if (!StringUtils.isEmpty(charSequence)) {
            for (int i = 0; i < charSequence.length(); i++) {
                if (chineseLengthFilter.isChineseChar(charSequence.subSequence(i, i + 1))) {
                    chineseCount++;
                }
            }
        }
        return chineseCount;
    }

    /**
     * 对齐view
     */
    void scrollToView(View questionView) {
        // Uses the scroll view of the page at currentPage, so currentPage must match the page that
        // holds questionView.
        ExtScrollView scrollView = ((ExtScrollView) pageViews
                .get(currentPage).findViewById(
                        R.id.report_adapter_scrollview));
        // Scrolls to the top first, so the on-screen positions read below are measured from an
        // unscrolled page.
        scrollView.scrollTo(scrollView.getScrollX(), 0);
        int[] viewCoords = new int[2];
        int[] scrollerViewCoords = new int[2];
        questionView.getLocationOnScreen(viewCoords);
        scrollView.getLocationOnScreen(scrollerViewCoords);
        int viewTop = viewCoords[1];
        // bottomDiff is the screen y where the question's top would sit if its bottom touched the
        // scroll view's bottom. With the scroller at 100, height 800, question height 50 and
        // question top 1200, bottomDiff is 850 and the distance is 350.
        int bottomDiff = (scrollerViewCoords[1] + scrollView.getMeasuredHeight())
                         - questionView.getMeasuredHeight();
        // A negative distance means the question already fits above the bottom edge. ScrollView
        // clamps such a scroll to 0.
        int distance = viewTop - bottomDiff;
        // 滚动的距离
        scrollView.scrollTo(scrollView.getScrollX(), distance);
    }

    /**
     * 清除之前的提示
     */
    public void clearErrorExplains() {
        // Walks every widget key except the current error key. It hides that question's
        // explanation and restores the title colors, leaving the active error untouched.
        for (String key : widgetManager.getWidgets().keySet()) {
            if (!StringUtils.equals(errorWidgetKey, key)) {
                View questionView = widgetManager.getQuestionViews().get(
                        key);
                // Views that are not in a layout are skipped, because the explanation lookup
                // climbs two parents.
                if (questionView == null || questionView.getParent() == null) {
                    continue;
                }
                LinearLayout errorExplainParent = (LinearLayout) questionView
                        .getParent().getParent();
                View errorExplainView = errorExplainParent
                        .findViewById(R.id.report_errorexplain);
                if (errorExplainView != null
                    && errorExplainView.getVisibility() != View.GONE) {
                    errorExplainView.setVisibility(View.GONE);
                }
                TextView questionTextView = questionView
                        .findViewById(R.id.text);
                if (questionTextView != null) {
                    questionTextView.setTextColor(getActivity().getResources()
                            .getColorStateList(R.color.question_title_textcolor));
                }
            }
        }
    }

    /**
     * 清除上一次errorKey,errorMessage
     *
     * @param clearErrorFlag 为false时清除
     */
    private void clearErrorParams(boolean clearErrorFlag) {
        // Only false clears anything. The key and message are reset and lastTouchTime is stamped,
        // while explainType and errorDto keep their old values.
        if (!clearErrorFlag) {
            Log.i(BaseReportQuestionFragment.class.getSimpleName(),
                    "the clearErrorParams errorWidgetKey is " + errorWidgetKey);
            errorWidgetKey = null;
            errorMessage = null;
            ReportStaticState.lastTouchTime = System.currentTimeMillis();
        }
    }

    /**
     * 确定执行rules或者skips
     *
     * @param rule skip规则
     */
    public void dispatchValueChange(QuestionViewMvpConnectDTO rule) {
        // A single-rule refresh is used when the rule opens a block, change-driven skipping is
        // off, the manager refreshes directly, or a load is running. Otherwise the presenter
        // refreshes the rule together with skipBlockingDtos.
        if (rule.isOpenBlock()
            || !skipOnChange
            || widgetManager.refreshDirectly
            || loadingFlag) {
            presenter.refreshViewEnable(rule);
        } else {
            presenter.refreshViewsEnable(skipBlockingDtos, rule);
        }
    }

    /**
     * 根据规则改变控件enable
     *
     * @param rule skip规则
     */
    @Override
    public void updateQuestionView(QuestionViewMvpConnectDTO rule) {
        // The rule carries its target table, column, record and rule id, plus the enable flag to
        // apply.
        String tableName = rule.getTableName();
        String columnName = rule.getColumnName();
        String recordId = rule.getRecordId();
        String targetWtid = rule.getRuleId();
        boolean isEnable = rule.isEnableOrVisible();
        // key addresses one record's widget. columnViewTag uses "" as the record id, so it
        // addresses the column header shared by all records.
        String key = CreateKeyUtil.createKey(tableName, columnName, recordId);
        // 使用列做更新
        String columnViewTag = CreateKeyUtil.createKey(tableName, columnName, "");
        View columnView = widgetManager.getQuestionViews().get(columnViewTag);
        if (columnView != null) {
            // An is_can_change_enable tag parsed as false locks a view's enabled state. A missing
            // tag or "true" lets the rule change it. The same test guards the title, suffix,
            // button and widget below.
            if (columnView.getTag(R.id.is_can_change_enable) == null ||
                columnView.getTag(R.id.is_can_change_enable) != null &&
                Boolean.parseBoolean(columnView.getTag(R.id.is_can_change_enable).toString())) {
                columnView.setEnabled(isEnable);
            }
        }
        // 更新控件本身
        View childView = widgetManager.getQuestionViews().get(key);
        Map<String, ExtWidgetInterface> widgets =
                widgetManager.getWidgets();
        if (childView == null) {
            // With no view on screen, only the stored answer can change. isValueRetained returns
            // true when no keep list matches, and in that case the value is blanked in writeData.
            if (!isEnable && isValueRetained(tableName, columnName, recordId, targetWtid, key)) {
                writeData.putValue(tableName, columnName, recordId, "");
            }
        } else {
            View title = childView.findViewById(R.id.text);
            if (title != null) {
                if (title.getTag(R.id.is_can_change_enable) == null ||
                    title.getTag(R.id.is_can_change_enable) != null
                    && Boolean.parseBoolean(title.getTag(R.id.is_can_change_enable).toString())) {
                    title.setEnabled(isEnable);
                }
            }
            View suffix = childView.findViewById(R.id.suffix);
            if (suffix != null) {
                if (suffix.getTag(R.id.is_can_change_enable) == null ||
                    suffix.getTag(R.id.is_can_change_enable) != null
                    && Boolean.parseBoolean(suffix.getTag(R.id.is_can_change_enable).toString())) {
                    suffix.setEnabled(isEnable);
                }
            }
            TextView button = childView.findViewById(R.id.btn);
            if (button != null) {
                if (button.getTag(R.id.is_can_change_enable) == null ||
                    button.getTag(R.id.is_can_change_enable) != null
                    && Boolean.parseBoolean(button.getTag(R.id.is_can_change_enable).toString())) {
                    button.setEnabled(isEnable);
                    // Without a background-color tag, the button switches between the two shadow
                    // drawables, the gray one when enabled. The "maincolor" tag switches it
                    // between main_color and gray_color. setSkinAttr records the choice so a later
                    // skin change reapplies it.
                    if (button.getTag(R.id.report_suffix_button_bg_color) == null) {
                        if (isEnable) {
                            button.setBackground(getResources().getDrawable(R.drawable.common_card_with_shadow_bg_gray));
                            SkinManager.getInstance().setSkinAttr(button,"background","common_card_with_shadow_bg_gray");
                        } else {
                            button.setBackground(getResources().getDrawable(R.drawable.common_card_with_shadow_bg));
                            SkinManager.getInstance().setSkinAttr(button,"background","common_card_with_shadow_bg");
                        }
                    } else if ("maincolor".equals(String.valueOf(button.getTag(R.id.report_suffix_button_bg_color)))) {
                        if (isEnable) {
                            button.setBackgroundColor(getResources().getColor(R.color.main_color));
                            SkinManager.getInstance().setSkinAttr(button,"background","main_color");
                        } else {
                            button.setBackgroundColor(getResources().getColor(R.color.gray_color));
                            SkinManager.getInstance().setSkinAttr(button,"background","gray_color");
                        }
                    }
                }
            }
            if (widgets.containsKey(key)) {
                ExtWidgetInterface widget = widgets.get(key);
                // Only questions listed in skipWithViewEnableButViewGone follow the rule with
                // visibility. viewEnableMap[key][targetWtid] true shows the row and its column
                // header, false hides both, and a missing entry leaves them unchanged.
                if (ReportCacheData.skipWithViewEnableButViewGone.size() > 0) {
                    String skipKey = CreateKeyUtil.createKey(tableName,
                            columnName, targetWtid);
                    if (ReportCacheData.viewEnableMap.containsKey(key)) {
                        Map<String, Boolean> map = ReportCacheData.viewEnableMap
                                .get(key);
                        if (map.containsKey(targetWtid)) {
                            if (map.get(targetWtid)
                                && ReportCacheData.skipWithViewEnableButViewGone
                                        .contains(skipKey)) {
                                childView.setVisibility(View.VISIBLE);
                                if (null != columnView) {
                                    columnView.setVisibility(View.VISIBLE);
                                }
                            } else if (!map.get(targetWtid)
                                       && ReportCacheData.skipWithViewEnableButViewGone.contains(skipKey)) {
                                childView.setVisibility(View.GONE);
                                if (null != columnView) {
                                    columnView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                if (!isEnable) {
                    String skipKey;
                    // A non-empty keep list means the widget is cleared only when viewEnableMap
                    // marks this rule as disabling it and neither the rule key nor the column key
                    // is listed. An empty list always clears the widget and its stored value.
                    if (ReportCacheData.skipWithViewEnableButSaveData.size() > 0) {
                        skipKey = CreateKeyUtil.createKey(tableName, columnName, targetWtid);
                        String tableColumnKey = CreateKeyUtil.createKey(tableName, columnName, "");
                        boolean findKey = false;
                        if (ReportCacheData.viewEnableMap.containsKey(key)) {
                            Map<String, Boolean> map = ReportCacheData.viewEnableMap.get(key);
                            if (map.containsKey(targetWtid)) {
                                if (!map.get(targetWtid)) {
                                    if (!ReportCacheData.skipWithViewEnableButSaveData.contains(skipKey)
                                            && !ReportCacheData.skipWithViewEnableButSaveData.contains(tableColumnKey)) {
                                        findKey = true;
                                    }
                                }
                            }
                        }
                        if (findKey) {
                            widget.setValue("");
                            // Passes false to setIsEmpty on disable, while the enable branch
                            // passes true.
                            widget.setIsEmpty(false);
                            writeData.putValue(widget.getTableName(),
                                widget.getColumnName(), widget.getRecordId(), ""
                            );
                        }
                    } else {
                        widget.setValue("");
                        widget.setIsEmpty(false);
                        writeData.putValue(widget.getTableName(), widget.getColumnName(),
                                widget.getRecordId(), ""
                        );
                    }
                    if (widget instanceof ExtCheckBoxByRadioButton) {
                        ExtCheckBoxByRadioButton ext = (ExtCheckBoxByRadioButton) widget;
                        ext.setClickable(isEnable);
                    }
                } else {
                    // A widget that was disabled is passed true through setIsEmpty as it becomes
                    // enabled again.
                    if (!widget.isEnabled()) {
                        widget.setIsEmpty(true);
                    }
                    if (widget instanceof ExtCheckBoxByRadioButton) {
                        ExtCheckBoxByRadioButton ext = (ExtCheckBoxByRadioButton) widget;
                        ext.setClickable(isEnable);
                    } else if (widget instanceof ExtSpinner) {
                        if (!widget.isEnabled()) {
                            // A region spinner handled by disableUnmatchedSpinner returns here, so
                            // the final setEnabled never overrides the state that method set.
                            if (disableUnmatchedSpinner(widget)) {
                                return;
                            }
                        }
                    }
                }

                // Checkbox-style widgets go on only when their custom control names a
                // CheckBoxGroup, after the group label is recolored. All others return here,
                // leaving their state to setClickable above.
                if (widget instanceof ExtCheckBoxByRadioButton) {
                    String customControl = widget.getCustomControl();
                    if (!StringUtils.isBlank(customControl)) {
                        if (!StringUtils.contains(customControl,
                                customControl_type.CheckBoxGroup.val())) {
                            return;
                        }
                        updateCheckBoxGroupText(recordId, customControl);
                    } else {
                        return;
                    }
                }
                // Skips setEnabled when the widget's own lock tag is false.
                if (widget == null ||
                    ((View) widget).getTag(R.id.is_can_change_enable) != null
                    && !Boolean
                        .parseBoolean(((View) widget).getTag(
                                R.id.is_can_change_enable)
                                .toString())) {
                    return;
                }
                widget.setEnabled(isEnable);
            }
        }
    }

    /**
     * @param tableName 表名
     * @param columnName 列名
     * @param recordId 组id
     * @param targetWtid 当前操作的规则Key值
     * @param key view对应的key
     * @return 返回是否清空值
     */
    private boolean isValueRetained(String tableName, String columnName, String recordId,
                                    String targetWtid, String key) {
        boolean valueKeep = true;
        // skipKey ties the rule id to the column, and tableColumnKey uses an empty third part to
        // cover the whole column. Each keep-list check below tests both keys.
        String skipKey = CreateKeyUtil.createKey(tableName, columnName, targetWtid);
        String tableColumnKey = CreateKeyUtil.createKey(tableName, columnName, "");

        // block隐藏但保存值
        if (null != ReportCacheData.skipWithBlockGoneButSaveData
                && ReportCacheData.skipWithBlockGoneButSaveData.size() > 0) {
            if (ReportCacheData.skipWithBlockGoneButSaveData.contains(skipKey)
                || ReportCacheData.skipWithBlockGoneButSaveData.contains(tableColumnKey)) {
                // 查询到Key则保留，不执行清空值的操作
                return false;
            }
        }

        // 控件禁用但保存值
        if (null != ReportCacheData.skipWithViewEnableButSaveData
                && ReportCacheData.skipWithViewEnableButSaveData.size() > 0) {
            if (ReportCacheData.skipWithViewEnableButSaveData.contains(skipKey)
                || ReportCacheData.skipWithViewEnableButSaveData.contains(tableColumnKey)) {
                // 查询到Key则保留，不执行清空值的操作
                return false;
            }
        }

        // This check applies only when viewEnableMap marks this rule as disabling the view.
        if (ReportCacheData.viewEnableMap.containsKey(key)) {
            // 判断窗口状态是否为禁用状态
            Map<String, Boolean> map = ReportCacheData.viewEnableMap
                    .get(key);
            if (null != ReportCacheData.skipWithViewEnableButSaveData
                    && ReportCacheData.skipWithViewEnableButSaveData.size() > 0) {
                if (map.containsKey(targetWtid) && !map.get(targetWtid)) {
                    if (ReportCacheData.skipWithViewEnableButSaveData.contains(skipKey)
                        || ReportCacheData.skipWithViewEnableButSaveData.contains(tableColumnKey)) {
                        // 查询到Key则保留，不执行清空值的操作
                        return false;
                    }
                }
            }
        }

        return valueKeep;
    }

    /**
     * 联动单选下拉框问数控行政区划.
     *
     * @param widget ExtWidgetInterface.
     */
    private boolean disableUnmatchedSpinner(ExtWidgetInterface widget) {
        boolean disabled = false;
        String customControl = widget.getCustomControl();
        // Only custom controls containing "xzqh" are parsed, as AdministrativeDTO JSON. Anything
        // else returns false and leaves the spinner to the caller.
        if (StringUtils.isNotBlank(customControl)) {
            if (!StringUtils.contains(customControl, "xzqh")) {
            } else {
                AdministrativeDTO administrativeDTO =
                        com.alibaba.fastjson.JSON.parseObject(customControl, AdministrativeDTO.class);
                if (administrativeDTO != null) {
                    // When curLevel differs from topLevel the spinner is disabled. It is
                    // re-enabled if isValueChangeToSetValue, yet true is still returned, so the
                    // caller skips its own setEnabled.
                    if (!StringUtils.equals(administrativeDTO.getCurLevel(), administrativeDTO.getTopLevel())) {
                        widget.setEnabled(false);
                        if (((ExtSpinner) widget).isValueChangeToSetValue()) {
                            widget.setEnabled(true);
                        }
                        disabled = true;
                    }
                }
            }
        }
        return disabled;
    }

    /**
     * @param recordId 录id
     * @param customControl customControl
     */
    private void updateCheckBoxGroupText(String recordId, String customControl) {
        CheckBoxByRadioButtonLogic checkBoxLogic = new CheckBoxByRadioButtonLogic();
        Map<String, ExtWidgetInterface> widgets = widgetManager.getWidgets();
        // customControl must be CheckBoxGroup JSON. getLabel names the group's label widget, and
        // getNum is compared with the count below.
        CheckBoxGroupDTO checkBoxGroupDTO =
                com.alibaba.fastjson.JSON.parseObject(customControl, CheckBoxGroupDTO.class);
        String itemIdLabel = checkBoxGroupDTO.getLabel();
        int maxSelectNum = checkBoxGroupDTO.getNum();
        List<CheckBox> checkBoxRadioButtonList =
                checkBoxLogic.getCheckBoxRadioButtonsWithGroup(
                widgetManager.getWidgets(), checkBoxGroupDTO);
        // The count comes from getUnClickableCount over the group's boxes.
        int clickableCheckBoxRadioButtonNum =
                checkBoxLogic.getUnClickableCount(checkBoxRadioButtonList);
        // The label widget's key uses an empty table name plus the label and record id, and a
        // missing label leaves colors untouched.
        String key = CreateKeyUtil.createKey("",
                itemIdLabel, recordId);
        // For example, with num 2 and a count of 2 the label turns a fixed grey; any other count
        // restores black.
        if (clickableCheckBoxRadioButtonNum == maxSelectNum
            && widgets.containsKey(key)) {
            ExtWidgetInterface textView = widgets.get(key);
            if (textView instanceof ExtTextView) {
                ((ExtTextView) textView).setTextColor(Color.parseColor("#B2B2B2"));
            }
        } else {
            if (widgets.containsKey(key)) {
                ExtWidgetInterface textView = widgets.get(key);
                if (textView instanceof ExtTextView) {
                    ((ExtTextView) textView).setTextColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * 根据跳转更新View显示
     */
    @Override
    public void updateItemByKey(String tableCellName, String columnCellName, String wtId,
                                int visible) {
        // The row view is found by view tag under rootView. The column segment header is looked up
        // separately with an empty third key part.
        String key = CreateKeyUtil.createKey(tableCellName, columnCellName, wtId);
        View view = this.rootView.findViewWithTag(key);
        String tagSegment = CreateKeyUtil.createKey(tableCellName, columnCellName, "");
        View segmentView = this.rootView.findViewWithTag(tagSegment);
        if (view != null) {
            // The title and optional suffix follow the requested visibility, but the segment
            // header is forced VISIBLE whenever the row exists.
            view.findViewById(R.id.text).setVisibility(visible);
            if (view.findViewById(R.id.suffix) != null) {
                view.findViewById(R.id.suffix).setVisibility(visible);
            }
            if (null != segmentView) {
                segmentView.setVisibility(View.VISIBLE);
            }
            ExtWidgetInterface extView = widgetManager.getWidgets().get(
                    CreateKeyUtil.createKey(tableCellName, columnCellName,
                            wtId));
            if (extView != null) {
                View extWidgetView = (View) extView;
                extWidgetView.setVisibility(visible);
                // Hiding a widget blanks only the widget's value. writeData is not touched here.
                if (View.GONE == visible) {
                    extView.setValue("");
                }
            }
        }
    }

    /**
     * Wrapper used by updateItem, so subclasses can intercept block visibility changes.
     */
    public void setViewVisibility(View widgetView,int visible){
        widgetView.setVisibility(visible);
    }

    /**
     * block内含表格时，Item显隐后更新二维表视图
     */
    @Override
    public void updateItem(final ItemDTO item, String blockKey, String viewKey,
                           final int visible) {
        View view = rootView.findViewWithTag(blockKey);
        // Reads the block from the cache by the current reportId and the item id.
        BlockDTO block = ReportCacheData.blockDataWithReport.get(ReportCacheData.reportId).get(
                item.getId());
        // Acts only when the block's visibility actually changes, so repeated calls with the same
        // value do not rebuild the table.
        if (view != null && view.getVisibility() != visible) {
            setViewVisibility(view,visible);
            // A block with the planar-fill flag that becomes visible has its two-dimension table
            // rebuilt. Its container is emptied first when the item has no right-side rows.
            if (block.isPlanarFillFlag() && visible == View.VISIBLE) {
                if (item.getRightTwoDimensionItemList().size() < 1) {
                    ((LinearLayout) widgetManager.getQuestionViews().get(viewKey)).removeAllViews();
                }
                widgetManager.createTwoDimensionView(item, block, writeData);
            }
        }
    }

    public void refreshPages() {
        // Rebuilds the adapter and tabs, then replays the page hook for the current item, which
        // does nothing unless a subclass overrides it.
        updatePagerAdapter();
        onPageScrollStateChanged(viewPager.getCurrentItem());
    }

    public void recordRuleState(QuestionViewMvpConnectDTO connectDTO) {
        // Every call is recorded here before the state check, even calls that return early.
        allConnectDtos.add(connectDTO);
        String recordId = connectDTO.getRecordId();
        String blockId = connectDTO.getBlockId();
        String ruleId = connectDTO.getRuleId();
        Boolean visible = connectDTO.isEnableOrVisible();
        String key = CreateKeyUtil.createKey(recordId, blockId);
        // For an existing key and known rule, a true-to-false change is stored and, outside
        // loading, queued in pendingSkipDtos with an early return. Any other change outside
        // loading removes the DTO from the queue. An existing key with a new rule is only stored.
        if (enableStates.keySet().contains(key)) {
            if (enableStates.get(key).keySet().contains(ruleId)) {
                Boolean hadVisible = enableStates.get(key).get(ruleId);
                if (hadVisible && !visible) {
                    // 可见转不可见
                    enableStates.get(key).put(ruleId, visible);
                    if (!loadingFlag) {
                        pendingSkipDtos.add(connectDTO);
                        return;
                    }
                } else if (!loadingFlag) {
                    // 不再是由可见转不可见时，从pendingSkipDtos移除
                    pendingSkipDtos.remove(connectDTO);
                }
            }
            enableStates.get(key).put(ruleId, visible);
        } else {
            // A first sighting of the key creates its rule map. It is queued only when the rule
            // starts out false and no load is running.
            if (!visible) {
                Map<String, Boolean> _rule = new HashMap<String, Boolean>();
                _rule.put(ruleId, visible);
                enableStates.put(key, _rule);
                if (!loadingFlag) {
                    pendingSkipDtos.add(connectDTO);
                }
            } else {
                Map<String, Boolean> _rule = new HashMap<String, Boolean>();
                _rule.put(ruleId, visible);
                enableStates.put(key, _rule);
            }
        }
    }

    private void updatePagerAdapter() {
        // previousTreeNodes must be set before the first call, because its size is read right
        // after the adapter refresh.
        pageAdapter.refreshPages(pageViews, treeNodes);
        // Tabs are rebuilt only when the block count changes. For example, going from 5 to 6 nodes
        // recreates all six tabs, while a same-size change keeps the existing tabs.
        if (treeNodes.size() != previousTreeNodes.size()) {
            // block数变化时需重新初始化目次
            tabLayout.removeAllTabs(); //先清除之前的
            int tabsCount = pageAdapter.getCount();
            for (int i = 0; i < tabsCount; i++) {
                // Passing false adds each tab without selecting it, so rebuilding does not fire a
                // tab selection.
                tabLayout.addTab(tabLayout.newTab().setText(pageAdapter.getPageTitle(i)),false);
            }
        }
        // Stores the same list reference for the next size comparison.
        previousTreeNodes = treeNodes;
    }

    protected List<ReportTreeNodeDTO> previousTreeNodes;

    protected void createPageViews(int blocksNum) {
        // Replaces all pages: one fresh inflated view per block, in block order, so indexes match
        // the pager.
        pageViews.clear();
        for (int i = 0; i < blocksNum; i++) {
            View v = LayoutInflater.from(getActivity()).inflate(
                    R.layout.report_question_adapter_item, null);
            SkinManager.getInstance().applySkin(v);
            TextView finishPrompt = v.findViewById(R.id.btn_finish_prompt);
            // On a phone, when the pad/phone check is active, the finish prompt uses the smaller
            // middle text size.
            if (SkinManager.judgePadOrPhone && !SkinManager.isPad) {
                finishPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(R.dimen.common_text_size_14sp_middle));
            }
            pageViews.add(v);
        }
    }

    /**
     * Runs in a fixed order: value listeners, then view values from writeData, then the skip rules
     * of the item's blocks, then the layout listener and the error highlight. The three elapsed
     * times are logged in milliseconds.
     */
    protected void onBlockLoaded(View pageView, ItemDTO dto) {
        long startTime = System.currentTimeMillis();

        valueChangeLogic.addExtValueChangerListener(writeData, widgetManager.getWidgets(), dto, true);

        long addExtValueChangeListenerTime = System.currentTimeMillis();
        long listenerInterval = addExtValueChangeListenerTime - startTime;
        Log.i(BaseReportQuestionFragment.class.getSimpleName(),
                "the addExtValueChangerListeneTime time is :" + listenerInterval);
        new QuestionViewDataLogic().setValueForView(widgetManager.getWidgets(), writeData,
                true);

        long setValueTime = System.currentTimeMillis();
        long setValueInterval = setValueTime - addExtValueChangeListenerTime;
        Log.i(BaseReportQuestionFragment.class.getSimpleName(), "the setValueForViewTime time is :" + setValueInterval);

        List<String> blockIds = valueChangeLogic.getCurrentItemBlockIds(dto);
        skipLogic.doSkipOnBlockLoadFinish(blockIds, VerifyAndSkipCommonDTO.getInstance());

        // container and rootLayoutListener are set before highlightError, so the listener sees the
        // page that is showing the error.
        container = pageView;
        pageView.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener);
        // Re-applies any stored error after each block load. An invalid or empty key just clears
        // the stored error.
        highlightError(true);

        long executeRulseTime = System.currentTimeMillis();
        long totalInterval = executeRulseTime - startTime;
        Log.i(BaseReportQuestionFragment.class.getSimpleName(), "the executeRules time is :" + totalInterval);
    }

    protected View.OnClickListener clickListener;

    public void onPageScrollStateChanged(int position) {

    }

    public void onPageSelected(int position) {
    }

    public void onRefresh() {
    }

    /**
     * 留在本页：刷新当前页
     */
    public void stayOnPage() {
        // Staying on the page means refreshing it through the subclass's onRefresh.
        onRefresh();
    }

    public abstract void onCatalogItemSelect(int position);

    public abstract void updateVerifyCount();

    /**
     * Lets every block through by default. Subclasses can block a block for a given record.
     */
    public boolean isBlockAllowed(String blockId, String recordId) {
        return true;
    }

    /**
     * Empty hook for subclasses that react when an error is attached to a cell.
     */
    public void onErrorSet(String tableName, String columnName, String recordId, CwxxDTO cwxxDto){}

    public void skipToBlock(SkipDTO skip) {
        // Applies the skip to the current answers and widgets through skipLogic.
        skipLogic.doSkip(skip, writeData, widgetManager.getWidgets());
    }

    void showSkipPrompt(final SkipDTO skip, StringBuffer sb) {
        // Shows a dialog only when some rule blocks or is pending. The text is rendered as HTML,
        // touching outside does not close it, and SkipDealCallback handles the answer.
        if (skipBlockingDtos.size() > 0 || pendingSkipDtos.size() > 0) {
            DialogStyler.showConfirm(activity,"跳转提示", Html.fromHtml(sb.toString()),
                    new SkipDealCallback(BaseReportQuestionFragment.this, skip)).setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Collects the rule descriptions behind the skip's table and column, looked up by reportId,
     * table and column in skipRuleIds. Blocking rules come first, then pending ones.
     */
    StringBuffer buildSkipPrompt(SkipDTO skip) {
        StringBuffer sb = new StringBuffer();
        List<String> ruleContent = new ArrayList<String>();
        if (skipBlockingDtos.size() > 0 || pendingSkipDtos.size() > 0) {
            for (QuestionViewMvpConnectDTO dto : skipBlockingDtos) {
                String key = CreateKeyUtil.createKey(
                        ReportCacheData.reportId, skip.getTableName(),
                        skip.getColumnName());
                Map<String, String> map = ReportCacheData.skipRuleIds.get(key);
                if (map.values() != null && map.values().size() > 0) {
                    String ruleId = dto.getRuleId();
                    // ruleContent keeps each rule id once across both lists. For example, blocking
                    // r1 and r2 with pending r1 gives r1's text then r2's, with no separator
                    // added.
                    if (!ruleContent.contains(ruleId)) {
                        ruleContent.add(ruleId);
                        String ruleDetail = map.get(dto.getRuleId());
                        if (StringUtils.isNotBlank(ruleDetail)) {
                            sb.append(ruleDetail);
                        }
                    }
                }
            }
            for (QuestionViewMvpConnectDTO dto : pendingSkipDtos) {
                String key = CreateKeyUtil.createKey(
                        ReportCacheData.reportId, skip.getTableName(),
                        skip.getColumnName());
                Map<String, String> map = ReportCacheData.skipRuleIds.get(key);
                if (map.values() != null && map.values().size() > 0) {
                    String ruleId = dto.getRuleId();
                    if (!ruleContent.contains(ruleId)) {
                        ruleContent.add(ruleId);
                        String ruleDetail = map.get(dto.getRuleId());
                        if (StringUtils.isNotBlank(ruleDetail)) {
                            sb.append(ruleDetail);
                        }
                    }
                }
            }
        }
        return sb;
    }

    /**
     * Exposes the widget manager typed as BlockViewCreator.
     */
    public BlockViewCreator getWidgetManager() {
        return widgetManager;
    }

    public void setRelevanceClickListener(View.OnClickListener relevanceClickListener) {
        this.relevanceClickListener = relevanceClickListener;
    }

    public void setNextErrorClickListener(View.OnClickListener nextErrorClickListener) {
        this.nextErrorClickListener = nextErrorClickListener;
    }

    public void setVerifyClickListener(View.OnClickListener verifyClickListener) {
        this.verifyClickListener = verifyClickListener;
    }

    public void setVerifyMode(boolean verifyMode) {
        this.verifyMode = verifyMode;
    }

    public void setCwxxList(List<CwxxDTO> cwxxList) {
        this.cwxxList = cwxxList;
    }

    public List<CwxxDTO> getCwxxList() {
        // With no list set, a new empty list is returned each time without being stored, so
        // additions to it are lost.
        if (null==cwxxList) {
            return new ArrayList<>();
        }
        return cwxxList;
    }

    public List<ReportTreeNodeDTO> getTreeNodes() {
        return treeNodes;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
