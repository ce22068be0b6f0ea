/*
 * Captures a handwritten signature for a report form, stores it as a Base64 PNG string, and shows
 * it as a thumbnail with a delete button. Form metadata comes from XML attributes into one Bundle,
 * and every table, column, record, block, emptiness and custom-view getter and setter reads or
 * writes that Bundle. The sign button opens SignDialog, whose save encodes the drawing, notifies
 * the cache and value-change listeners, then posts the string to the handler so setValue swaps in
 * the thumbnail. Tapping the thumbnail opens PreviewDialog, which decodes the same string again at
 * full size.
 */
package com.jalroria.android.reportlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.display.BitmapUtils;
import app.pageview.SealView;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import res.StyleableRes;
import app.res2.ViewIds;

import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExtSignView extends LinearLayout implements ExtWidgetInterface {

	ImageView viewport;
	Button btnSign;
	private Button btnDelete;
	/**
	 * Bitmap decoded from the current value; setValue recycles it when it is not shown.
	 */
	private Bitmap bmp_viewport;
	/**
	 * Base64 string from the last setValue call, returned by getValue; it becomes "" after delete.
	 */
	String value;
	private Bundle attributeAndValue;

	/**
	 * Forwarded to value-change listeners in saveSignData, then reset to false after each save and
	 * by setValue(Object) and setOldValue.
	 */
	boolean isOpenBlockWithValueChange = false;

	ExtSaveValueToCacheListener saveValueToCacheListener;

	/** 保存历史值 */
	private String oldValue;

	public ExtSignView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initAttrs creates attributeAndValue, so every Bundle-backed getter and setter depends on
		// this constructor having run it.
		initAttrs(attrs);
		onCreateView();
	}
	
	@Override
	public void initAttrs(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.ExtWidgetInterface);
		attributeAndValue = new Bundle();
		// getIndexCount covers only attributes actually set in XML, so unset keys stay absent:
		// their string getters return null and isEmpty falls back to true.
		int count = a.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = a.getIndex(i);
			if (attr == StyleableRes.ExtWidgetInterface_tableNam) {
				attributeAndValue.putString("TYPES_tableName", String.valueOf(a.getText(attr)));
			} else if (attr == StyleableRes.ExtWidgetInterface_column) {
				attributeAndValue.putString("TYPES_columnName", String.valueOf(a.getText(attr)));
			} else if (attr == StyleableRes.ExtWidgetInterface_recordId) {
				attributeAndValue.putString("TYPES_wlid", String.valueOf(a.getText(attr)));
			} else if (attr == StyleableRes.ExtWidgetInterface_isEmpty) {
				attributeAndValue.putBoolean("TYPES_ISEMPTY", a.getBoolean(attr, true));
			} else if (attr == StyleableRes.ExtWidgetInterface_blockId) {
				attributeAndValue.putString("TYPES_BLOCKID", String.valueOf(a.getText(attr)));
			} else if (attr == StyleableRes.ExtWidgetInterface_customViewJson) {
				attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", String.valueOf(a.getText(attr)));
			}
		}
		a.recycle();
	}

	private void onCreateView() {
		View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.report_widget_sign_view, ExtSignView.this, true);
		viewport = (ImageView) contentView.findViewById(ViewIds.viewport);
		btnSign = (Button) contentView.findViewById(ViewIds.button_sign);
		btnDelete = (Button) contentView.findViewById(ViewIds.button_delete);
		ViewFontManager.getInstance().applyFont(btnSign, getContext());
		ViewFontManager.getInstance().applyFont(btnDelete, getContext());
		viewport.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The viewport stays disabled until PreviewDialog's dismiss listener re-enables
				// it, so repeated taps cannot stack preview dialogs.
				if (StringUtils.isNotBlank(value)) {
					// 按下按钮的时候，将此按钮设置为不可点击
					viewport.setEnabled(false);
					// 预览提示框
					PreviewDialog msgDialog = new PreviewDialog(getContext(), value);
					msgDialog.show();
				}
			}
		});
		btnSign.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isEnabled is the whole widget's state, so disabling ExtSignView blocks both
				// signing and deleting; btnSign stays disabled until SignDialog's dismiss listener
				// re-enables it.
				if (isEnabled()) {
					btnSign.setEnabled(false);
					// 加载签名界面
					SignDialog dialog = new SignDialog(getContext(), handler);
					dialog.show();
				}
			}
		});
		btnDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEnabled()) {
					// Passing "" makes setValue take its else branch: the sign button returns,
					// delete hides, and the cache listener receives "".
					setValue("");
				}
			}
		});
	}

	/**
	 * A Handler built with no Looper binds to the thread constructing the view. Messages with what
	 * 1 carry a Bundle whose IMAGE_FILE_PATH entry is the Base64 PNG from saveSignData, not a file
	 * path.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Bundle data = (Bundle) msg.obj;
				setValue(data.getString(SignDialog.IMAGE_FILE_PATH));
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public Bundle getAttrs() {
		return attributeAndValue;
	}

	@Override
	public void setValue(Object v) {
		// Clears the flag so a plain setValue never carries a pending flag from an earlier call.
		isOpenBlockWithValueChange = false;
		setValue(v, isOpenBlockWithValueChange);
	}

	@Override
	public void setValue(Object v,boolean flag) {
		isOpenBlockWithValueChange = flag;
		// v must be non-null because toString is called on it directly; for example setValue("")
		// stores "" and shows the sign button.
		this.value = v.toString();
		bmp_viewport = BitmapUtils.decodeBase64Bitmap(v.toString());
		// The image shows only when StringUtils.isNotBlank(value) holds and the Base64 decodes. Otherwise the sign
		// button returns, and a bitmap that did decode is recycled because it is not shown.
		if (StringUtils.isNotBlank(value) && bmp_viewport != null) {
			viewport.setImageBitmap(bmp_viewport);
			viewport.setVisibility(View.VISIBLE);
			btnSign.setVisibility(View.GONE);
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			viewport.setImageResource(DrawableRes.transparent);
			viewport.setVisibility(View.VISIBLE);
			btnSign.setVisibility(View.VISIBLE);
			btnDelete.setVisibility(View.GONE);
			if (bmp_viewport != null) {
				bmp_viewport.recycle();
			}
		}
		// Runs on every setValue, including deletes and programmatic loads; the third argument is
		// always -1 here.
		if (saveValueToCacheListener != null) {
			saveValueToCacheListener.onExtValueSavedListener(this, this.value,-1);
		}
	}
	
	@Override
	public void setOldValue(Object v,boolean needSkip) {
		// Set before setValue so that a cache listener calling isSkipAlert during that call
		// already sees the new flag.
		this.needSkipAlert = needSkip;
		isOpenBlockWithValueChange = false;
		setValue(v, isOpenBlockWithValueChange);
	}
	
	/**
	 * Starts true until setOldValue or setNeedSkipAlert changes it.
	 */
	private boolean needSkipAlert = true;
	@Override
	public boolean isSkipAlert() {
		return needSkipAlert ;
	}
	@Override
	public void setNeedSkipAlert(boolean isSkip) {
		this.needSkipAlert = isSkip;
	}
	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public void cleanErrorMessage() {
	}

	@Override
	public void setErrorMessage(String message) {
	}

	@Override
	public boolean requestViewFocus() {
		return this.requestFocus();
	}

	@Override
	public void setTableName(String tableName) {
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
	public void setRecordId(String wlid) {
		attributeAndValue.putString("TYPES_wlid", wlid);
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

	/** 内容值变动监听设置集合 */
	List<ExtValueChangeListener> valueChangeListeners = new ArrayList<ExtValueChangeListener>();

	/**
	 * 值变动监听设置
	 */
	@Override
	public void setOnExtValueChangedListener(ExtValueChangeListener listener) {
		// Listeners accumulate, so adding one twice notifies it twice. Only saveSignData notifies
		// them; setValue and delete do not.
		this.valueChangeListeners.add(listener);
	}

	@Override
	public void setOnExtValueSavedListener(ExtSaveValueToCacheListener listener) {
		// Replaces any earlier listener, so at most one cache listener is active.
		this.saveValueToCacheListener = listener;
	}

	/**
	 * 签名对话框
	 * 
	 */
	public class SignDialog extends Dialog {

		private Handler handler;
		private Context context;

		public SignDialog(Context con, Handler handler) {
			super(con);
			this.handler = handler;
			this.context = con;
			this.setCanceledOnTouchOutside(false);
			setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					btnSign.setEnabled(true);
				}
			});
		}

		/**
		 * Despite its name, this key carries the Base64 PNG string, not a path.
		 */
		public static final String IMAGE_FILE_PATH = "IMAGE_FILE_PATH";

		private LinearLayout contentLayout;// 内容布局
		/**
		 * Guards onSignDialogPreDraw so the drawing view is added once.
		 */
		private boolean isListener = true;
		SealView contentView;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(LayoutRes.report_widget_sign_dialog);
			final TextView signTitleText = (TextView) findViewById(ViewIds.sign_title);
			signTitleText.setText("签名");
			ViewFontManager.getInstance().applyFont(signTitleText,getContext());
			contentLayout = (LinearLayout) findViewById(ViewIds.contentLayout);

			final Button saveBtn = (Button) findViewById(ViewIds.write_name_savebutton);
			final Button cancelBtn = (Button) findViewById(ViewIds.write_name_cancelbutton);
			final Button clearBtn = (Button) findViewById(ViewIds.write_name_clearbutton);

			// onPreDraw fires before every frame, so the isListener check in onSignDialogPreDraw
			// keeps the SealView from being added again on later passes.
			contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					return onSignDialogPreDraw();
				}
			});
			// 保存按钮
			saveBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					saveSignData();
				}
			});
			clearBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					contentView.renderPage(true);
				}
			});
			// 取消按钮
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Cancel destroys the drawing without notifying anyone, so the widget keeps
					// its previous value.
					contentView.destroy();
					SignDialog.this.dismiss();
				}
			});

		}

		/**
		 * The PNG is read before destroy. The cache listener gets it here and again when the
		 * handler's setValue runs. The flag is reset only after the value-change listeners have
		 * received it.
		 */
		final void saveSignData() {
			String bmBase64 = contentView.getPngBase64();
			contentView.destroy();
			if (saveValueToCacheListener != null) {
				saveValueToCacheListener.onExtValueSavedListener(ExtSignView.this,bmBase64, -1);
			}
			//签名控件值变动时
			for (ExtValueChangeListener listener : valueChangeListeners) {
				// The old-value argument is always "" here, not the widget's previous value.
				listener.onExtValueChangedListener(ExtSignView.this,"", bmBase64, -1,isOpenBlockWithValueChange);
			}
			Bundle resultData = new Bundle();
			resultData.putString(IMAGE_FILE_PATH, bmBase64);
			Message resultmsg = Message.obtain(handler, 1, resultData);
			// sendToTarget only queues the message, so setValue runs after this method returns and
			// the dismiss call has been made.
			resultmsg.sendToTarget();
			isOpenBlockWithValueChange = false;
			SignDialog.this.dismiss();
		}

		final boolean onSignDialogPreDraw() {
			if (isListener) {
				if (contentView == null) {
					 // Keeps an existing SealView if one was already created.
					 contentView = new SealView(context, true, 1000, 5000, 0, false, null);
				}
				contentLayout.addView(contentView);

				isListener = false;
			}
			// Always returns true, so the frame is still drawn.
			return true;
		}
	}

	/**
	 * 预览签名信息
	 * 
	 */
	public class PreviewDialog extends Dialog {

		/**
		 * Shadows the outer value, fixing the preview to the string that was current when the
		 * thumbnail was tapped.
		 */
		private String value;

		public PreviewDialog(Context con, String value) {
			super(con);
			this.value = value;
			this.setCanceledOnTouchOutside(false);

			setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// 释放按钮被点击事件
					viewport.setEnabled(true);
				}
			});
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(LayoutRes.report_widget_sign_preview);
			final TextView signTitleText = (TextView) findViewById(ViewIds.sign_title);
			signTitleText.setText("签名查看");
			ViewFontManager.getInstance().applyFont(signTitleText,getContext());
			ImageView imageView = (ImageView) findViewById(ViewIds.write_name_preview_img);
			// Decoded separately from bmp_viewport, so recycling this bitmap leaves the thumbnail
			// intact.
			final Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(value);
			imageView.setImageBitmap(bitmap);
			Button cancelbutton = (Button) findViewById(ViewIds.close_preview_btn);
			cancelbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The bitmap is null when decoding failed, so it is recycled only if one was
					// made.
					if (bitmap != null) {
						bitmap.recycle();
					}
					PreviewDialog.this.dismiss();
				}
			});
		}
	}
	@Override
	public boolean isVisible() {
		// Only VISIBLE counts; both INVISIBLE and GONE return false.
		return this.getVisibility() == View.VISIBLE;
	}
}
