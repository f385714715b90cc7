/*
 * Helpers for taking and picking photos. They build the camera and gallery intents, turn a gallery
 * result into a file path, shrink a bitmap under size limits, and show a bitmap turned upright by
 * its file's EXIF orientation. Both path methods rely on getImagePath, which reads the MediaStore
 * DATA column of the first row a content query returns. The KitKat variant first maps document
 * Uris to a media or downloads content Uri. All methods are static and keep no state.
 */
package com.lantarix.theframs.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 拍照、相册选图、压缩和按 EXIF 方向旋转
 */
public class CameraUtils {

    /**
     * 拍照 Intent，照片写入 file；Android 7.0 起经 FileProvider（authority：包名.fileprovider）给相机
     */
    public static Intent getTakePhotoIntent(Activity activity, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // the file's directory; otherwise getUriForFile throws.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write the photo through the content Uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent getSelectPhotoIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 先把边长缩到 800 以内，再降低 JPEG 质量直到不超过 100KB
     */
    public static Bitmap comp(Bitmap image) {
        if (image == null) {
            return null;
        }
        // Example: 1600x1200 gives scale 0.5 and becomes 800x600; a 700x500 image is left at its
        // size.
        int maxSide = Math.max(image.getWidth(), image.getHeight());
        if (maxSide > 800) {
            float scale = 800f / maxSide;
            image = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                    Math.round(image.getHeight() * scale), true);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps 100, 90 and so on down to 10, and stops there even if the bytes are still
        // over 100KB.
        while (baos.size() > 100 * 1024 && quality > 10) {
            // Reset before each encoding, so only the latest attempt is measured.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // The result is decoded again, so the pixel size is unchanged by the quality loop; only
        // detail is lost.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * 按图片文件的 EXIF 方向把 bitmap 转正后显示在 imageView 中
     */
    public static void ImgUpdateDirection(String path, Bitmap bitmap, ImageView imageView) {
        // Stays 0 when EXIF can't be read, or when the tag is normal or any mirrored value, so
        // those cases show the bitmap unrotated.
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Produces a new rotated bitmap; for example, 90 degrees turns 400x300 into 300x400.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 4.4 及以上：相册返回的 Uri 可能是 document、content 或 file
     */
    public static String getImgeOnKitKatPath(Intent data, Context context) {
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:id, for example image:42, and the part
                // after the colon is the _ID used in the query.
                String id = docId.split(":")[1];
                return getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids must parse as a long; Long.valueOf throws otherwise.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                return getImagePath(context, contentUri, null, null);
            }
            // Document Uris from any other provider give null.
            return null;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getImagePath(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static String getImageBeforeKitKatPath(Intent data, Context context) {
        Uri uri = data.getData();
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getImagePath(context, uri, null, null);
    }

    /**
     * Returns null when the query gives no cursor or no rows; any cursor it gets is closed before
     * returning.
     */
    private static String getImagePath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The column index refers to DATA, the only column in the projection.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
