/*
 * Lets the user draw freehand strokes, such as a signature, over a background image. Touch events
 * build a Path; when the finger lifts, the path is painted into cacheBitmap and cleared. onDraw
 * shows that bitmap with the unfinished path on top. getBigmap returns the bitmap with every
 * finished stroke, and getPaint and setColor change the single Paint used for both the live stroke
 * and the committed one.
 */
package com.jalroria.android.reportlibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.display.BitmapUtils;

import com.jalroria.android.commonlibrary.log.LogHelper;

import app.res2.DimenResourceIds;
import app.res2.DrawableRes;

public class ExtDrawView extends View{
    private Paint paint = null;

    private Bitmap cacheBitmap = null;

    private Canvas cacheCanvas = null;
    private Path path;

    public ExtDrawView(Context context, AttributeSet  attrs)
    {
        super(context, attrs);
        int width = context.getResources().getDimensionPixelSize(DimenResourceIds.report_sign_width);
        int bottonSize = context.getResources().getDimensionPixelSize(DimenResourceIds.common_length_function_button_size_60dp);
        WindowManager windowManager = (WindowManager) context
                .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The height is the screen height minus two button sizes: for example, a 1920-pixel screen
        // and a 150-pixel button give 1920 − 300 = 1620. The width comes from report_sign_width
        // alone.
        int height = displayMetrics.heightPixels -bottonSize*2;
        this.setMeasuredDimension(width, height);
        LogHelper.logInfo("com.jalroria.ac", width + " X " + height);
        try{
            // The background is rendered at exactly width by height, so the drawing surface has
            // that size. An exception here is logged and leaves cacheBitmap null.
            cacheBitmap = BitmapUtils.drawResourceToBitmap(context, DrawableRes.report_sign_bg, width, height);
        }catch(Exception e){
            LogHelper.logInfo("com.jalroria.ac",e.getMessage());
        }

        // cacheCanvas draws straight into cacheBitmap, which is how finished strokes become part
        // of the bitmap that getBigmap returns.
        cacheCanvas = new Canvas(cacheBitmap);
        path = new Path();
        cacheCanvas.setBitmap(cacheBitmap);
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // 设置画笔锯齿效果
        paint.setAntiAlias(true);
        // 设置是否使用图像抖动处理，会使绘制出来的图片颜色更加平滑和饱满，图像更加清晰
        paint.setDither(true);
    }

    public Bitmap getBigmap() {
        return this.cacheBitmap;
    }

    public Paint getPaint() {
        return this.paint;
    }

    float preX;
    float preY;

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public  boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                preX = x;
                preY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 每次记录两个点，这两个点作为控制点，这样让两个点之间画成平滑的曲线，而不是折线
                path.quadTo(preX, preY, x, y);
                preX = x;
                preY = y;
                break;
            case MotionEvent.ACTION_UP:
                // The stroke is painted into the bitmap with the current paint, then the path is
                // cleared so the next stroke starts fresh. A colour change made mid-stroke
                // therefore applies to the whole stroke.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        this.invalidate();
        // Returning true keeps the gesture, so MOVE and UP events keep arriving after the DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Paint bitmapPaint = new Paint();
        // The bitmap is drawn first and the live path on top of it. Until the finger lifts, the
        // stroke exists only on screen, not in the bitmap.
        canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, paint);
    }
}
