/*
 * A TextView that measures strings with its own anti-aliased Paint, using the text size read at
 * construction, and keeps the last width and line height. getTextWidth and getTextBoundHeight
 * return zero until measureText runs. getFontHeight changes that Paint's size, and the next
 * measureText sets it back.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义的TextView
 */

public class ExtTextViewWithMeasure extends TextView {

	private Paint mPaint;
	/**
	 * 像素
	 */
	private float textSize;
	/**
	 * 文本宽
	 */
	private int textWidth;
	/**
	 * 文本高
	 */
	private int textBoundHeight;
	private Rect mTextBound = new Rect();
	Context context;

	public int getTextBoundHeight() {
		return textBoundHeight;
	}

	public int getTextWidth() {
		return textWidth;
	}

	public ExtTextViewWithMeasure(Context context) {
		super(context);
		this.context = context;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Read only once, so a later setTextSize does not change what measureText uses.
		textSize = getTextSize();
	}

	public ExtTextViewWithMeasure(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textSize = getTextSize();
	}

	public ExtTextViewWithMeasure(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textSize = getTextSize();
	}

	public void measureText(String text) {
		mPaint.setTextSize(textSize);
		textWidth = (int) mPaint.measureText(text);
		mPaint.getTextBounds(text, 0, text.length(), mTextBound);
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		// Line height is descent minus top, where top is negative, rounded up. For example, top
		// -20.5 and descent 5.2 give ceil(25.7) = 26.
		textBoundHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top);
	}

	public int getFontHeight(int fontSize, String mText) {
		mPaint.setTextSize(fontSize);
		mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
		Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
		return (int) Math.ceil(fontMetrics.descent - fontMetrics.top);
	}


}
