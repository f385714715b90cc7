/*
 * Builds a QR code bitmap. ZXing encodes the text into a size-by-size bit matrix, which is copied
 * into an opaque black-and-white pixel array. When a logo is given, it is scaled onto a mutable
 * copy at the centre. Returns null when encoding fails.
 */
package com.lantarix.theframs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class ZXingUtilsTest {

    /**
     * 生成 200dp 见方的二维码，logo（可为 null）画在中间，占边长的 1/5；纠错级别 H，遮住中间仍可识别
     */
    public static Bitmap createQRImage(Context context, String url, Bitmap logo) {
        int size = SizeUtils.dp2px(context, 200);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Narrows the quiet zone around the code to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Row-major order: index y * size + x, as createBitmap expects.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap made from a pixel array is immutable, so a mutable copy is needed before a
            // Canvas can draw on it.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int logoSize = size / 5;
            // Example: size 600 gives a 120 px logo with left = 240, so it spans 240 to 360 on
            // both axes.
            int left = (size - logoSize) / 2;
            Rect dst = new Rect(left, left, left + logoSize, left + logoSize);
            new Canvas(bitmap).drawBitmap(logo, null, dst, null);
        }
        return bitmap;
    }
}
