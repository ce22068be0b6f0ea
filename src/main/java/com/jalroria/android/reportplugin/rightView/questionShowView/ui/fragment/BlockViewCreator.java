/*
 * Builds the on-screen form for one block of report questions and adds it to the builder's
 * container. onBlockBound walks the block's rows and their questions in order. For each question
 * it copies the data-source id down from block to row to question, loads the question's settings
 * into fields inherited from AbstractQuestionWidgetBuilder, and picks a widget factory from the
 * question type and its customControl string. It then attaches a value-change listener and an
 * optional button, and applies visibility and margins. The shared fields hold only the current
 * question, so loadQuestionFields must run before any create method, and each finished row layout
 * is appended to the container.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig.component_type;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig.customControl_type;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.QuestionDTO;
import com.jalroria.android.reportlibrary.domain.dto.RowDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeLogic;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportplugin.R;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.customView.ToolTipRelativeLayout;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportStaticState;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

import radio.RadioReportManager;

/**
 * Description:    generate question view then add to the rootLayout view, And bind the view editListener
 */
public class BlockViewCreator extends AbstractQuestionWidgetBuilder {

    /**
     * Public and may be null; getTwoDimensionTitle returns an empty title object while it is
     * unset.
     */
    public TwoDimensionTitleDTO twoDimensionTitle;

    public BlockViewCreator(
            Context context,

            LinearLayout rootLayout,
            ToolTipRelativeLayout toolTipRelativeLayout,
            ExtValueChangeLogic extValueChangeLogic) {
        super(context, rootLayout, toolTipRelativeLayout, extValueChangeLogic);
    }

    /**
     * Description: generate question view then add to the rootLayout view, And bind the view editListener
     */
    @Override
    public void onBlockBound(BlockDTO block, ReportWriteDataDTO writeDataDTO, String area, int linkType) {

        try {
            long startTime = System.currentTimeMillis();
            // Stored before the loop because loadQuestionFields reads the block id from this field
            // for every question.
            this.block = block;
            LayoutInflater inflater = LayoutInflater.from(context);
            View questionView;

            // A null wlid on the block becomes an empty string, so each row and then each question
            // receives "" rather than null.
            for (RowDTO row : block.getRows()) {
                // Set the row's datasource flag(wlid) is same with block's datasource flag
                row.setWlid(StringUtils.defaultString(block.getWlid(), ""));

                List<QuestionDTO> questions = row.getQuestions();

                // Inflated against the container to get its layout parameters but not attached;
                // the row is added to the container only after all of its questions are built.
                LinearLayout rowLayout = (LinearLayout) inflater.inflate(R.layout.report_question_row, container, false);

                SkinManager.getInstance().applySkin(rowLayout);

                LinearLayout rowLL = rowLayout.findViewById(R.id.row);

                // Deal with every single question in the row.
                for (QuestionDTO question : questions) {

                    // Set the question's datasource flag(wlid) is same with row's datasource flag
                    question.setWlid(StringUtils.defaultString(row.getWlid(), ""));

                    // 定位相关采集项: 记录定位
                    if ("D2020_000000_R101_1".equals(question.getWlbMc())
                            && RadioReportManager.defaultRadioCode.equals(question.getWlbZd())) {
                        // A question whose table name equals this fixed literal and whose column
                        // is RadioReportManager.defaultRadioCode saves a record with the row's
                        // wlid and the table name. This happens before the question's view is
                        // made, and also for linked questions that get no view.
                        new RadioReportManager(context).saveRadioRecord(
                                row.getWlid(),
                                question.getWlbMc(),
                                20
                        );
                    }

                    String type = question.getType();
                    // Boolean.valueOf accepts "true" in any letter case, while empty or any other
                    // text means no linkage. Only questions without linkage get a view.
                    boolean canLinkage = StringUtils.isEmpty(question.getRelatingRelation()) ? false : Boolean.valueOf(question.getRelatingRelation());

                    // 加载元素的基本信息
                    loadQuestionFields(question, questions);

                    // 移动端验证时 所有元素均无法编辑
                    if(ReportStaticState.verifying){
                        // This must come after loadQuestionFields, which resets enabled from
                        // canEdit for every question; in the other order, verification mode would
                        // still show editable fields.
                        enabled = false;
                    }

                    // 添加问题布局
                    if (!canLinkage) {

                        // The type string picks the widget family. Within a family the
                        // customControl substrings are tested top to bottom and the first match
                        // wins, so a customControl holding both the text-area and one-line values
                        // gets a text area.
                        if (component_type.Lable.val().equals(type)) {
                            questionView = createLabelView(rowLL, question);
                        } else if (component_type.EditText.val().equals(type)) {

                            if (StringUtils.contains(customControl, customControl_type.TEXTAREA.val())) {
                                questionView = createTextAreaView(rowLL, question, block, writeDataDTO);
                            } else if (StringUtils.contains(customControl, customControl_type.CUSTOM_NUM_KEY.val())) {
                                questionView = createShengxiaoSpinnerLabelView(rowLL, question);
                            } else if (StringUtils.contains(customControl, customControl_type.EDITTEXT_BOX.val())) {
                                questionView = createTextBoxView(rowLL, question, block, writeDataDTO);
                            } else if (StringUtils.contains(customControl, customControl_type.ONE_LINE.val())) {
                                questionView = createTextView(rowLL, question, block, writeDataDTO, linkType);
                            } else if (StringUtils.contains(customControl, customControl_type.RMB_CONVERSION.val())) {
                                questionView = createNumberEditView(rowLL, question, block, writeDataDTO, linkType);
                            } else if (StringUtils.contains(customControl, customControl_type.SX_WITH_MONTH.val())) {// 输入显示生肖
                                questionView = createShengxiaoEditView(rowLL, question, writeDataDTO, linkType, true);
                            } else if (StringUtils.contains(customControl, customControl_type.SELECT_YEAR_WITH_MONTH.val())) {// 只选择显示生肖
                                questionView = createShengxiaoEditView(rowLL, question, writeDataDTO, linkType, false);
                            } else {
                                // Any edit-text question whose customControl matches none of the
                                // checks above ends here.
                                questionView = createValueTypeView(rowLL, question, block, writeDataDTO, linkType);
                            }
                        }
                        // 自定义内容的单选按钮组
                        // 自定义内容的单选按钮组编辑框
                        // 从数据库获取数据的单选按钮组
                        else if (component_type.RadioGroup.val().equals(type)) {
                            // customControl is never null here because loadQuestionFields turns a
                            // missing value into an empty string, so contains can be called
                            // directly.
                            if(customControl.contains(customControl_type.RadioGroup_Edit.val())) {
                                questionView = createRadioGroupEditView(rowLL, question);

                            }else if(customControl.contains(customControl_type.CheckBoxGroup.val())){
                                questionView = createCheckBoxByRadioView(rowLL, question);
                            }else if(customControl.contains(customControl_type.RadioGroup_FromDB.val())){
                                questionView = createRadioGroupFromDbView(rowLL, question);
                            }else{
                                questionView = createRadioGroupCellView(rowLL, question, block, writeDataDTO, linkType);
                            }

                        }
                        // 下拉列表
                        else if (component_type.Spinner.val().equals(type)) {
                            if (StringUtils.contains(customControl, customControl_type.SX.val())) {
                                questionView = createShengxiaoSpinnerView(rowLL, question, writeDataDTO, linkType);
                            } else {
                                questionView = createSpinnerView(rowLL, question, writeDataDTO, linkType);
                            }
                        } else if (component_type.AutoComplete.val().equals(type)) {
                            if (StringUtils.contains(customControl, customControl_type.VISIBLE_CODE_WITH_CONTENT.val())) {
                                questionView = createAutoCompleteView(rowLL, question, writeDataDTO, linkType, true);
                            } else {
                                questionView = createAutoCompleteView(rowLL, question, writeDataDTO, linkType, false);
                            }

                        } else if (component_type.Sign.val().equals(type)) {
                            // Sign views receive only the write data's getBgq value rather than
                            // the whole write data object.
                            questionView = createCustomSignView(rowLL, question, writeDataDTO.getBgq());
                        } else if (component_type.Camera.val().equals(type)) {
                            questionView = createCameraView(rowLL, question);
                        } else if (component_type.CheckBoxGroup.val().equals(type)) {
                            questionView = createCheckBoxGroupView(rowLL, question, block, writeDataDTO, linkType);
                        } else if (component_type.DateTime.val().equals(type)) {
                            questionView = createDateTimeView(rowLL, question, linkType);
                        } else {
                            // An unknown type yields no view, so no listener, visibility or
                            // margins are applied; the row layout step below still runs.
                            questionView = null;
                        }

                        if (questionView != null) {
                            // The child with id component is cast to ExtWidgetInterface. Its
                            // listener makes any value change call refreshPlanarFill for that
                            // widget's block id.
                            ExtWidgetInterface widget = (ExtWidgetInterface) questionView.findViewById(R.id.component);
                            widget.setOnExtValueChangedListener(new BlockValueChangeListener(this, widget));
                        }

                        // The view bind a click listener if have
                        if (customControl.contains(customControl_type.BUTTON_PICK_SQL.val())) {
                            // The button helpers return the view used from here on, so visibility
                            // and margins apply to their result. The three button kinds are
                            // exclusive and checked in this order.
                            questionView = bindPickButton(questionView, question, writeDataDTO);
                        } else if (customControl.contains(customControl_type.SCREEN_BUTTON.val())) {
                            questionView = bindQueryButton(questionView, block, question, writeDataDTO);
                        } else if (customControl.contains(customControl_type.BUTTON.val())) {
                            questionView = bindButtonWithRule(questionView, question, writeDataDTO);
                        }

                        // Visibility and margins need a view, so both are skipped when none was
                        // built.
                        if (questionView != null) {
                            // 设置控件的隐藏显示
                            applyVisibility(questionView, question, area);

                            // Set the question's layout margin
                            applyMargins(question, type, questionView);
                        }

                        // Called once per question, so every question resets the row's visibility
                        // and the last question in the row decides whether the whole row shows.
                        applyRowLayout(rowLayout, question);

                        try {
                            // Clearing the radio cache runs after the view is built, and its own
                            // catch only logs, so a failure here does not stop the rest of the
                            // block.
                            if ("D2020_000000_R101_1".equals(question.getWlbMc())
                                    && RadioReportManager.fallbackRadioCode.equals(question.getWlbZd())) {
                                new RadioReportManager(context).clearRadioCache();
                            }
                        } catch (Exception e) {
                            Log.i("定位出现问题", e.toString());
                        }
                    }
                }

                // Answer question layout add to rootLayout.
                container.addView(rowLayout);
            }

            // Elapsed milliseconds for building the whole block are logged for timing.
            long endTime = System.currentTimeMillis();
            Log.i(BlockViewCreator.class.getSimpleName(), "the create block time is :" + (endTime - startTime));

        } catch (Exception e) {
            // Any exception ends building at the current question. Rows already added stay in the
            // container, the rest of the block is not shown, and the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 设置行的布局
     *
     * @param rowLayout
     * @param question
     */
    private void applyRowLayout(LinearLayout rowLayout, QuestionDTO question) {
        // The row takes full width and wraps its height. needHide "0" hides the row, while blank
        // (read as "1") or any other number shows it; non-numeric text throws
        // NumberFormatException.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLayout.setLayoutParams(rowParams);

        // Handle the visibility of question layout which was needed hide.
        if (Integer.parseInt(StringUtils.isBlank(question.getNeedHide()) ? "1" : question.getNeedHide()) == 0) {
            rowLayout.setVisibility(View.GONE);
        } else {
            rowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 为元素设置Margins
     *
     * @param question
     * @param type 元素的类型
     * @param questionView
     */
    private void applyMargins(QuestionDTO question, String type, View questionView) {
        // Add margins
        int labelMarginLeft ;

        // Set gap
        labelMarginLeft = 1 * measureTextWidth(null, "字", -1.0F) * Integer.parseInt(StringUtils.isBlank(question.getShrink())? "0": question.getShrink());

        // The left margin computed above is the width of one "字" character times shrink, e.g.
        // shrink "2" with a 30 px measured width gives 60 px, and blank shrink gives 0. The view's
        // existing params are cast to LinearLayout.LayoutParams and reused.
        LinearLayout.LayoutParams childLayoutParams = (LinearLayout.LayoutParams)questionView.getLayoutParams();

        int marginTopNum = 0;
        int marginBottomNum = 0;

        // Both values are pixel sizes of dimension resources. dp_10 is the default top and bottom
        // margin, and configured margin numbers are multiplied by the dp_1 size.
        int sMarginDefaultUnit = this.context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        int sNumDefaultUnit = this.context.getResources().getDimensionPixelSize(R.dimen.dp_1);

        // A radio group drawn as check boxes gets no default vertical margin; every other view
        // starts with dp_10 at top and bottom.
        if(component_type.RadioGroup.val().equals(type) && customControl.contains(customControl_type.CheckBoxGroup.val())) {
            marginTopNum = 0;
            marginBottomNum = 0;
        }else{
            marginTopNum = sMarginDefaultUnit;
            marginBottomNum = sMarginDefaultUnit;
        }

        int topMargin = marginTopNum;
        String marginTopNumber = StringUtils.isBlank(question.getMarginTop())? "-1": question.getMarginTop();
        // Blank or "-1" keeps the default, and any other number replaces it, so "0" removes the
        // margin and "5" gives five dp_1 units. Non-numeric text throws and ends onBlockBound
        // through its catch.
        if(Integer.parseInt(marginTopNumber)!=-1){
            topMargin  = sNumDefaultUnit * Integer.parseInt(marginTopNumber);
        }

        int bottomMargin = marginBottomNum;
        String marginBottomNumber = StringUtils.isBlank(question.getMarginBottom())? "-1": question.getMarginBottom();
        if(Integer.parseInt(marginBottomNumber)!=-1){
            bottomMargin  = sNumDefaultUnit * Integer.parseInt(marginBottomNumber);
        }

        // The right margin has no default and stays 0 unless marginRight is set.
        int endMargin = 0;
        String marginEndNumber = StringUtils.isBlank(question.getMarginRight())? "-1": question.getMarginRight();
        if(Integer.parseInt(marginEndNumber)!=-1){
            endMargin  = sNumDefaultUnit * Integer.parseInt(marginEndNumber);
        }

        // 外边距设置
        childLayoutParams.setMargins(labelMarginLeft,topMargin,endMargin,bottomMargin);
        questionView.setLayoutParams(childLayoutParams);
    }

    /**
     * 加载元素的通用属性
     *
     * @param question
     * @param rowList
     */
    private void loadQuestionFields(QuestionDTO question, List<QuestionDTO> rowList) {
        // These inherited fields describe only the current question and are overwritten on every
        // call, so the create methods must run right after this one.
        blockId = block.getBlockId();
        // Table and column names are trimmed, and a null or empty value becomes an empty string.
        tableName = StringUtils.trim(StringUtils.isEmpty(question.getWlbMc())?"":question.getWlbMc());

        columnName = StringUtils.trim(StringUtils.isEmpty(question.getWlbZd())?"":question.getWlbZd());

        // Set the recordId(The table's datasource flag(wlid)).
        recordId = StringUtils.isEmpty(question.getWlid())?"":question.getWlid();

        // Set the question's answer if have.
        value = StringUtils.isEmpty(question.getValue())?"":question.getValue();

        // Each flag is true only for the text "true" in any case and false when missing, so a
        // question is read-only unless canEdit says otherwise.
        enabled = StringUtils.isEmpty(question.getCanEdit())?false:Boolean.valueOf(question.getCanEdit());
        showIcon = StringUtils.isEmpty(question.getHavePrefixIcon())?false:Boolean.valueOf(question.getHavePrefixIcon());
        hideIconWhenHidden = StringUtils.isEmpty(question.getPrefixIconIsGone())?false:Boolean.valueOf(question.getPrefixIconIsGone());
        centerAlign = StringUtils.isEmpty(question.getNeedCenter())?false:Boolean.valueOf(question.getNeedCenter());
        sameLine = StringUtils.isEmpty(question.getSameLine())?false:Boolean.valueOf(question.getSameLine());
        // the label shares the line with the input when the row holds several questions
        if (!sameLine) {
            if (rowList.size() > 1) {
                sameLine = true;
            }
        }

        // scale must be a whole number when set. Empty means weight 0, and other text throws
        // NumberFormatException, which this method does not catch.
        layoutWeight = StringUtils.isEmpty(question.getScale())?0:Integer.parseInt(question.getScale());
        labelText = StringUtils.isEmpty(question.getPrefixText())?"":question.getPrefixText();
        suffixText = StringUtils.isEmpty(question.getSuffixText())?"":question.getSuffixText();

        customControl = StringUtils.isEmpty(question.getCustomControl())?"":question.getCustomControl();
        try {
            // A missing or unparsable lineWidth gives -1 instead of an exception.
            fixedDigitCount = StringUtils.isEmpty(question.getLineWidth())?-1 : Integer.parseInt(question.getLineWidth());
        } catch (Exception e) {
            fixedDigitCount = -1;
        }
        allowNegative = StringUtils.isEmpty(question.getIsNegative())?false:Boolean.valueOf(question.getIsNegative());
    }

    public TwoDimensionDataManagerLogic getTwoDimensionDataManagerLogic() {
        // When the field is null, a new TwoDimensionDataManagerLogic is returned on every call and
        // not stored, so separate calls do not share that object.
        return twoDimensionLogic == null ? new TwoDimensionDataManagerLogic() : twoDimensionLogic;
    }

    public TwoDimensionTitleDTO getTwoDimensionTitle() {
        // An unset title likewise yields a fresh empty TwoDimensionTitleDTO on each call, so
        // callers never receive null.
        return twoDimensionTitle == null ? new TwoDimensionTitleDTO() : twoDimensionTitle;
    }
}
