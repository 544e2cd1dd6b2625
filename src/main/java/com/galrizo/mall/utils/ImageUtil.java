package com.galrizo.mall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class ImageUtil {
    /**
     * Decodes a picture from its path (or, without one, from data), scaled so that its longer side
     * is at most maxLength, keeping its ratio when keepRatio is set, and turned by rotate degrees.
     */
    public static Bitmap getResizedImage(String path, byte[] data, int maxLength, boolean keepRatio, int rotate) {
        Bitmap src = path != null ? BitmapFactory.decodeFile(path) : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (src == null) {
            return null;
        }
        float scaleX = Math.min(1f, (float) maxLength / src.getWidth());
        float scaleY = Math.min(1f, (float) maxLength / src.getHeight());
        if (keepRatio) {
            scaleX = scaleY = Math.min(scaleX, scaleY);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
