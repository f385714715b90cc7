/*
 * Turns a bitmap into one line of Base64 holding its full-quality JPEG bytes; a null bitmap gives
 * null.
 */
package com.lantarix.theframs.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 图片转 Base64 字符串（JPEG）
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha, so transparent areas do not survive.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
