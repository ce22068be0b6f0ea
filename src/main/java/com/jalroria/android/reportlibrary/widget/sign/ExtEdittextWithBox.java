/*
 * Draws an EditText as a row of mCount boxes with one character centered in each, plus its own
 * cursor, whose gradient sweeps as the view redraws every 100 ms. The constructors build the
 * paints from XML attributes and then attach a TextWatcher. On each text change the watcher
 * updates the empty flag in the attribute Bundle, passes the value to the save listener and to
 * every value-change listener along with the previous value, and keeps the value as oldValue only
 * when it is well formed. onMeasure and onDraw share one width formula, and touches map to cells
 * through the cellW computed in the last draw.
 */
package com.jalroria.android.reportlibrary.widget.sign;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.res2.DrawableRes;
import res.StyleableRes;

/**
 * 自绘组件<br>
 * 1.自定义的EditText，实现方框输入 <br>
 * 2.线段绘制，在onDraw(Canvas canvas)中实现
 */
public class ExtEdittextWithBox extends EditText implements ExtWidgetInterface {

    /**
     * Default gap in pixels between boxes, used when the XML attribute is absent.
     */
    private static final int DEFAULT_LINE_SPACE = 5;
    private static final String TAG = ExtEdittextWithBox.class.getName();
    // 需要显示的符号
    private static final String DEFAULT_PASS_SHOW = "*";
    // 宫格线颜色
    private static final int DEFAULT_LINE_COLOR = Color.GRAY;
    private static final int DEFAULT_SELECTED_LINE_COLOR = Color.BLACK;
    // 宫格线宽
    private static float DEFAULT_LINE_WIDTH = 3f;
    // 每格的宽度
    private static final float DEFAULT_ONE_WORD_WIDTH = -1f;

    /**
     * 文字大小
     */
    private static final float DEFAULT_TEXT_SIZE = 18;

    /**
     * 需要将密码以什么字符串显示
     */
    private final String pass = DEFAULT_PASS_SHOW;

    /**
     * 多少位
     */
    private int mCount = 6;

    /**
     * 边框宽度
     */
    private float boxLineWidth = DEFAULT_LINE_WIDTH;

    /**
     * 每一个单元的间隔
     */
    private float boxLineSpace = DEFAULT_LINE_SPACE;

    /**
     * 边框颜色
     */
    private int boxLineColor = DEFAULT_LINE_COLOR;

    /**
     * 选中的边框颜色
     */
    private int selectedboxLineColor = DEFAULT_SELECTED_LINE_COLOR;

    /**
     * 文本颜色
     */
    private int textColor = DEFAULT_LINE_COLOR;
    /**
     * 光标颜色
     */
    private int cursocrLineColor = DEFAULT_LINE_COLOR;

    /**
     * 文字大小（以像素为单位：px）
     */
    private float textSize = DEFAULT_TEXT_SIZE;

    /**
     * 控件的高度
     */
    private float height = -1f;

    /**
     * 控件的宽度
     */
    private float width = -1f;

    /**
     * 每格宽度
     */
    private float oneWordWidth = DEFAULT_ONE_WORD_WIDTH;

    /**
     * 画边框的画笔
     */
    private Paint mBoxPaint;

    /**
     * Paints the characters. Its size is the view's own text size, read in initAttrs.
     */
    private Paint mTextPaint;

    /**
     * 实现光标一直闪烁的效果
     */
    private Paint mCursocrPaint;
    /**
     * Horizontal gradient from the cursor color to transparent across the measured width. It is
     * the cursor paint's shader and is rebuilt on every size change.
     */
    LinearGradient gradient;
    /**
     * Stays null until the first onSizeChanged; onDraw animates the cursor only once it exists.
     */
    Matrix matrix;
    /**
     * Gradient offset, advanced by one measured width per draw and then wrapped. With width 300 it
     * runs 300, 600 … 3000; 3300 exceeds 3000, so it resets to -3000.
     */
    int mtranslate = 0;
    /**
     * Passed to value-change listeners. setValue sets it, and it is cleared once a well-formed
     * value is accepted.
     */
    boolean isOpenBlockWithValueChange = false;

    /**
     * 一个单位所占的宽度
     */
    private int cellW;

    /**
     * 绑定属性
     */
    private Bundle attributeAndValue;
    /**
     * Last well-formed value, reported to listeners as the previous value.
     */
    String oldValue;

    /**
     * 是否为数字
     */
    boolean numerica = false;

    /**
     * 是否忽略提示
     */
    private boolean needSkipAlert = true;

    /**
     * View的TextWatcher监听器（用于从View读取数值）
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Runs after every text change, including those caused by setText in setValue.
        @Override
        public void afterTextChanged(Editable s) {
            String nowValue;
            // Whitespace-only text is treated as empty.
            if (StringUtils.isBlank(s)) {
                nowValue = "";
            } else {
                nowValue = s.toString();
            }

            // Updated first so that listeners read the current empty state.
            setEmptyAttr(nowValue);

            // 保存数据
            if (saveValueToCacheListener != null) {
                // In numeric mode a lone minus sign is stored as empty. The replacement happens
                // only when a save listener is set, and the value-change listeners then also
                // receive the empty string.
                if (numerica && nowValue.length() == 1 && nowValue.startsWith("-")) {
                    nowValue = "";
                }
                saveValueToCacheListener.onExtValueSavedListener(ExtEdittextWithBox.this, nowValue, -1);
            }

            // 更新其它关联组件数据
            for (ExtValueChangeListener listener : valueChangeListeners) {
                listener.onExtValueChangedListener(ExtEdittextWithBox.this, oldValue, nowValue, -1, isOpenBlockWithValueChange);
            }
            // Values such as "-", ".5" or "012" do not become oldValue and leave the block flag as
            // it was, so the next change still reports the last accepted value.
            if (judgeValueNorm(nowValue)) {

                isOpenBlockWithValueChange = false;
                oldValue = nowValue;
            }
            if (nowValue.length() == 1 && !nowValue.startsWith(".")) {
            }
        }
    };

    /**
     * Unlike the two-argument constructor, this one keeps the default background, padding and
     * platform cursor.
     */
    public ExtEdittextWithBox(Context context) {
        super(context);
        initBoxPaints(null);
        // The list must exist before the watcher is attached, because the watcher iterates it on
        // every change.
        valueChangeListeners = new ArrayList<>();
        addTextChangedListener(textWatcher);
        // Needed so that onDraw is called for this view.
        setWillNotDraw(false);
    }

    public ExtEdittextWithBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBoxPaints(attrs);
        valueChangeListeners = new ArrayList<>();
        addTextChangedListener(textWatcher);
        setWillNotDraw(false);
    }

    /**
     * Constructor used by XML inflation. It hides the background and the platform cursor, because
     * onDraw draws the boxes and its own cursor, and it forces a single line.
     */
    public ExtEdittextWithBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setPadding(0, 0, 0, 0);
        setSingleLine();
        initBoxPaints(attrs);
        setWillNotDraw(false);
        valueChangeListeners = new ArrayList<>();
        addTextChangedListener(textWatcher);
    }

    private void initBoxPaints(AttributeSet attrs) {
        mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCursocrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Attributes are read before the paints are configured, because the widths, colors and
        // text size come from them.
        initAttrs(attrs);
        /*颜色填充*/
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(boxLineWidth);
        mBoxPaint.setColor(boxLineColor);
        /*文字填充*/
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(textColor);
        //光标填充
        mCursocrPaint.setStyle(Paint.Style.FILL);
        // The cursor glyph is drawn 2 px larger than the text.
        mCursocrPaint.setTextSize(textSize + 2);
        mCursocrPaint.setColor(cursocrLineColor);
    }

    public int getmCount() {
        return mCount;
    }

    /**
     * Replaces every input filter with a length filter for the new count, so filters such as
     * NumberFilter set earlier are removed. Layout is requested because the measured width depends
     * on mCount.
     */
    public void setmCount(int mCount) {
        this.mCount = mCount;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        requestLayout();
        invalidate();
    }

    //xml中的属性view加载的时候取出来
    @Override
    public void initAttrs(AttributeSet attrs) {
        // 取出自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.EdittextWithBoxView);
        // 得到光标的颜色
        cursocrLineColor = a.getColor(StyleableRes.EdittextWithBoxView_cursocrLineColor, Color.BLACK);

        // 边框的宽度
        boxLineWidth = a.getDimension(StyleableRes.EdittextWithBoxView_boxLineWidth, DEFAULT_LINE_WIDTH);

        // box之间的间隔
        boxLineSpace = a.getDimension(StyleableRes.EdittextWithBoxView_boxLineSpace, DEFAULT_LINE_SPACE);

        // 得到边框的颜色
        boxLineColor = a.getColor(StyleableRes.EdittextWithBoxView_boxLineColor, DEFAULT_LINE_COLOR);

        selectedboxLineColor = a.getColor(StyleableRes.EdittextWithBoxView_selectedboxLineColor, DEFAULT_SELECTED_LINE_COLOR);
        // 得到单个Box的宽度

        oneWordWidth = a.getDimension(StyleableRes.EdittextWithBoxView_oneWordWidth, DEFAULT_ONE_WORD_WIDTH);
        // 高度
        height = a.getDimension(StyleableRes.EdittextWithBoxView_layout_height, -1f);
        // 宽度
        width = a.getDimension(StyleableRes.EdittextWithBoxView_layout_width, -1f);
        // 字的颜色
        textColor = a.getColor(StyleableRes.EdittextWithBoxView_textColor, this.getCurrentTextColor());
        // 拿到最大的输入长度
        mCount = a.getInteger(StyleableRes.EdittextWithBoxView_mCount, getText().length() > 0 ? getText().length() : 6);

        // Caps input at mCount characters and replaces any filters set before this call.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        // 字的大小
        textSize = this.getTextSize();

        // The attribute Bundle is created here, so the table, column and record accessors depend
        // on initAttrs having run. Every constructor runs it through initBoxPaints.
        attributeAndValue = new Bundle();
        a.recycle();
        // Focusing selects all text, so typing replaces the current value.
        setSelectAllOnFocus(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cursor gradient spans the measured width, so it is rebuilt whenever the size
        // changes.
        initCursorDrawablePaint();
    }

    /**
     * 初始化光标画笔的渐变效果
     */
    private void initCursorDrawablePaint() {
        mCursocrPaint.setAntiAlias(true);
        mCursocrPaint.setDither(true);
        gradient = new LinearGradient(0, 0, getMeasuredWidth(),
                0, new int[]{cursocrLineColor, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
        mCursocrPaint.setShader(gradient);
        matrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While the matrix exists, each draw shifts the gradient and schedules another draw in 100
        // ms, so the view keeps redrawing about ten times a second.
        if (matrix != null) {
            mtranslate += getMeasuredWidth();
            if (mtranslate > getMeasuredWidth() * 10) {
                mtranslate = -getMeasuredWidth() * 10;
            }
            matrix.setTranslate(mtranslate, 0);
            gradient.setLocalMatrix(matrix);
            postInvalidateDelayed(100);
        }
        // 如果未定设置宽度，则按照字数设定宽度
        int allWidth = width == -1f ? (oneWordWidth == -1f ? (int) (mCount * (mTextPaint.measureText("W") + boxLineWidth + boxLineSpace + (10.0f))) : (int) (oneWordWidth * mCount))
                : (int) width;
        int allHeight = height == -1f ? getMeasuredHeight() : (int) height;

        // allWidth comes from the layout width attribute, else from oneWordWidth per box, else
        // from the width of "W" plus border, gap and 10 px per box. E.g. mCount 6, "W" 20, border
        // 3, gap 5 gives 6 × 38 = 228 and cellW 38. Integer division drops any remainder.
        cellW = allWidth / mCount;

        String text = this.getText().toString();

        //draw Box
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float offset = metrics.ascent;
        float y = (allHeight / 2);
        // Ascent is negative, so the baseline sits |(descent + ascent) / 2| below the middle.
        // Ascent -30 and descent 8 give 11, so baseY = y + 11 and the glyph is centered
        // vertically.
        float baseY = (int) (Math.abs((metrics.descent + offset) / 2) + y);
        // Insetting by half the stroke keeps the whole border inside the box.
        float boxLineWidthGap = boxLineWidth / 2;
        canvas.save();
        // The canvas moves by cellW at the end of each pass, so every box is drawn at the same
        // local coordinates.
        for (int i = 0; i < mCount; i++) {
            //用矩形画边框
            canvas.drawRect(boxLineWidthGap, boxLineWidthGap, cellW - boxLineWidthGap - boxLineSpace, allHeight - boxLineWidthGap, mBoxPaint);
            // Left margin that centers a "W"-wide glyph in the box; a negative result is clamped
            // to 1.
            float leftLength = (cellW - boxLineSpace - mTextPaint.measureText("W")) / 2;
            leftLength = leftLength < 0 ? 1 : leftLength;
            //光标位于开头时，画在第一格中
            if (i == 0 && getSelectionStart() == 0 && isEnabled() && isFocused()) {
                //画一个光标
                canvas.drawText("|", leftLength, baseY, mCursocrPaint);
            }
            // For a cursor before character i, the bar is drawn left of this cell's origin, near
            // the end of the previous cell.
            if (getSelectionStart() == i && getSelectionStart() < mCount && isEnabled() && isFocused()) {
                //画一个光标
                canvas.drawText("|", -(boxLineSpace + boxLineWidth + leftLength), baseY, mCursocrPaint);
            }
            //最后一个了，画在最后方
            if (i == mCount - 1 && getSelectionStart() == mCount && isEnabled() && isFocused()) {
                //画一个光标
                canvas.drawText("|", cellW - boxLineSpace - boxLineWidth - leftLength, baseY, mCursocrPaint);

            }
            //移到下一格
            canvas.translate(cellW, 0);
        }
        // Restoring undoes the per-cell translations before the text pass.
        canvas.restore();
        //draw text
        canvas.save();
        // Text starts at the center of the first box, not counting the gap.
        canvas.translate((cellW - boxLineSpace) / 2, 0);
        Paint.FontMetrics textMetrics = mTextPaint.getFontMetrics();
        // Uses the same vertical centering as baseY.
        float textBaseY = (int) (Math.abs((textMetrics.descent + textMetrics.ascent) / 2) + y);
        for (int i = 0; i < this.getText().length(); i++) {
            // Shifting left by half the glyph, drawing at 0 and shifting back centers each glyph
            // on its cell without drift. The canvas then moves one cell right.
            canvas.translate(-mTextPaint.measureText("" + text.charAt(i)) / 2, 0);
            //不要做减法，否则会越写越靠左侧的
            canvas.drawText(String.valueOf(text.charAt(i)), 0, textBaseY, mTextPaint);
            canvas.translate(mTextPaint.measureText("" + text.charAt(i)) / 2, 0);
            canvas.translate(cellW, 0);
        }

        //防止后续被影响
        canvas.restore();
    }

    /**
     * 根据点击位置设置光标位置，首次点击时同时获取焦点
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap maps to a cell boundary by rounding x / cellW up. With cellW 40, x 50 gives 2
        // and x 80 also gives 2. cellW comes from the last onDraw.
        int moveToPosition = 0;
        if (event.getX() % cellW > 0) {
            moveToPosition = (int) (event.getX() / cellW) + 1;
        } else {
            moveToPosition = (int) (event.getX() / cellW);
        }
        //当获得了focus的时候：
        if (moveToPosition <= mCount && moveToPosition < this.getText().length() && isEnabled() && isFocused()) {
            //如果第二次点了我，就设置坐标
            setSelection(moveToPosition);
            return true;
        } else if (moveToPosition <= mCount && moveToPosition < this.getText().length() && isEnabled() && !isFocused()) {
            //第一次点我，正常获取焦点，并且把光标设置在指定坐标
            //执行默认获取焦点
            super.onTouchEvent(event);
            //设置光标在该位置
            setSelection(moveToPosition);
            return true;

        } else if (moveToPosition <= mCount && moveToPosition >= this.getText().length() && isEnabled() && !isFocused()) {
            //超出范围了，但是第一次点
            //执行默认获取焦点
            super.onTouchEvent(event);
            //设置光标在最后面
            setSelection(this.getText().length());
            return true;

        }

        // Remaining cases, such as a focused tap beyond the text or a disabled view, get the
        // default handling.
        return super.onTouchEvent(event);
    }

    /**
     * 测量尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the same formula as onDraw, so both must change together. The width spec
        // is ignored, and the width and height attributes override the computed values.
        int realheight = measureHeight(heightMeasureSpec);
        int allWidth = (int) (mCount * oneWordWidth);
        int realWidth = oneWordWidth == -1f ? ((int) (mCount * (mTextPaint.measureText("W") + boxLineWidth + boxLineSpace + 10.0f))) : allWidth;
        int allHeight = height == -1f ? realheight : (int) height;

        setMeasuredDimension(width == -1f ? realWidth : (int) width, allHeight);

    }

    /**
     * 计算控件的宽度
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int modeSpec = MeasureSpec.getMode(measureSpec);
        switch (modeSpec) {
            case MeasureSpec.AT_MOST:
                StringBuilder sBuilder = new StringBuilder();
                for (int i = 0; i < mCount; i++) {
                    sBuilder.append(" * ");
                }
                int textWidth = (int) mTextPaint.measureText(sBuilder.toString());

                // Under AT_MOST the width fits mCount copies of " * " plus mCount + 1 borders.
                // Modes other than AT_MOST and EXACTLY yield 0.
                result = (int) (textWidth + (mCount + 1) * boxLineWidth);
                break;
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
                break;
        }
        return result;
    }

    /**
     * 计算控件的高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int modeSpec = MeasureSpec.getMode(measureSpec);
        switch (modeSpec) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                // Wrap-content height is the font line height plus top and bottom borders plus 1.
                // An UNSPECIFIED spec is measured the same way.
                result = (int) (fontMetrics.bottom - fontMetrics.top + 2 * boxLineWidth) + 1;
                break;
            case MeasureSpec.EXACTLY:
                result = MeasureSpec.getSize(measureSpec);
                break;
        }
        return result;
    }

    @Override
    public Bundle getAttrs() {
        return attributeAndValue;
    }

    @Override
    public void setValue(Object value) {
        // A plain setValue never blocks value-change handling.
        this.isOpenBlockWithValueChange = false;
        setValue(value, this.isOpenBlockWithValueChange);
    }

    @Override
    public void setValue(Object value, boolean isOpenBlockWithValueChange) {
        this.isOpenBlockWithValueChange = isOpenBlockWithValueChange;
        // The previous text is captured before setText, because setText runs the watcher at once
        // and the watcher reports oldValue. A null value clears the text.
        oldValue = StringUtils.isNotBlank(this.getText().toString()) ? this.getText().toString() : "";
        this.setText(value == null ? "" : String.valueOf(value));
    }


    @Override
    public void setOldValue(Object value, boolean needSkipAlert) {
        this.needSkipAlert = needSkipAlert;
        this.isOpenBlockWithValueChange = false;
        setValue(value, this.isOpenBlockWithValueChange);
    }

    @Override
    public boolean isSkipAlert() {
        return needSkipAlert;
    }

    @Override
    public void setNeedSkipAlert(boolean needSkipAlert) {
        this.needSkipAlert = needSkipAlert;
    }

    @Override
    public Object getValue() {
        // Returns the Editable itself when the text is not blank, and an empty String otherwise.
        return StringUtils.isBlank(this.getText()) ? "" : this.getText();
    }

    @Override
    public void cleanErrorMessage() {
        // Focus is cleared along with the error.
        this.clearFocus();
        this.setError(null);
    }

    @Override
    public void setErrorMessage(String errorMsg) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableRes.indicator_input_error);
        // setError with an icon needs the drawable's bounds, so they are set to its intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.setError(errorMsg, drawable);
    }

    @Override
    public boolean requestViewFocus() {
        return this.requestFocus();
    }

    @Override
    public void setTableName(String tableName) {
        // Bundle-backed field; each getter returns null until its setter has run.
        attributeAndValue.putString("TYPES_tableName", tableName);
    }

    @Override
    public String getTableName() {
        return attributeAndValue.getString("TYPES_tableName");
    }

    @Override
    public void setColumnName(String columnName) {
        attributeAndValue.putString("TYPES_columnName", columnName);
    }

    @Override
    public String getColumnName() {
        return attributeAndValue.getString("TYPES_columnName");
    }

    @Override
    public void setRecordId(String recordId) {
        attributeAndValue.putString("TYPES_wlid", recordId);
    }

    @Override
    public String getRecordId() {
        return attributeAndValue.getString("TYPES_wlid");
    }

    @Override
    public void setCustomControl(String customControl) {
        attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", customControl);
    }

    @Override
    public String getCustomControl() {
        return attributeAndValue.getString("TYPES_CUSTOM_VIEW_JSON");
    }

    @Override
    public boolean isEmpty() {
        // Reports empty until setEmptyAttr or setIsEmpty stores a value.
        return attributeAndValue.getBoolean("TYPES_ISEMPTY", true);
    }

    @Override
    public void setIsEmpty(boolean isEmpty) {
        attributeAndValue.putBoolean("TYPES_ISEMPTY", isEmpty);
    }

    @Override
    public void setBlockId(String blockId) {
        attributeAndValue.putString("TYPES_BLOCKID", blockId);
    }

    @Override
    public String getBlockId() {
        return attributeAndValue.getString("TYPES_BLOCKID");
    }

    /**
     * Listeners accumulate and are never removed here; a listener added twice is called twice per
     * change.
     */
    List<ExtValueChangeListener> valueChangeListeners;

    @Override
    public void setOnExtValueChangedListener(ExtValueChangeListener extValueChangeListener) {
        valueChangeListeners.add(extValueChangeListener);
    }

    /**
     * Only one save listener is kept; setting another replaces it.
     */
    ExtSaveValueToCacheListener saveValueToCacheListener;

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener extValueSavedListener) {
        this.saveValueToCacheListener = extValueSavedListener;
    }

    @Override
    public boolean isVisible() {
        return this.getVisibility() == View.VISIBLE;
    }


    public boolean isNumerica() {
        return numerica;
    }

    public void setNumerica(boolean numerica) {
        this.numerica = numerica;
    }

    /**
     * 设置空的属性值
     *
     * @param nowValue 当前值
     */
    final void setEmptyAttr(String nowValue) {
        // A disabled view always counts as empty, even when it holds text.
        if (StringUtils.isNotBlank(nowValue)) {
            if (this.isEnabled()) {
                this.setIsEmpty(false);
            } else {
                this.setIsEmpty(true);
            }
        } else {
            this.setIsEmpty(true);
        }
    }

    /**
     * 判断值是否正确
     *
     * @param nowValue 当前值
     */
    final boolean judgeValueNorm(String nowValue) {
        // Rejects a lone minus, a leading dot, and a zero followed by more digits: "-", ".5" and
        // "012" fail, while "", "0", "0.5" and "-1" pass.
        return !((nowValue.length() == 1 && (nowValue.startsWith("-")))
                || nowValue.startsWith(".")
                || nowValue.matches("0\\d{1,}"));
    }

}
