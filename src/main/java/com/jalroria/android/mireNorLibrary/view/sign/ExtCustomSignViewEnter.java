/*
 * A form widget that holds one handwritten signature as a JPEG path and switches between an empty
 * state with a sign button and a thumbnail with a delete button. The constructor copies layout
 * attributes into a Bundle that the table, column, record, block and custom-control accessors
 * share, then inflates the layout and wires the preview, sign and delete listeners. Signing goes
 * through SignDrawDialog, whose save step sends a message to SignImageHandler, which calls
 * setValue. Deleting ends in setValue(""). setSignable(true) and setActivity must be called before
 * the sign button opens a dialog.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

import app.config.AppConfig;
import app.display.BitmapUtils;
import app.resources.DrawableIds;
import app.resources.LayoutRes;
import res.StyleableRes;
import app.resources.ViewIds;

public class ExtCustomSignViewEnter extends LinearLayout {
	/**
	 * Shared by every instance and rebuilt by each constructor from the stored app root plus
	 * "thtfsign"; saves are written here and applyValue re-roots loaded paths under it.
	 */
	static String signDir = "";
	/**
	 * Stroke colour handed to the drawing dialog; the value 0 leaves the pad's default black.
	 */
	private int panitColor;
	private boolean reloading = false;

	/**
	 * Package-private so SignButtonClickListener can post the debounce reset on this button.
	 */
	ImageView signButton;
	private ImageView viewport;
	private ImageView deleteButton;
	/**
	 * Set by applyValue to the path held before that call, and by a successful save to the new
	 * file path.
	 */
	protected String currentValue;
	/**
	 * Created by readAttributes; all the table, column, record, block and custom-control accessors
	 * read and write this Bundle.
	 */
	private Bundle attrs;

	/**
	 * Constructor context, used for toasts and for inflating the dialog layouts.
	 */
	Context context;

	/**
	 * Set through setActivity; each dialog this widget opens is constructed with it, so it has to
	 * be set before any button is tapped.
	 */
	Context activity;
	/**
	 * Joined with the column name as prefix_suffix_column.jpg to name the saved file.
	 */
	String fileKeyPrefix;
	String fileKeySuffix;

	/**
	 * Path of the current signature; empty means none, and applyValue can keep a path whose file
	 * does not exist.
	 */
	String imagePath;
	boolean signable; // 是否允许签名
	/**
	 * Debounce flag: a sign tap clears it and ResetSignAllowedRunnable sets it back 500 ms later.
	 */
	boolean signAllowed = true;
	@SuppressWarnings("unused")
	private boolean skipAlert = true;
	/**
	 * Set from the reloading argument of applyValue and cleared after every save attempt.
	 */
	boolean editing = false;
	/**
	 * The drawing dialog sends its save result to this handler.
	 */
	Handler handler;
	/**
	 * Optional listener for saves and deletes; when it is null the calls are skipped.
	 */
	SignCallback dataHandler;

	public ExtCustomSignViewEnter(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Created with no Looper argument, so save results are handled on the thread that builds
		// the view.
		handler = new SignImageHandler(this);
		signDir = AppConfig.getSharePreference(context).getString("keyPrefsDirPathAppRoot", "") + File.separator + "thtfsign";
		this.context = context;
		// Attributes are read before the views are inflated, so the Bundle exists before any
		// listener or setter can use it.
		readAttributes(attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		// attachToRoot is true, so the inflated children live inside this LinearLayout and are
		// looked up from it.
		View view = layoutInflater.inflate(LayoutRes.enter_widget_sign_view, this, true);
		this.viewport = (ImageView) view.findViewById(ViewIds.viewport);
		this.signButton = (ImageView) view.findViewById(ViewIds.button_sign);
		this.deleteButton = (ImageView) view.findViewById(ViewIds.button_delete);

		this.viewport.setOnClickListener(new PreviewClickListener(this));
		this.signButton.setOnClickListener(new SignButtonClickListener(this));
		this.deleteButton.setOnClickListener(new DeleteButtonClickListener(this));
	}

	public void readAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.ExtWidgetInterface);
		this.attrs = new Bundle();
		int indexCount = a.getIndexCount();
		// Only attributes actually set in XML are visited, so an unset one leaves its key absent
		// and the matching getter returns null.
		for (int i = 0; i < indexCount; i++) {
			int attr = a.getIndex(i);

			if (attr == StyleableRes.ExtWidgetInterface_tableNam)
				this.attrs.putString("TYPES_tableName", String.valueOf(a.getText(attr)));
			else if (attr == StyleableRes.ExtWidgetInterface_column)
				this.attrs.putString("TYPES_columnName", String.valueOf(a.getText(attr)));
			else if (attr == StyleableRes.ExtWidgetInterface_recordId)
				this.attrs.putString("TYPES_wlid", String.valueOf(a.getText(attr)));
			else if (attr == StyleableRes.ExtWidgetInterface_isEmpty)
				this.attrs.putBoolean("TYPES_ISEMPTY", a.getBoolean(attr, true));
			else if (attr == StyleableRes.ExtWidgetInterface_blockId)
				this.attrs.putString("TYPES_BLOCKID", String.valueOf(a.getText(attr)));
			else if (attr == StyleableRes.ExtWidgetInterface_customViewJson)
				this.attrs.putString("TYPES_CUSTOM_VIEW_JSON", String.valueOf(a.getText(attr)));
		}
		// Recycled only after every value has been copied into the Bundle.
		a.recycle();
	}

	public Bundle getAttrs() {
		return this.attrs;
	}

	public void setSignable(boolean signable) {
		this.signable = signable;
	}

	public void setActivity(Context ctx) {
		this.activity = ctx;
	}

	public void setValue(Object value) {
		// setValue always treats the value as a fresh load, so editing ends up false.
		reloading = false;
		applyValue(value, reloading);
	}

	/**
	 * Only the part of the path after "thtfsign" is kept and re-rooted under signDir. For example,
	 * "/old/thtfsign/a_b_c.jpg" with signDir "/new/thtfsign" gives "/new/thtfsign/a_b_c.jpg".
	 * value must not be null. When StringUtils.isNotBlank rejects it, imagePath is cleared to an empty string.
	 */
	public void applyValue(Object value, boolean reloading) {
		this.editing = reloading;

		// Read before imagePath changes, so currentValue receives the previous path, or an empty
		// string when none was set yet.
		String newValue = getValue() != null ? String.valueOf(getValue()) : "";
		currentValue = newValue;
		if (StringUtils.isNotBlank(value.toString())) {
			// 取路径中thtfsign之后的部分，拼接到当前签名目录
			int pos = value.toString().indexOf("thtfsign");
			int hdLen = "thtfsign".length();
			// 路径中没有thtfsign时按原路径使用
			String sub = pos >= 0 ? value.toString().substring(pos + hdLen) : value.toString();
			imagePath = pos >= 0 ? signDir + sub : sub;
		} else {
			imagePath = "";
		}
		String oldImgPath = StringUtils.defaultString(imagePath, "");
		File oldImgFile = new File(oldImgPath);
		// The thumbnail shows only when the file exists; a re-rooted path whose file is missing
		// stays in imagePath while the sign button is shown.
		if (StringUtils.isNotEmpty(imagePath) && oldImgFile.exists()) {
			this.viewport.setImageBitmap(BitmapUtils.loadSampledBitmap(imagePath));
			this.viewport.setVisibility(View.VISIBLE);
			this.signButton.setVisibility(View.GONE);
			this.deleteButton.setVisibility(View.VISIBLE);
		} else {
			this.viewport.setImageResource(DrawableIds.transparent);
			// INVISIBLE rather than GONE keeps the viewport's space in the layout while no
			// signature is shown.
			this.viewport.setVisibility(View.INVISIBLE);
			this.signButton.setVisibility(View.VISIBLE);
			this.deleteButton.setVisibility(View.GONE);
		}
	}

	public int getPanitColor() {
		return panitColor;
	}

	public void setPanitColor(int color) {
		panitColor = color;
	}

	public void setNeedSkipAlert(boolean status) {
		this.skipAlert = status;
	}

	/**
	 * Returns null until the first setValue or applyValue call.
	 */
	public Object getValue() {
		return imagePath;
	}

	public void setErrorMessage(String message) {

	}

	public void setTableName(String tableName) {
		this.attrs.putString("TYPES_tableName", tableName);
	}

	public String getTableName() {
		return this.attrs.getString("TYPES_tableName");
	}

	public void setColumnName(String columnName) {
		this.attrs.putString("TYPES_columnName", columnName);
	}

	public String getColumnName() {
		return this.attrs.getString("TYPES_columnName");
	}

	public void setRecordId(String recordId) {
		this.attrs.putString("TYPES_wlid", recordId);
	}

	public String getRecordId() {
		return this.attrs.getString("TYPES_wlid");
	}

	public void setCustomControl(String jsonData) {
		this.attrs.putString("TYPES_CUSTOM_VIEW_JSON", jsonData);
	}

	public String getCustomControl() {
		return this.attrs.getString("TYPES_CUSTOM_VIEW_JSON");
	}

	public void setIsEmpty(boolean isEmpty) {
		this.attrs.putBoolean("TYPES_ISEMPTY", isEmpty);
	}

	public void setBlockId(String blockId) {
		this.attrs.putString("TYPES_BLOCKID", blockId);
	}

	public String getBlockId() {
		return this.attrs.getString("TYPES_BLOCKID");
	}

	/**
	 * For example p = "R1", s = "S2" and column "sign" make the saved file R1_S2_sign.jpg.
	 */
	public void setFileKeys(String p, String s) {
		this.fileKeyPrefix = p;
		this.fileKeySuffix = s;
	}

	public void setDataHandler(SignCallback cb) {
		this.dataHandler = cb;
	}
}
