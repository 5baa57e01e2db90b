/*
 * Prepares picture files for upload in stages. The EXIF orientation gives a rotation angle. The
 * file is decoded downsampled and then re-encoded as JPEG at falling quality toward about 100 KB.
 * A bitmap can also be rotated and turned into single-line Base64 text.
 */
package com.milanix.meilixinhai.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 上传前处理图片：读旋转角度、缩小压缩、旋转、转Base64
 */
public class ImageUtil {

    /**
     * 读取图片Exif中的旋转角度（0/90/180/270），读不到时为0
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // ORIENTATION_NORMAL, a missing tag and the mirrored or transposed
                    // orientations all end up here as 0.
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives 0 instead of an error.
            return 0;
        }
    }

    /**
     * 按比例缩小到约480x800以内再压缩到100KB左右
     */
    public static Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Example: 1920x2560 gives max(1920/480, 2560/800) = max(4.0, 3.2) = 4, so the image
        // decodes at about 480x640. The decoder rounds a sample size that is not a power of two
        // down, so a factor of 3 acts as 2.
        options.inSampleSize = Math.max(1, (int) Math.max(options.outWidth / 480f, options.outHeight / 800f));
        return compressImage(BitmapFactory.decodeFile(path, options));
    }

    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The size check uses whole KB from integer division, so anything below 101*1024 bytes
        // passes. Quality steps 90, 80, ... down to 10, which means at most nine re-encodes, and
        // it stops at 10 even if the image is still larger.
        while (baos.size() / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        // The compressed bytes are decoded back, so the returned bitmap carries the JPEG loss, but
        // its size in memory depends only on its dimensions.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotating by 90 or 270 swaps width and height; filter=true smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 图片转Base64字符串（JPEG，不换行），作为ImageContent上传
     */
    public static String bitmapToString2(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // The image is re-encoded at quality 80 whatever compression it had before. NO_WRAP leaves
        // out the line breaks that default Base64 inserts every 76 characters.
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }
}
