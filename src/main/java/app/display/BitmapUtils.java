/*
 * Static helpers that load, save and draw bitmaps. drawResourceToBitmap renders a drawable
 * resource into a new ARGB_8888 bitmap and uses computeScaleMatrix to place it the way ImageView
 * does for CENTER_CROP. computeScaleMatrix also covers the other ScaleType modes and sets the
 * drawable's bounds as a side effect. The remaining methods decode from a file path or Base64
 * text, or write a JPEG file, and report failure by returning null or false rather than throwing.
 */
package app.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    public static Bitmap loadBitmap(String filePath, BitmapFactory.Options opts) {
        return BitmapFactory.decodeFile(filePath, opts);
    }

    /*
     * 抽样加载大图片时可以指定Options的inSampleSize参数来缩放原图，如下所示
     */
    public static Bitmap loadSampledBitmap(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel in each direction, so a 4000x3000 image
        // comes back at about 1000x750, roughly a sixteenth of the memory.
        opts.inSampleSize = 4;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        return BitmapFactory.decodeFile(filePath, opts);
    }

    /**
     * 保存Bitmap到指定的文件路径
     *
     * @param filePath 文件路径
     * @param bitmap   需要保存的Bitmap
     * @param quality  压缩后的图片质量(0-100)
     * @return 如果保存成功，将返回true，否则返回false
     */
    public static boolean saveBitmapAsJpeg(String filePath, Bitmap bitmap, int quality) {
        // Becomes true only when opening, compressing, flushing and closing all finish without an
        // exception.
        boolean result = false;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(filePath));
            //压缩成JPG格式并保存
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after an exception too, so the stream is closed even when compression or
            // flushing threw after the file was opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Indexed by ScaleType ordinal minus one: FIT_XY, FIT_START, FIT_CENTER and FIT_END are
     * ordinals 1 to 4 in ImageView.ScaleType, matching FILL, START, CENTER and END.
     */
    private static final Matrix.ScaleToFit[] scaleToFitModes = {
            ScaleToFit.FILL,
            ScaleToFit.START,
            ScaleToFit.CENTER,
            ScaleToFit.END
    };

    /******
     * 将资源图片按 CENTER_CROP 方式缩放后绘制到新的Bitmap上
     *
     * @param context
     * @param resource   资源id
     * @param drawWidth  完成绘制后图片的宽度 pixel
     * @param drawHeight 完成绘制后图片的高度 pixel
     * @return 绘制好的Bitmap
     */
    public static Bitmap drawResourceToBitmap(Context context, int resource, int drawWidth, int drawHeight) {
        // The drawing surface is exactly drawWidth by drawHeight, and anything the matrix moves
        // outside it is cut off, which produces the crop. A width or height of zero or less makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable logo = context.getResources().getDrawable(resource);
        // save and restore bracket the matrix, so the transform applies only to this draw.
        canvas.save();
        //求匹配缩放比
        Matrix matrix = computeScaleMatrix(context, logo, drawWidth, drawHeight, ImageView.ScaleType.CENTER_CROP);
        if (null != matrix) {
            canvas.concat(matrix);
        }
        logo.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    /**
     * Returns a matrix to concatenate, or null when the drawable should be drawn using only the
     * bounds set here. Bounds are set to the intrinsic size when scaling applies, or stretched to
     * the target size when the size is unknown or the mode is FIT_XY.
     */
    private static Matrix computeScaleMatrix(Context context, Drawable drawable, int viewWidth, int viewHeight, ImageView.ScaleType scaleType) {
        Matrix matrix = new Matrix();
        //对于ImageView而言
        //这是资源drawable最初始时的宽度，即未经缩放/经过图片自身shapes以及撑满情况下的宽度
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        //图片尺寸与目标尺寸一致（或尺寸未知）时无需变换
        boolean fits = (intrinsicWidth < 0 || viewWidth == intrinsicWidth) && ((intrinsicHeight < 0 || viewHeight == intrinsicHeight));
        // Scaling needs a known, positive intrinsic size; FIT_XY goes to the else branch, which
        // stretches the bounds over the whole target instead of using a matrix.
        if (intrinsicWidth > 0 && intrinsicHeight > 0 && ScaleType.FIT_XY != scaleType) {
            //需要缩放
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            //矩阵变换
            if (ScaleType.MATRIX == scaleType) {
                // A newly created matrix is the identity, so for MATRIX this test fails and the
                // method ends with the final null.
                if (!matrix.isIdentity()) {
                    return matrix;
                }
            } else if (fits) {
                return null;
            } else if (ScaleType.CENTER == scaleType) {
                //图片居中，不缩放
                matrix.setTranslate((int) ((viewWidth - intrinsicWidth) * 0.5f + 0.5f), (int) ((viewHeight - intrinsicHeight) * 0.5f + 0.5f));
                return matrix;
            } else if (ScaleType.CENTER_CROP == scaleType) {
                float scale;
                float dx = 0, dy = 0;
                //边缩放边对齐的方式
                if (intrinsicWidth * viewHeight > viewWidth * intrinsicHeight) {
                    scale = (float) viewHeight / (float) intrinsicHeight;
                    dx = (viewWidth - intrinsicWidth * scale) * 0.5f;
                } else {
                    scale = (float) viewWidth / (float) intrinsicWidth;
                    dy = (viewHeight - intrinsicHeight * scale) * 0.5f;
                }
                matrix.setScale(scale, scale);
                matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
                return matrix;
            } else if (ScaleType.CENTER_INSIDE == scaleType) {
                float scale;
                float dx;
                float dy;
                //根据图片自身情况进行缩放
                if (intrinsicWidth <= viewWidth && intrinsicHeight <= viewHeight) {
                    scale = 1.0f;
                } else {
                    scale = Math.min((float) viewWidth / (float) intrinsicWidth, (float) viewHeight / (float) intrinsicHeight);
                }
                dx = (int) ((viewWidth - intrinsicWidth * scale) * 0.5f + 0.5f);
                dy = (int) ((viewHeight - intrinsicHeight * scale) * 0.5f + 0.5f);
                matrix.setScale(scale, scale);
                matrix.postTranslate(dx, dy);
                return matrix;
            } else {
                //FIT_START/FIT_CENTER/FIT_END：按对应的ScaleToFit方式适配
                RectF sourceRect = new RectF();
                RectF targetRect = new RectF();
                sourceRect.set(0, 0, intrinsicWidth, intrinsicHeight);
                targetRect.set(0, 0, viewWidth, viewHeight);
                // setRectToRect scales uniformly for START, CENTER and END, and places the result
                // at the start, middle or end of the target.
                matrix.setRectToRect(sourceRect, targetRect, scaleToFitModes[scaleType.ordinal() - 1]);
                return matrix;
            }
        } else {
            //不需要缩放
            drawable.setBounds(0, 0, viewWidth, viewHeight);
            return null;
        }
        return null;
    }

    public static Bitmap decodeBase64Bitmap(String combineString){
        Bitmap headImg = null;
        try{
            // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
            // returns null for bytes that are not an image; either way the method returns null.
            byte[] bytes = Base64.decode(combineString, Base64.DEFAULT);
            headImg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headImg;
    }
}
