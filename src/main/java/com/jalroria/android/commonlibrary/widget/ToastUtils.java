package com.jalroria.android.commonlibrary.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.display.DensityUtils;
import app.res.Dimen;

import com.jalroria.android.commonlibrary.util.ViewFontManager;

import org.apache.commons.lang3.StringUtils;

import java.lang.ref.WeakReference;

public class ToastUtils {

	/**
	 * Shared by all calls. The last duration passed becomes the default for the Default variants,
	 * starting from LENGTH_SHORT.
	 */
	private static int duration = Toast.LENGTH_SHORT;

	private static View toastView;

	/**
	 * The application context of the cached toast. It is held statically until a different
	 * context replaces it.
	 */
	private static Context context;

	/**
	 * The caller's context the cached toast was built for.
	 */
	private static WeakReference<Context> callerContext;

	/**
	 * A single Toast is reused, so consecutive messages from the same context replace each other's
	 * text instead of queueing.
	 */
	private static Toast toast;

	/**
	 * 调用Android系统的Toast来显示Toast。
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            信息内容
	 * @param duration
	 *            显示时间（时长）
	 * @see android.widget.Toast
	 */
	public static void showToast(Context context, String msg, int duration) {

		toast = makeToast(context, msg, duration);

		toast.show();
	}

	/**
	 * 使用自定义的textview作为内容的android.widget.Toast。
	 * 
	 * @param context
	 *            上下文
	 * @param text
	 *            信息内容
	 * @param duration
	 *            显示时间（时长）
	 * @return 内容为text的Toast。
	 */
	public static Toast makeToast(Context context, CharSequence text,
			int duration) {

		// Reuse needs a context equal to the one the toast was built for. Any other context
		// builds a new toast and custom view. The toast is built with the application context and
		// the caller's context is held weakly, so that no Activity is held by the static fields.
		Context caller = context;
		context = context.getApplicationContext();
		if (toast != null && callerContext != null
				&& caller.equals(callerContext.get())) {
			// 上下文未变化时，只更新已有toast的文本
			updateToastText(toast, text, context);
		} else {
			// 更新上下文
			callerContext = new WeakReference<Context>(caller);
			ToastUtils.context = context;

			// 获取Android系统Toast的实例。
			toast = Toast.makeText(context, text, duration);

			// The layout and id are looked up by name in the calling app's package.
			int R_toast_tv = context.getResources().getIdentifier(
					"common_toast_tv", "layout", context.getPackageName());
			int R_toast_textview = context.getResources().getIdentifier(
					"common_toast_textview", "id", context.getPackageName());
			ToastUtils.toastView = LayoutInflater.from(context).inflate(
					R_toast_tv, null);
			TextView toast_tv = (TextView) ToastUtils.toastView
					.findViewById(R_toast_textview);

			// If the custom text view is missing, the system toast view from makeText is kept.
			if (ToastUtils.toastView != null && toast_tv != null) {
				toast_tv.setText(text);
				ViewFontManager.getInstance().setTextSize(toast_tv, context);
				toast.setView(ToastUtils.toastView);
			}
		}

		// 相同调用可能还是设置不同的Duration
		if (ToastUtils.duration != duration) {
			ToastUtils.duration = duration;
			toast.setDuration(duration);
		}

		return toast;
	}

	/**
	 * 更新Toast的文本
	 * 
	 * @param toast
	 *            Toast实例
	 * @param toastText
	 *            要设置的文本
	 * @param context
	 *            更新文本时用到的上下文。
	 */
	public static void updateToastText(Toast toast, CharSequence toastText,
			Context context) {
		int R_toast_textView = context.getResources().getIdentifier(
				"common_toast_textview", "id", context.getPackageName());
		TextView toast_text = (TextView) toast.getView().findViewById(
				R_toast_textView);

		if (toast_text != null && StringUtils.isNotBlank(toastText)) {

			ViewFontManager.getInstance().setTextSize(toast_text, context);

			int measureText = measureTextWidth(toast_text,
					toastText.toString(), -1);
			measureText = measureText + toast_text.getPaddingLeft()
					+ toast_text.getPaddingRight() + 5;

			toast_text.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			toast_text.setText(toastText);
		} else if (StringUtils.isNotBlank(toastText)) {
			// 自定义布局转换失败，使用默认布局
			int R_toast_tv = context.getResources().getIdentifier(
					"common_toast_tv", "layout", context.getPackageName());
			int R_toast_textview = context.getResources().getIdentifier(
					"common_toast_textview", "id", context.getPackageName());
			View viewDef = LayoutInflater.from(context).inflate(R_toast_tv,
					null);
			// Reached when the current toast view lacks the custom text view. The custom layout is
			// tried again, and the system view's setText is the last resort.
			if (viewDef != null && viewDef.findViewById(R_toast_textview) != null) {
				TextView defText = (TextView) viewDef.findViewById(R_toast_textview);
				defText.setText(toastText);
				ViewFontManager.getInstance().setTextSize(defText, context);
				ToastUtils.toast.setView(viewDef);
			} else {
				toast.setText(toastText);
			}
		}
	}

	public static int measureTextWidth(View view, String content, float textSize) {
		int size = 0;
		if (view != null && (view instanceof TextView)) {
			size = (int) ((TextView) view).getTextSize();
		} else {
			// This reads the static context, so a non-TextView view requires makeToast to have run
			// first.
			size = (int) context.getResources().getDimension(
					Dimen.common_text_size_21sp);
		}

		// A negative textSize keeps the size found above. Callers pass -1 for that.
		if (textSize >= 0) {
			size = (int) textSize;
		}

		Rect bounds = new Rect();
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(size);

		textPaint.getTextBounds(content, 0, content.length(), bounds);
		// The returned width comes from this call, using the size chosen above.
		return DensityUtils.measureTextWidth(size, content);
	}

	/**
	 * 使用最近一次设置的显示时长（初始为LENGTH_SHORT），并调用Android系统的Toast来显示Toast。
	 * 
	 * @param context
	 *            上下文
	 * @param msg
	 *            信息内容
	 * @see android.widget.Toast
	 */
	public static void showToastDefault(Context context, String msg) {
		showToast(context, msg, duration);
	}

	/**
	 * 调用Android系统的Toast来显示Toast。
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            资源ID
	 * @param duration
	 *            显示时间（时长）
	 * @see android.widget.Toast
	 */
	public static void showToastResource(Context context, int resId, int duration) {
		showToast(context, context.getResources().getText(resId).toString(), duration);
	}

	/**
	 * 使用最近一次设置的显示时长（初始为LENGTH_SHORT），并调用Android系统的Toast来显示Toast。
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            资源ID
	 * @see android.widget.Toast
	 */
	public static void showToastResourceDefault(Context context, int resId) {
		showToastResource(context, resId, duration);
	}
}
