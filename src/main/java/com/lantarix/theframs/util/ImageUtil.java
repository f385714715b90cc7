/*
 * Writes a bitmap as a full-quality JPEG into the public Pictures directory. Only after a
 * successful write does it broadcast a media-scan request so galleries list the file. It returns
 * false when the directory can't be made, the write throws, or compress reports failure.
 */
package com.lantarix.theframs.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * 把图片存到相册目录（Pictures）下的 fileName，并通知媒体库扫描
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // An existing file with the same name is overwritten.
        File file = new File(dir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (!isSuccess) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
