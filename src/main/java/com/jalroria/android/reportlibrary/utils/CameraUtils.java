/*
 * Turns an image Uri into a file path and, on request, into a decoded Bitmap. getCameraBitMap asks
 * getCameraFilePath for a path, which dispatches on the Uri scheme. Content Uris are looked up
 * through the MediaStore DATA column, file Uris use their own path, and any other scheme gives
 * null. Both lookups reject paths not ending in "png" or "jpg" by showing a toast and returning
 * "". Callers therefore see a path, "" for a rejected file, or null when nothing was resolved.
 */
package com.jalroria.android.reportlibrary.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.jalroria.android.commonlibrary.widget.ToastUtils;

import org.apache.commons.lang3.StringUtils;

public class CameraUtils {

    /**
     * 获取从相机返回的图片bitmap
     */
    public static Bitmap getCameraBitMap(Context context, Uri uri) {
        String fillePath = getCameraFilePath(context, uri);
        if (StringUtils.isNotBlank(fillePath)) {
            // Reached only for a non-blank path, so both "" and null from the lookup end as a null
            // Bitmap; decodeFile also gives null when the file cannot be decoded.
            return BitmapFactory.decodeFile(fillePath);
        } else {
            return null;
        }
    }

    /**
     * 获取URI指定的图片路径
     */
    public static String getCameraFilePath(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = getImagePathFromContent(context, uri);
            if (path != null) {
                return path;
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return getImagePathFromFile(context, uri);
        }
        return null;
    }

    private static String getImagePathFromFile(Context context, Uri uri) {
        String path = uri.getPath();
        // The test is case-sensitive and looks only at the trailing letters: "a.jpg" passes, while
        // "a.JPG" or "a.jpeg" gets the toast and "".
        if (!path.endsWith("png") && !path.endsWith("jpg")) {
            ToastUtils.showToast(context, "非图片文件", Toast.LENGTH_SHORT);
            return "";
        }
        return path;
    }


    private static String getImagePathFromContent(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            // A null cursor or a missing DATA column throws here; the catch below swallows it and
            // the method returns null.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                String filePath = cursor.getString(columnIndex);
                if (!filePath.endsWith("png") && !filePath.endsWith("jpg")) {
                    ToastUtils.showToast(context, "非图片文件", Toast.LENGTH_SHORT);
                    return "";
                }
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early "" return for a non-image file.
            closeCursor(cursor);
        }
        return null;
    }

    private static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
