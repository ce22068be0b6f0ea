/*
 * A touch pad that draws finger strokes into an off-screen bitmap preloaded with the sign
 * background at the report_sign width and height. onTouchEvent builds each stroke in a path,
 * onDraw shows the bitmap plus the stroke in progress, and SaveSignClickListener saves getBigmap()
 * once hasDrawn() reports that the finger moved.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.display.BitmapUtils;
import app.resources.DimenRes;
import app.resources.DrawableIds;

import com.jalroria.android.commonlibrary.log.LogHelper;

public class ExtDrawViewEnter extends View {
	private Paint paint = null;
	/**
	 * Holds the background plus every finished stroke; this bitmap is what gets saved.
	 */
	private Bitmap bigmap = null;
	private Canvas canvas = null;
	/**
	 * Set only on ACTION_MOVE, so a tap without movement does not count as a signature.
	 */
	private boolean hasDrawn = false;
	private Path strokePath;
	float lastX;
	float lastY;

	public ExtDrawViewEnter(Context context, AttributeSet attrs) {
		super(context, attrs);
		int measuredWidth = context.getResources().getDimensionPixelSize(DimenRes.report_sign_width);
		int measuredHeight = context.getResources().getDimensionPixelSize(DimenRes.report_sign_height);
		this.setMeasuredDimension(measuredWidth, measuredHeight);
		LogHelper.logInfo("Constants", measuredWidth + " X " + measuredHeight);
		try {
			bigmap = BitmapUtils.drawResourceToBitmap(context, DrawableIds.enter_sign_bg, measuredWidth, measuredHeight);
		} catch (Exception ex) {
			LogHelper.logInfo("Constants", ex.getMessage());
		}

		this.canvas = new Canvas(bigmap);
		this.strokePath = new Path();
		canvas.setBitmap(bigmap);

		// Default stroke is black, 2 pixels wide and anti-aliased; SignDrawDialog replaces the
		// colour when the owner's colour is non-zero.
		this.paint = new Paint(Paint.DITHER_FLAG);
		this.paint.setColor(Color.BLACK);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(2);
		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
	}

	public Bitmap getBigmap() {
		return this.bigmap;
	}

	public Paint getPaint() {
		return this.paint;
	}

	public void setColor(int color) {
		this.paint.setColor(color);
	}

	/**
	 * A stroke builds up in strokePath while the finger moves and is drawn into the bitmap only on
	 * ACTION_UP. The path is then reset for the next stroke.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.strokePath.moveTo(x, y);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			this.hasDrawn = true;
			// The path's current point is already (lastX, lastY), so with that as control point
			// each segment runs straight to the new sample.
			this.strokePath.quadTo(lastX, lastY, x, y);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			this.canvas.drawPath(this.strokePath, this.paint);
			this.strokePath.reset();
			break;

		default:
			break;
		}

		invalidate();
		// Returning true for every action keeps MOVE and UP events arriving after DOWN.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(this.bigmap, 0.0F, 0.0F, new Paint());
		// The live stroke is drawn over the bitmap until ACTION_UP commits it there.
		canvas.drawPath(this.strokePath, this.paint);
	}

	public boolean hasDrawn() {
		return hasDrawn;
	}
}
