/*
 * Shows a report value as text and turns each text change into callbacks. setValue records the
 * previous value and sets the text; the attached TextWatcher then updates the empty flag, passes
 * the new value to the save listener and to every change listener, and keeps it as the next old
 * value. Table, column, record, block, custom-JSON and emptiness metadata share one Bundle, filled
 * from XML attributes in initAttrs and changed by the setters. In identity-card mode a masked form
 * is shown, while the full value is kept in a field and sent to the listeners.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.res2.DrawableRes;
import res.StyleableRes;

import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 自定义的TextView
 */

public class ExtTextView extends TextView implements ExtWidgetInterface {
	/**
	 * 自定义属性
	 */
	private Bundle attributeAndValue;

	/**
	 * Flag passed to change listeners with the next text change and cleared after it, so it covers
	 * only that one change.
	 */
	boolean isOpenBlockWithValueChange = false;
	/**
	 * Starts true; setOldValue copies its isExit argument here and isSkipAlert reads it.
	 */
	private boolean needSkipAlert = true;

	/**
	 * In identity-card mode this holds the full value, while the view shows only the masked text
	 * from getIdentityCard.
	 */
	String identityCardValue = "";
	public ExtTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
		// Added after the superclass constructor has run, so text that constructor sets from XML
		// reaches no listener.
		addTextChangedListener(textWatcher);
	}

	public ExtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(attrs);
		addTextChangedListener(textWatcher);
	}
	/**
	 * Field initializers run after super() but before the constructor body, so this watcher
	 * already exists when addTextChangedListener uses it.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Runs for every text change, including the setText done by setValue, and marks the
			// field as empty only when the new text is blank.
			setIsEmpty(StringUtils.isBlank(editable.toString()));
			// Text made only of whitespace is reported as an empty string.
			String newValue = StringUtils.isBlank(editable.toString()) ? "": editable.toString();
			if (saveValueToCacheListener != null){
				// The displayed text is masked in identity-card mode, so the full value stored by
				// setValue is saved instead.
				if(identityCard){
					saveValueToCacheListener.onExtValueSavedListener(ExtTextView.this, identityCardValue, NO_POSITION);
				}else{
					saveValueToCacheListener.onExtValueSavedListener(ExtTextView.this, newValue, NO_POSITION);
				}
			}

			for (ExtValueChangeListener changeListener : valueChangeListeners) {
				if(identityCard){
					// Identity-card listeners are called only when the full value differs from the
					// previous one, while plain text changes are reported every time, even when
					// the text is unchanged.
					if( !StringUtils.equals(oldValue,identityCardValue)) changeListener.onExtValueChangedListener(ExtTextView.this, oldValue, identityCardValue, NO_POSITION, isOpenBlockWithValueChange);
				}else{
					changeListener.onExtValueChangedListener(ExtTextView.this, oldValue, newValue, NO_POSITION, isOpenBlockWithValueChange);
				}

			}
			// Updated only after all listeners have run, so each listener gets the value from
			// before this change as oldValue.
			if(identityCard){
				oldValue = identityCardValue;
			}else{
				oldValue = newValue;
			}
			isOpenBlockWithValueChange = false;
		}
	};
	/**
	 * Null until setValue or the first text change assigns it.
	 */
	String oldValue;
	List<ExtValueChangeListener> valueChangeListeners = new ArrayList<>();

	@Override
	public void initAttrs(AttributeSet attrs) {
		// Only attributes set in XML show up in the index list. Absent ones leave no key, so their
		// getters return null and isEmpty falls back to true.
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				StyleableRes.ExtWidgetInterface);
		attributeAndValue = new Bundle();

		// ext textView has the following attributes
		int N = array.getIndexCount();
		for (int i = 0; i < N; i++) {
			int index = array.getIndex(i);
			if (index == StyleableRes.ExtWidgetInterface_tableNam) {
				attributeAndValue.putString(TYPES_TABLE_NAME,
						String.valueOf(array.getText(index)));
			} else if (index == StyleableRes.ExtWidgetInterface_column) {
				attributeAndValue.putString(TYPES_COLUMN_NAME,
						String.valueOf(array.getText(index)));
			} else if (index == StyleableRes.ExtWidgetInterface_recordId) {
				attributeAndValue.putString(TYPES_WLID,
						String.valueOf(array.getText(index)));
			} else if (index == StyleableRes.ExtWidgetInterface_isEmpty) {
				attributeAndValue.putBoolean(TYPES_EMPTY, array.getBoolean(
						index, true));
			} else if (index == StyleableRes.ExtWidgetInterface_blockId) {
				attributeAndValue.putString(TYPES_BLOCK_ID,
						String.valueOf(array.getText(index)));
			} else if (index == StyleableRes.ExtWidgetInterface_customViewJson) {
				attributeAndValue.putString(TYPES_CUSTOM_VIEW_JSON,
						String.valueOf(array.getText(index)));
			}
		}
		array.recycle();
	}

	@Override
	public Bundle getAttrs() {
		return attributeAndValue;
	}

	@Override
	public void setValue(Object value) {
		// A plain setValue always sends false to the listeners for the change it causes.
		isOpenBlockWithValueChange = false;
		setValue(value, isOpenBlockWithValueChange);
	}

	@Override
	public void setValue(Object value, boolean isOpenBlockWithValueChange) {
		this.isOpenBlockWithValueChange = isOpenBlockWithValueChange;
		// This is the displayed text, or in identity-card mode the full value kept earlier.
		oldValue = identityCard ? identityCardValue : (StringUtils.isNotBlank(getText().toString()) ? getText().toString() : "");

		if(identityCard){
			// Stored before setText because setText calls afterTextChanged right away, and the
			// watcher reads this field.
			identityCardValue = value == null ? "" : String.valueOf(value);
			String newValue = getIdentityCard(value);
			setText(newValue == null ? "" : String.valueOf(newValue));
		}else{
			setText(value == null ? "" : String.valueOf(value));
		}
	}

	/**
	 * Values of 18 or more characters keep characters 0–2, then eleven asterisks, then everything
	 * from index 14 on. An 18-character value stays 18 long (3 + 11 + 4), and a 17-character value
	 * is returned unchanged.
	 */
	public String getIdentityCard(Object value){
		String strValue = value == null ? "":String.valueOf(value);

		if (strValue.length() >= 18) {
			strValue = strValue.substring(0, 3) + "***********" + strValue.substring(14);
		}
		return strValue;
	}



	@Override
	public void setOldValue(Object oldValue, boolean isExit) {
		// The isExit argument becomes the skip-alert flag returned by isSkipAlert.
		needSkipAlert = isExit;
		isOpenBlockWithValueChange = false;
		setValue(oldValue, isOpenBlockWithValueChange);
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
		// Returns the displayed CharSequence, so in identity-card mode callers get the masked text
		// and not identityCardValue.
		return getText();
	}

	@Override
	public void cleanErrorMessage() {
		// 清除当前控件的红色错误提示
		this.clearFocus();
		this.setError(null);
		// Focus in touch mode is turned off again, as requestViewFocus does after requesting
		// focus.
		this.setFocusableInTouchMode(false);
	}

	@Override
	public void setErrorMessage(String errorMessage) {
		// 给控件设置错误提示
		Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableRes.indicator_input_error);
		// The error icon is given its intrinsic size as bounds before it is passed to setError.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		setError(errorMessage, drawable);
		// The error text is also copied to the prefix view, but only when that view is a TextView.
		if (prefixTextView != null && prefixTextView instanceof TextView) {
			((TextView) prefixTextView).setError(errorMessage);
		}

	}

	@Override
	public boolean requestViewFocus() {
		// requestFocus fails in touch mode on a view that cannot take focus there, so this is
		// allowed only while the request runs.
		this.setFocusableInTouchMode(true);
		boolean bool = this.requestFocus();
		this.setFocusableInTouchMode(false);
		// The prefix view asks for focus after this view, and the returned result reflects only
		// this view's request.
		if (prefixTextView != null && prefixTextView instanceof TextView) {
			prefixTextView.setFocusableInTouchMode(true);
			prefixTextView.requestFocus();
			prefixTextView.setFocusableInTouchMode(false);
		}
		return bool;
	}

	@Override
	public void setTableName(String tableName) {
		attributeAndValue.putString(TYPES_TABLE_NAME, tableName);
	}

	@Override
	public String getTableName() {
		return attributeAndValue.getString(TYPES_TABLE_NAME);
	}

	@Override
	public void setColumnName(String columnName) {
		attributeAndValue.putString(TYPES_COLUMN_NAME, columnName);
	}

	@Override
	public String getColumnName() {
		return attributeAndValue.getString(TYPES_COLUMN_NAME);
	}

	@Override
	public void setRecordId(String recordId) {
		attributeAndValue.putString(TYPES_WLID, recordId);
	}

	@Override
	public String getRecordId() {
		return attributeAndValue.getString(TYPES_WLID);
	}

	@Override
	public void setCustomControl(String controlJSON) {
		attributeAndValue.putString(TYPES_CUSTOM_VIEW_JSON, controlJSON);

	}

	@Override
	public String getCustomControl() {
		return attributeAndValue.getString(TYPES_CUSTOM_VIEW_JSON);
	}

	@Override
	public boolean isEmpty() {
		// A missing key counts as empty.
		return attributeAndValue.getBoolean(TYPES_EMPTY, true);
	}

	@Override
	public void setIsEmpty(boolean isEmpty) {
		attributeAndValue.putBoolean(ExtWidgetInterface.TYPES_EMPTY, isEmpty);
	}

	@Override
	public void setBlockId(String blockId) {
		attributeAndValue.putString(TYPES_BLOCK_ID, blockId);
	}

	@Override
	public String getBlockId() {
		return attributeAndValue.getString(TYPES_BLOCK_ID);
	}

	@Override
	public void setOnExtValueChangedListener(ExtValueChangeListener listener) {
		// Listeners are appended without checking for duplicates, and all of them run on each
		// change.
		valueChangeListeners.add(listener);
	}

	@Override
	public void setOnExtValueSavedListener(ExtSaveValueToCacheListener listener){
		// Only one save listener is kept, and each call replaces the previous one.
		this.saveValueToCacheListener = listener;
	}

	ExtSaveValueToCacheListener saveValueToCacheListener;

	/**
	 * 判断是否可见
	 */
	@Override
	public boolean isVisible() {
		// INVISIBLE and GONE both count as not visible.
		if (this.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	/**
	 * Optional companion view that copies error text and focus requests from this field.
	 */
	private View prefixTextView;

	/**
	 * 身份证号
	 */
	boolean identityCard;
	public void setIdentityCard(boolean identityCard){
		this.identityCard = identityCard;
	}
	public boolean isIdentityCard(){
		return identityCard;
	}

	public void setPrefixTextView(View prefixTextView) {
		this.prefixTextView = prefixTextView;
	}
}
