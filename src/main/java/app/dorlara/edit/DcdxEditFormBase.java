/*
 * Builds a configurable data-entry form: each configuration row from the repository becomes an
 * OperateDisplay question, and a subclass supplies its item view. getFields handles rows in order:
 * it builds the question, adds it to the shared questions list, sets up its widget and initial
 * value, then restores any remembered answer and attaches listeners. Hint substitution,
 * linked-value propagation, validation and filter output all look up questions in that list by
 * title, so a question's setup sees only itself and the questions built before it.
 * refreshLinkedAnswers pushes derived values into dependent text fields and recurses through them.
 * getFlagMap checks answers against rule strings, and getFilterValues stores or deletes remembered
 * answers and returns the values to insert.
 */
package app.dorlara.edit;

import android.content.ContentValues;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import listadapter.FilterableListAdapter;
import listadapter.KeyValueAutoCompleteView;
import listadapter.KeywordHighlightRenderer;
import app.model.DataSource;
import app.report.DcdxRepository;
import app.report.model.OperateDisplay;
import app.report.model.OperateRequest;
import app.res.Id;
import app.res.Layout;
import app.validation.FieldValidator;
import app.validation.LengthLimitFilter;
import spinner.SpinnerValueAdapter;

import com.jalroria.android.commonlibrary.log.LogHelper;
import com.jalroria.android.commonlibrary.util.CommonInputFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public abstract class DcdxEditFormBase implements DataSource {

    // 保存所有的问题
    List<OperateDisplay> questions = null;
    Context context;
    /**
     * Supplies the input values (including the DCTYPE and DCID keys and the "￥KEY" placeholder
     * values), the extra values that hold remembered answers by title, and the next step used in
     * repository lookups.
     */
    private OperateRequest request;

    DcdxRepository dao;

    public DcdxEditFormBase(Context context, OperateRequest request) {
        questions = new ArrayList<>();
        this.context = context;
        this.request = request;
        // Repository created per form and used for configuration lookups, hint queries and
        // operate-record deletion.
        dao = new DcdxRepository();
        // Runs the repository's default-value step on the request's input values before any lookup
        // or placeholder substitution reads them.
        dao.applyDefaultValues(request.getInputValues());
    }

    @Override
    public ContentValues getKeyValues() {
        // Keyed by the request's DCTYPE together with the next step, the same pair getFields uses
        // to load the editable rows.
        return dao.getOperateValues(request.getInputValues().getAsString("DCTYPE"), request.getNextStep());
    }

    @Override
    public ContentValues getEditValues() {
        return dao.getDctypeRow(request.getInputValues().getAsString("DCTYPE"));
    }

    /**
     * 获取录入计划列表
     */
    @Override
    public List<ContentValues> getOptionList() {
        // Unlike the other lookups, this one is keyed by DCID, not DCTYPE.
        return dao.getDctypes(request.getInputValues().getAsString("DCID"));
    }

    @Override
    public List<OperateDisplay> getFields() {
        // Each call appends to questions and does not clear it first.
        List<ContentValues> editRows = dao.getEditRows(request.getInputValues().getAsString("DCTYPE"), request.getNextStep());
        for(ContentValues row : editRows) {
            long time = System.currentTimeMillis();
            final OperateDisplay question = buildQuestion(row);
            // Added before binding, so that hint substitution in bindTextInput can already see
            // this question's own detail and those of earlier questions.
            questions.add(question);

            long time2 = System.currentTimeMillis();
            Log.i("DcdxEditDialogThis", "the getQuestionList time is : " + (time2 - time));

            // Widget setup has to come first: bindSpinnerSelection searches the adapter that
            // bindSpinner installs, and bindEditText looks up the view that bindTextInput chose.
            bindQuestionView(question, question.getAnchorView());
            long time3 = System.currentTimeMillis();
            Log.i("DcdxEditDialogThis", "the setAnswer time is : " + (time3 - time2));

            bindAnswerView(question, question.getAnchorView());
            long time4 = System.currentTimeMillis();
            Log.i("DcdxEditDialogThis", "the setEditRecord time is : " + (time4 - time3));
        }
        return questions;
    }

    /**
     * Copies a configuration row into a question whose field names differ from the columns. Later
     * code relies on this mapping: label holds INPUTTYPE (widget kind), iconName holds ISENABLED
     * ("1" editable, "2" read-only), subtitle holds ZDLENGTH (maximum length), code holds SJLY
     * (code-list source), extra holds ISSHOW (visibility), category holds SRLX (input type), hint
     * holds SJZ (initial-value expression), payload holds XYGZ (validation rule), tag holds
     * ISINSERT, and remark holds CWMS (the message returned when validation fails).
     */
    private OperateDisplay buildQuestion(ContentValues row) {

        final OperateDisplay question = new OperateDisplay();
        question.setTitle(row.getAsString("ZD"));
        question.setLabel(row.getAsString("INPUTTYPE"));
        question.setCaption(row.getAsString("INS_SQL"));
        question.setMessage(row.getAsString("ZWMS"));
        question.setIconName(row.getAsString("ISENABLED"));
        question.setSubtitle(row.getAsString("ZDLENGTH"));
        question.setCode(row.getAsString("SJLY"));
        question.setExtra(row.getAsString("ISSHOW"));
        question.setCategory(row.getAsString("SRLX"));
        question.setHint(row.getAsString("SJZ"));
        question.setNote(row.getAsString("SCGZ"));
        question.setPayload(row.getAsString("XYGZ"));
        question.setTag(row.getAsString("ISINSERT"));
        question.setRemark(row.getAsString("CWMS"));
        // Set last, because createItemView receives the fully populated question.
        question.setAnchorView(createItemView(question));
        return question;
    }

    /**
     * Linear search by exact title that returns the first match, or null when there is no match or
     * the list is empty.
     */
    private OperateDisplay findQuestion(String title) {

        if(questions==null || questions.size()<=0) {
            return null;
        }

        for (OperateDisplay question : questions) {
            if (question.getTitle().equals(title)) {
                return question;
            }
        }
        return null;
    }

    private void bindQuestionView(OperateDisplay question, View itemView) {
        // Label codes: "0" and "3" are text inputs, "1" and "4" are spinners, "2" is an
        // autocomplete field. Any other label gets no widget setup, but its visibility is still
        // applied.
        switch(question.getLabel()) {
            case "0":
                bindTextInput(itemView, question);
                break;
            case "1":
                bindSpinner(itemView, question);
                break;
            case "2":
                bindAutoComplete(itemView, question);
                break;
            case "3":
                bindTextInput(itemView, question);
                break;
            case "4":
                bindSpinner(itemView, question);
                break;
            default:
                break;
        }
        updateVisibility(question, itemView);
    }

    private void bindAnswerView(final OperateDisplay question, View itemView) {
        // Label "2" (autocomplete) and unknown labels have no remembered-answer step.
        switch (question.getLabel()) {
            case "0":
                bindEditText(itemView, question);
                break;
            case "1":
                bindSpinnerSelection(itemView, question);
                break;
            case "3":
                bindEditText(itemView, question);
                break;
            case "4":
                bindSpinnerSelection(itemView, question);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化输入框
     */
    private void bindTextInput(View itemView, OperateDisplay question) {
        TextView answerView;
        // Read-only fields use the separate text view. Its input type comes from SRLX parsed as an
        // integer, or TYPE_NULL when SRLX is blank. Editable fields use the edit text with plain
        // text input.
        if("2".equals(question.getIconName())) {
            answerView = itemView.findViewById(Id.input_textview);
            if(StringUtils.isNotBlank(question.getCategory())) {
                answerView.setInputType(Integer.parseInt(question.getCategory()));
            } else {
                answerView.setInputType(InputType.TYPE_NULL);
            }
            answerView.setEnabled(true);
        } else {
            answerView = itemView.findViewById(Id.input_edittext);
            answerView.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // A non-numeric ZDLENGTH throws here, outside the try block further down, so it aborts
        // getFields.
        if(StringUtils.isNotBlank(question.getSubtitle())) {
            int length = Integer.valueOf(question.getSubtitle());
            answerView.setFilters(new InputFilter[]{new LengthLimitFilter(length)});
        } else {
            answerView.setFilters(new InputFilter[]{new CommonInputFilter()});
        }

        // SRLX then overrides the input type: "1" gives text and "2" gives number. "3" replaces
        // the length filter with an ASCII letter-and-digit pattern capped at ZDLENGTH characters;
        // for example, a length of "8" gives ^([0-9]|[a-z]|[A-Z]){0,8}$.
        if(StringUtils.isNotBlank(question.getCategory())) {
            if ("1".equals(question.getCategory())) {
                answerView.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if ("2".equals(question.getCategory())) {
                answerView.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("3".equals(question.getCategory())) {
                String regx = "^([0-9]|[a-z]|[A-Z]){0," + question.getSubtitle() + "}$";
                answerView.setFilters(new InputFilter[]{new RegexInputFilter(this, regx)});
            }
        }

        // Resolves the initial value. Each "￥KEY" placeholder is first replaced with the quoted
        // request input value and then with the quoted detail of an already-built question with
        // that title. An empty value becomes ''.
        String hintSql = question.getHint();
        String hintSjz = "";
        if (StringUtils.isNotBlank(hintSql)) {
            try {
                ContentValues kvs = new ContentValues();
                kvs.putAll(request.getInputValues());
                for (String inputKey : request.getInputValues().keySet()) {
                    if (hintSql.contains("￥" + inputKey)) {
                        if (StringUtils.isNotEmpty(request.getInputValues().getAsString(inputKey))) {
                            hintSql = hintSql.replace("￥" + inputKey, toSqlLiteral(request.getInputValues().getAsString(inputKey)));
                        } else {
                            hintSql = hintSql.replace("￥" + inputKey, "''");
                        }
                    }
                }
                String value;
                for (OperateDisplay q : questions) {
                    value = "";
                    if (q.getDetail() != null && !"null".equals(q.getDetail())) {
                        value = q.getDetail();
                    }
                    if (hintSql.contains("￥" + q.getTitle())) {
                        if (StringUtils.isNotEmpty(value)) {
                            hintSql = hintSql.replace("￥" + q.getTitle(), toSqlLiteral(value));
                        } else {
                            hintSql = hintSql.replace("￥" + q.getTitle(), "''");
                        }
                    }
                    kvs.put(q.getTitle(), value);
                }

                // Three forms are recognised after substitution: text containing select runs as a
                // query and takes the first string; a "+" expression concatenates the named
                // questions' details; and any other text is treated as a single question title
                // whose non-empty detail is copied.
                if (hintSql.contains("select") || hintSql.contains("SELECT")) { // 如果是SQL则去查询
                    long time1 = System.currentTimeMillis();
                    hintSjz = dao.queryFirstString(hintSql);
                    long time3 = System.currentTimeMillis();
                    Log.i("DcdxEditDialogThis", "the sql is" + hintSql + " and sqlSjz time is : " + (time3 - time1));

                } else if (hintSql.contains("+")) {// + 号组合的表达式
                    // For example, "A+B" with A's detail "12" and B's detail "34" gives "1234".
                    // Titles with no matching question add nothing.
                    String[] titles = hintSql.split("\\+");
                    hintSjz = "";
                    for (String tempTitle : titles) {
                        OperateDisplay q = findQuestion(tempTitle);
                        if (q != null) {
                            hintSjz += StringUtils.defaultString(q.getDetail());
                        }
                    }
                } else {
                    if (questions != null && questions.size() > 0) {
                        for (OperateDisplay q : questions) {
                            if (q.getTitle().equals(hintSql)) {
                                if (StringUtils.isNotEmpty(q.getDetail())) {
                                    hintSjz = q.getDetail();
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                LogHelper.logWarn("EDITSQL:", ex.getMessage());
            }

            // Null, empty and the literal text "null" are all normalised to empty before display.
            if (hintSjz == null || !StringUtils.isNotEmpty(hintSjz) || "null".equals(hintSjz)) {
                hintSjz = "";
            }
            answerView.setText(hintSjz);
            // The detail is read back from the view rather than taken from hintSjz, because
            // TextView.setText runs the installed input filters. A value longer than ZDLENGTH is
            // therefore stored in its truncated form.
            question.setDetail(answerView.getText().toString());
        }
    }

    /**
     * 初始化文本输入内容
     */
    private void bindEditText(final View itemView, final OperateDisplay question) {
        TextView answerView;
        if("2".equals(question.getIconName())) {
            answerView = itemView.findViewById(Id.input_textview);
            answerView.setEnabled(true);
        } else {
            answerView = itemView.findViewById(Id.input_edittext);
        }

        final String title = question.getTitle();
        // A remembered answer takes priority over the hint value that bindTextInput displayed
        // earlier.
        String answer = loadRememberedAnswer(itemView, question);
        if(StringUtils.isNotBlank(answer)) {
            answerView.setText(answer);
            answerView.requestFocus();

            String detail = answerView.getText().toString();
            question.setDetail(detail);
            // The empty path means no field is excluded as the caller during this first
            // propagation.
            refreshLinkedAnswers(title, detail, "");
        }

        // The watcher is attached after the initial setText, so the restored value does not
        // trigger it.
        answerView.addTextChangedListener(new TextChangeWatcher(this, question));

    }

    /**
     * 初始化spinner二级联动显示内容
     */
    private void bindSpinner(View itemView, OperateDisplay question) {

        Spinner dmView = itemView.findViewById(Id.input_spinner);
        // The list must be mutable, because a placeholder entry may be inserted at index 0.
        List<ContentValues> list = dao.queryCodeList(question.getCode());

        // Editable spinners get a leading "-999" placeholder when codes exist, or a "-998" entry
        // when the list is empty. evaluateCondition's required check and joinAnswers both treat
        // these two codes as no answer.
        if("1".equals(question.getIconName())) {
            dmView.setEnabled(true);

            if (list.size() > 0) {
                ContentValues cv = new ContentValues();
                cv.put("DM", "-999");
                cv.put("MC", "请选择..");
                list.add(0, cv);
            } else {
                ContentValues cv = new ContentValues();
                cv.put("DM", "-998");
                cv.put("MC", "无");
                list.add(0, cv);
            }
            SpinnerValueAdapter adapter = new SpinnerValueAdapter(context, Layout.common_spinner_item_no_key, list, true);
            dmView.setAdapter(adapter);
        } else if("2".equals(question.getIconName())) {
            // Read-only spinners only get the "-998" entry, when there are no codes. With any
            // other ISENABLED value no adapter is set, and getCount then returns 0, so the hint
            // search below finds nothing.
            if (list.size() <= 0) {
                ContentValues cv = new ContentValues();
                cv.put("DM", "-998");
                cv.put("MC", "无");
                list.add(0, cv);
            }
            SpinnerValueAdapter adapter = new SpinnerValueAdapter(context, Layout.common_spinner_item_no_key, list, false);
            dmView.setAdapter(adapter);
            dmView.setEnabled(false);
        }

        // Only request input placeholders are substituted here, not other answers, and the hint
        // always runs as a query. The first item whose DM equals the result becomes both the
        // selection and the detail; if nothing matches, the detail stays unset.
        String hintSql = question.getHint();
        String hintZd = "";
        if (StringUtils.isNotEmpty(hintSql)) {
            for (String inputKey : request.getInputValues().keySet()) {
                if (hintSql.contains("￥" + inputKey)) {
                    if (StringUtils.isNotEmpty(request.getInputValues().getAsString(inputKey))) {
                        hintSql = hintSql.replace("￥" + inputKey, toSqlLiteral(request.getInputValues().getAsString(inputKey)));
                    } else {
                        hintSql = hintSql.replace("￥" + inputKey, "''");
                    }
                }
            }
            hintZd = dao.queryFirstString(hintSql);
            for (int i = 0; i < dmView.getCount(); i++) {
                ContentValues item = (ContentValues) dmView.getAdapter().getItem(i);
                String dm = item.getAsString("DM");
                if (StringUtils.equals(dm, hintZd)) {
                    question.setDetail(dm);
                    dmView.setSelection(i);
                    break;
                }
            }
        }
    }


    /**
     * 保存spinner选择项
     */
    private void bindSpinnerSelection(View itemView, OperateDisplay question)  {
        Spinner dmView = itemView.findViewById(Id.input_spinner);
        // A remembered code overrides the hint selection. The loop has no break, so if DM codes
        // repeat, the last match wins.
        String answer = loadRememberedAnswer(itemView, question);
        if (StringUtils.isNotEmpty(answer)) {
            for (int i = 0; i < dmView.getCount(); i++) {
                ContentValues item = (ContentValues) dmView.getAdapter().getItem(i);
                String dm = item.getAsString("DM");
                if (StringUtils.equals(dm, answer)) {
                    question.setDetail(dm);
                    dmView.setSelection(i);
                }
            }
        }
        // The listener is registered after the programmatic selection has been made.
        dmView.setOnItemSelectedListener(new SpinnerSelectListener(this,dmView,question));
    }

    /**
     * 初始化下拉带选择的输入框, 数据来源于下拉列表
     */
    private void bindAutoComplete(View itemView, OperateDisplay question) {
        KeyValueAutoCompleteView autoCompleteView = itemView.findViewById(Id.input_autocompletetext);

        // ZDLENGTH adds a hard length cap ahead of the common filter; a non-numeric value throws.
        if (StringUtils.isNotBlank(question.getSubtitle())) {
            int length = Integer.valueOf(question.getSubtitle());
            autoCompleteView.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(length),
                    new CommonInputFilter()});
        } else {
            autoCompleteView.setFilters(new InputFilter[]{new CommonInputFilter()});
        }

        if("1".equals(question.getIconName())) {
            autoCompleteView.setEnabled(true);

            // Starts with an empty list. SuggestFilter fills the suggestions as the user types. No
            // detail is initialised for this widget kind.
            FilterableListAdapter keywordAdapter = new FilterableListAdapter(
                    context,
                    Layout.report_widget_edittext_autocomplete_item_key_value,
                    Layout.report_widget_edittext_autocomplete_item_dropdown_key_value,
                    new ArrayList<ContentValues>(),
                    KeywordHighlightRenderer.class);
            keywordAdapter.setFilter(new SuggestFilter(this, question, keywordAdapter, autoCompleteView));
            autoCompleteView.setAdapter(keywordAdapter);
        } else if("2".equals(question.getIconName())) {
            autoCompleteView.setEnabled(false);
        }
    }

    /**
     * Returns the remembered answer stored under the question's title in the request's extra
     * values, or empty when there is none.
     */
    private String loadRememberedAnswer(View itemView, OperateDisplay question) {

        String result;
        CheckBox cb = itemView.findViewById(Id.remember);
        String answer = request.getExtraValues().getAsString(question.getTitle());

        // When the item view has a remember checkbox, its checked state and the question's
        // editable flag both follow whether an answer exists. getFilterValues later reads that
        // flag to decide between storing and deleting the record. Because the listener is
        // registered first, setChecked(true) on an unchecked box also notifies it.
        if(cb != null) {
            cb.setText("保存本次输入的"+ question.getMessage());
            cb.setOnCheckedChangeListener(new CheckedChangeListener(this, question));

            if (StringUtils.isNotEmpty(answer)) {
                cb.setChecked(true);
                result = answer;
                question.setEditable(true);
            } else {
                cb.setChecked(false);
                result = "";
                question.setEditable(false);
            }
        } else {
            // Without a checkbox, the editable flag is left untouched.
            result = StringUtils.isNotEmpty(answer)? answer : "";

        }
        return result;
    }

    /**
     * Pushes a changed value into every text field whose SCGZ rule refers to title, as found by
     * the repository search. Each updated field then recurses as the new source, with path set to
     * the field that triggered it, so only that immediate caller is skipped.
     */
    void refreshLinkedAnswers(String title, String detail, String path) {

        List<ContentValues> rows = dao.searchEditByScgz(request.getInputValues().getAsString("DCTYPE"), title);
        for (ContentValues row : rows) {
            // 标记在每一行开始时重置为 false
            boolean isPresistence = false;
            String zd = row.getAsString("ZD");
            String scText = row.getAsString("SCGZ");

            String realvalue = "";
            OperateDisplay mQuestion = findQuestion(zd);
            // Only label "0" targets pass this check, and neither the changed field itself nor its
            // caller counts as a target.
            if (mQuestion != null &&
                    !StringUtils.equals(title, mQuestion.getTitle()) &&
                    !StringUtils.equals(path, mQuestion.getTitle()) &&
                    StringUtils.equals("0", mQuestion.getLabel())) {
                if (scText.contains("+")) {
                    // For example, "A+B" joins the current details of A and B; see joinAnswers for
                    // which values are skipped.
                    realvalue = joinAnswers(scText.split("\\+"));
                    isPresistence = true;
                } else if (scText.contains("select") || scText.contains("SELECT")) {
                    if (!title.equals(zd)) {
                        // The changed field's new value is substituted first. After that, every
                        // question's current detail fills the remaining placeholders, and a blank
                        // detail becomes ''.
                        scText = scText.replace("￥" + title, "'" + String.valueOf(detail).replace("'", "''") + "'");
                        for (OperateDisplay q : questions) {
                            String questionTitle = q.getTitle();
                            String value = StringUtils.isBlank(q.getDetail()) ? "" : q.getDetail();
                            scText = scText.replace("￥" + questionTitle, "'" + value.replace("'", "''") + "'");
                        }
                        realvalue = dao.querySingleString(scText);
                        isPresistence = true;
                    }
                } else if (scText.contains("substring") && !scText.contains("select") && !scText.contains("SELECT")) {
                    // The rule has the form "name,column,start,length", and it applies only when
                    // the changed field is the named column. A rule with fewer than four comma
                    // parts throws here.
                    String[] texts = scText.split(",");
                    String column = texts[1];
                    if (title.equals(column)) {
                        String start = texts[2];
                        String end = texts[3];
                        String fullVal = joinAnswers(new String[]{column});
                        if (StringUtils.isNotBlank(start) && StringUtils.isNotBlank(end)) {
                            int begin = Integer.parseInt(start);
                            int length = Integer.parseInt(end);
                            int beginLenth = Math.abs(begin);
                            int endLength = Math.abs(length);
                            int totalLength = fullVal.length();
                            // A negative start counts from the end of the text, and its absolute
                            // value must exceed the length. For example, "x,A,-4,2" applied to
                            // "ABCDEFG" takes substring(3,5), which is "DE".
                            if (begin < 0) {
                                if (beginLenth > endLength) {
                                    if (totalLength >= beginLenth) {
                                        realvalue = fullVal.substring(fullVal.length() - beginLenth, fullVal.length() - beginLenth + endLength);
                                        isPresistence = true;
                                    }
                                }
                            } else {
                                // A non-negative start needs the text to reach start plus length.
                                // For example, "x,A,2,3" applied to "ABCDEFG" takes
                                // substring(2,5), which is "CDE".
                                if (totalLength >= beginLenth + endLength) {
                                    if (StringUtils.equals(mQuestion.getIconName(), "2")) {
                                        realvalue = fullVal.substring(begin, beginLenth + endLength);
                                        isPresistence = true;
                                    } else {
                                        realvalue = fullVal.substring(begin, beginLenth + endLength);
                                        isPresistence = true;
                                    }
                                }
                            }
                        }
                    }
                } else if (StringUtils.equals(scText, "￥" + title) || StringUtils.equals(scText, title)) {
                    // The rule "￥A" or "A" copies A's new value unchanged.
                    realvalue = detail;
                    isPresistence = true;
                } else if (scText.contains("choice") || scText.contains("CHOICE")) {
                    // The text after "||" holds value=action pairs, and the target is made visible
                    // and enabled first. A matching pair always clears the target's text, and the
                    // action "hide" also hides it. For example, with "choice||1=hide,2=x", a value
                    // of "1" hides and clears the target, while "2" only clears it.
                    scText = scText.split("\\|\\|")[1];
                    String[] datas = scText.split(",");
                    View itemView = mQuestion.getAnchorView();
                    itemView.setEnabled(true);
                    itemView.setVisibility(View.VISIBLE);
                    for (String data : datas) {
                        String[] pair = data.split("=");
                        if (detail.equals(pair[0])) {
                            realvalue = applyHideAction(itemView, pair[1], realvalue);
                            isPresistence = true;
                            break;
                        }
                    }
                }
                // Nothing is written and nothing propagates further when a query returns null or
                // the literal text "null".
                if ((StringUtils.equals(mQuestion.getLabel(), "0") ||
                        StringUtils.equals(mQuestion.getLabel(), "3")) && isPresistence) {
                    if (realvalue != null && !"null".equals(realvalue)) {
                        if (StringUtils.equals(mQuestion.getIconName(), "2")) {
                            // 如果是只读的readyotext, 则设置ready-only的textview显示值
                            TextView textView = mQuestion.getAnchorView().findViewById(Id.input_textview);
                            textView.setText(realvalue);
                            mQuestion.setDetail(realvalue);
                        } else {
                            EditText editText = mQuestion.getAnchorView().findViewById(Id.input_edittext);
                            editText.setText(realvalue);
                            mQuestion.setDetail(realvalue);
                        }
                        // 遍历其他联动元素
                        refreshLinkedAnswers(mQuestion.getTitle(), realvalue, title);
                    }
                }
            }
        }
    }

    /**
     * Doubles embedded single quotes and wraps the value in quotes; for example, it's becomes
     * 'it''s'.
     */
    private static String toSqlLiteral(String value) {
        return "'" + value.replace("'", "''") + "'";
    }

    private String applyHideAction(View itemView,String value, String result) {
        // Any action other than "hide" returns the incoming result unchanged.
        if("hide".equals(value)) {
            itemView.setVisibility(View.GONE);
            result = "";
        }
        return result;
    }

    private void updateVisibility(OperateDisplay question, View itemView) {

        // ISSHOW "1" shows the item and "2" or a blank value hides it; any other value leaves the
        // visibility the created view already had.
        if (StringUtils.isNotBlank(question.getExtra())) {
            if ("1".equals(question.getExtra())) {
                itemView.setVisibility(View.VISIBLE);
            } else if ("2".equals(question.getExtra())) {
                itemView.setVisibility(View.GONE);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public Map<String, String> getFlagMap() {

        // Builds the lookup values for query rules: the request inputs overlaid with each titled
        // question's detail, with null and "null" stored as empty.
        ContentValues kvs = new ContentValues();
        kvs.putAll(request.getInputValues());
        for (OperateDisplay q : questions) {
            if (StringUtils.isNotEmpty(q.getTitle())) {
                String value = "";
                if (q.getDetail() != null && !"null".equals(q.getDetail())) {
                    value = q.getDetail();
                }
                kvs.put(q.getTitle(), value);
            }
        }

        String title = "";
        String flag = "";
        // Checks rules in question order and stops after the first question that produces a flag.
        // A result starting with "#@#" goes to title with the marker removed, and any other result
        // goes to flag. The results are CWMS remark texts, so these prefixes come from
        // configuration.
        for (OperateDisplay q : questions) {
            String rule = q.getPayload();
            String detailValue = q.getDetail();
            String remark = q.getRemark();
            String questionTitle = q.getTitle();
            if (!StringUtils.isBlank(rule)) {
                // 判断特殊规则 XBB
                if (rule.contains("XBB")) {
                    // The parts of an XBB rule are checked in order, and checking stops at the
                    // first part that adds a flag; title-only results let it continue.
                    for (String rulePart : rule.split("XBB")) {
                        String tempResult = "";
                        if (rulePart.contains("select") || rulePart.contains("SELECT")) {
                            tempResult = evaluateExpression(rulePart, kvs, questionTitle);
                            if (StringUtils.isNotEmpty(tempResult)) {
                                if (tempResult.startsWith("#@#")) {
                                    title += tempResult.replace("#@#", "") + ",";
                                } else {
                                    flag += tempResult + ",";
                                }
                            }
                        } else {
                            if (rulePart.contains("#")) {
                                tempResult = evaluateCondition(rulePart, detailValue, questionTitle);
                                if (StringUtils.isNotEmpty(tempResult)) {
                                    if (tempResult.startsWith("#@#")) {
                                        title += tempResult.replace("#@#", "") + ",";
                                    } else {
                                        flag += tempResult + ",";
                                    }
                                }
                            } else {
                                tempResult = evaluateCondition(rulePart, detailValue, questionTitle);
                                if (StringUtils.isNotEmpty(tempResult)) {
                                    if (tempResult.startsWith("#@#")) {
                                        title += tempResult.replace("#@#", "") + ",";
                                    } else {
                                        flag += tempResult + ",";
                                    }
                                }
                            }
                        }
                        if (StringUtils.isNotBlank(flag)) {
                            break;
                        }
                    }
                } else {
                    String tempResult = "";
                    if (rule.contains("select") || rule.contains("SELECT")) {
                        tempResult = evaluateExpression(rule, kvs, questionTitle);
                        if (StringUtils.isNotEmpty(tempResult)) {
                            if (tempResult.startsWith("#@#")) {
                                title += tempResult.replace("#@#", "") + ",";
                            } else {
                                // Only single query rules handle these prefixes: "%#%" adds
                                // "questionTitle=value" to flag and the raw result to title, while
                                // "%@%" adds the raw result to both.
                                if (tempResult.startsWith("%#%")) {
                                    flag += questionTitle + "=" + kvs.get(questionTitle) + ",";
                                    title += tempResult + ",";
                                } else if (tempResult.startsWith("%@%")) {
                                    flag += tempResult + ",";
                                    title += tempResult + ",";
                                } else {
                                    flag += tempResult + ",";
                                }
                            }
                        }
                    } else {
                        if (rule.contains("#")) {
                            tempResult = evaluateCondition(rule, detailValue, questionTitle);
                            if (StringUtils.isNotEmpty(tempResult)) {
                                if (tempResult.startsWith("#@#")) {
                                    title += tempResult.replace("#@#", "") + ",";
                                } else {
                                    flag += tempResult + ",";
                                }
                            }
                        } else {
                            tempResult = evaluateCondition(rule, detailValue, questionTitle);
                            if (StringUtils.isNotEmpty(tempResult)) {
                                if (tempResult.startsWith("#@#")) {
                                    title += tempResult.replace("#@#", "") + ",";
                                } else {
                                    flag += tempResult + ",";
                                }
                            }
                        }
                    }
                }
            }
            if (StringUtils.isNotBlank(flag)) {
                break;
            }
        }
        // Only text longer than two characters loses its trailing comma, so a single-character
        // result stays as, for example, "x,".
        if (flag.length() > 2) {
            flag = flag.substring(0, flag.length() - 1);
        }
        if (title.length() > 2) {
            title = title.substring(0, title.length() - 1);
        }
        Map<String, String> map = new HashMap<>();
        map.put("flag", flag);
        map.put("title", title);
        return map;
    }

    @Override
    public ContentValues getFilterValues() {

        ContentValues retValue = new ContentValues();

        // Every call has side effects for labels "3" and "4": a question with the remember flag
        // set stores its current detail as an operate record, and any other such question has its
        // record deleted.
        for(OperateDisplay question : questions) {

            if ("3".equals(question.getLabel()) || "4".equals(question.getLabel())) {
                if (question.isEditable()) {
                    DcdxRepository.insertOperateRecord(question.getDetail(),
                            question.getTitle(),
                            request.getNextStep(),
                            request.getInputValues().getAsString("DCTYPE"));
                } else {
                    dao.deleteOperateRecord(question.getTitle(),
                            request.getNextStep(),
                            request.getInputValues().getAsString("DCTYPE"));
                }
            }

            // Only ISINSERT "1" questions with a non-empty detail other than "null" are returned,
            // keyed by title.
            if(StringUtils.equals(question.getTag(), "1")) {
                if (StringUtils.isNotEmpty(question.getDetail()) &&
                        !StringUtils.equals("null", question.getDetail())) {
                    retValue.put(question.getTitle(), question.getDetail());
                }
            }
        }

        return retValue;
    }

    private String evaluateExpression(String rule, ContentValues kvs, String title) {
        String message = "";
        // A non-blank result from FieldValidator.checkUnique, given the rule and the current
        // values, makes this return the question's remark; otherwise it returns empty.
        rule = FieldValidator.checkUnique(rule, kvs);
        if (StringUtils.isNotBlank(rule)) {
            message = getAnswerText(title);
        }
        return message;
    }

    private String getAnswerText(String title) {
        // Callers pass the title of a question taken from the list, so the lookup finds a match.
        OperateDisplay qDisplay = findQuestion(title);
        return qDisplay.getRemark();
    }

    private String evaluateCondition(String rule, String detailValue, String title) {
        String message = "";
        try {
            // The code before the first "#" selects the check: 1 required, 2 mobile, 3 email, 4
            // phone, 5 length, 6 ID card. Unknown codes return empty.
            String code = rule;
            int type = -1;
            if (rule.contains("#")) {
                code = rule.split("#")[0];
            }
            switch (code) {
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "3":
                    type = 2;
                    break;
                case "4":
                    type = 3;
                    break;
                case "5":
                    type = 4;
                    break;
                case "6":
                    type = 5;
                    break;
            }
            switch (type) {
                case 0:
                    // A blank value or either spinner placeholder code counts as missing.
                    if (StringUtils.isBlank(detailValue) || "-999".equals(detailValue) || "-998".equals(detailValue)) {
                        message = getAnswerText(title);
                    }
                    break;
                case 1:
                    if (!FieldValidator.isValidMobile(detailValue)) {
                        message = getAnswerText(title);
                    }
                    break;
                case 2:
                    if (!FieldValidator.isValidEmail(detailValue)) {
                        message = getAnswerText(title);
                    }
                    break;
                case 3:
                    if (!FieldValidator.isValidPhone(detailValue)) {
                        message = getAnswerText(title);
                    }
                    break;
                case 4:
                    // For a rule of the form "5#a#b", a and b are passed to
                    // FieldValidator.checkLength.
                    String[] peices = rule.split("#");
                    String checkLength = FieldValidator.checkLength(detailValue, peices[1], peices[2]);
                    if (StringUtils.isNotBlank(checkLength)) {
                        message = getAnswerText(title);
                    }
                    break;
                case 5:
                    // The last nine characters are checked together with the full value, and a
                    // value shorter than nine characters fails.
                    if (detailValue.length() >= 9) {
                        String card = detailValue.substring(detailValue.length() - 9, detailValue.length());
                        String checkStr = FieldValidator.checkIdCard(card, detailValue);
                        if (StringUtils.isNotBlank(checkStr)) {
                            message = getAnswerText(title);
                        }
                    } else {
                        message = getAnswerText(title);
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
        return message;
    }

    /**
     * Concatenates the details of the named questions in order. Missing questions, blank details
     * and spinner details containing "-999" or "-998" are skipped; for example, A "12", spinner B
     * "-999" and C "7" give "127".
     */
    private String joinAnswers(String[] titles) {
        String realValue = "";
        for (String title : titles) {
            OperateDisplay question = findQuestion(title);
            if (question != null) {
                if (StringUtils.isBlank(question.getDetail())) {
                    realValue = "" + realValue;
                } else {
                    if (StringUtils.equals("1", question.getLabel()) ||
                            StringUtils.equals("4", question.getLabel())) {
                        if (question.getDetail().contains("-999") || question.getDetail().contains("-998")) {
                            realValue = "" + realValue;
                        } else {
                            realValue = realValue + question.getDetail();
                        }
                    } else {
                        realValue = realValue + question.getDetail();
                    }

                }
            }
        }
        return realValue;
    }


    /**
     * 为每个问题产生的元素设置UI
     */
    protected abstract View createItemView(OperateDisplay question);
}
