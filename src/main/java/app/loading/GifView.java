/*
 * Plays an animated resource as a looping Movie scaled into a target box, and falls back to
 * drawing a plain bitmap when the resource does not decode as a movie. The constructor reads the
 * raw resource once, from the skin context when one is given and otherwise from the ordinary
 * context, and caches the movie's natural size. onDraw then picks the frame from elapsed uptime,
 * scales the canvas and calls invalidate, so the animation keeps advancing for as long as the view
 * is drawn.
 */
package app.loading;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

public class GifView extends View {
    private Movie movie;
    private long startTime;
    private int movieWidth, movieHeight;
    private int targetWidth, targetHeight;
    private int resId;
    private Context context;
    private Context skinContext = null;

    /**
     * 初始化参数
     * <p>
     * 将外部传进来的资源放到movie中
     */
    public GifView(Context ctx, Context skinCtx, int resId, int targetWidth, int targetHeight) {
        super(ctx);
        this.resId = resId;
        this.context = ctx;
        skinContext = skinCtx;
        // Frames are drawn through a software layer rather than a hardware-accelerated one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        InputStream is;
        if (skinContext != null) {
            is = skinContext.getResources().openRawResource(resId);
        } else {
            is = context.getResources().openRawResource(resId);
        }
        try {
            movie = Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        // A null movie leaves both sizes at zero and sends every onDraw call to the bitmap branch,
        // so the scale division below never sees a zero size.
        if (movie != null) {
            movieWidth = movie.width();
            movieHeight = movie.height();
        } else {
            movieWidth = 0;
            movieHeight = 0;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * 执行自定义view绘制操作流程
     */
    @Override
    public void onDraw(Canvas canvas) {
        long curTime = android.os.SystemClock.uptimeMillis();
        // Zero marks "not started", so the first draw becomes time zero of the animation.
        if (startTime == 0) {//第一次播放
            startTime = curTime;
        }
        if (movie != null) {
            int duration = movie.duration();
            if (duration == 0) {//这样处理的话大约一秒动一次
                duration = 1000;
            }
            // Elapsed time wraps modulo the duration; e.g. 2500 ms into a 1000 ms movie shows the
            // frame at 500 ms.
            int relTime = (int) ((curTime - startTime) % duration);
            movie.setTime(relTime);
            // Each factor is rounded half up to one decimal; e.g. target 140 over movie 100 gives
            // 1.4, and 140 over 300 (0.466…) gives 0.5; the smaller factor keeps the whole frame
            // inside the box.
            double scaleW = new BigDecimal(targetWidth).divide(new BigDecimal(movieWidth), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
            double scaleH = new BigDecimal(targetHeight).divide(new BigDecimal(movieHeight), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
            double scale = scaleW;
            // 取宽高缩放比例中较小的值
            if (scaleW > scaleH) {
                scale = scaleH;
            }
            canvas.scale(Float.valueOf(scale + ""), Float.valueOf(scale + ""));
            movie.draw(canvas, 0, 0);
            // Requesting another draw right away is what keeps the loop running.
            invalidate();
        } else {//若为一张图片，则直接绘制出来
            // The bitmap is decoded from the same context that the constructor read the resource
            // from.
            if (skinContext != null) {
                canvas.drawBitmap(BitmapFactory.decodeResource(skinContext.getResources(), resId),
                        getMatrix(), new Paint());
            } else {
                canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), resId),
                        getMatrix(), new Paint());
            }

        }
    }
}
