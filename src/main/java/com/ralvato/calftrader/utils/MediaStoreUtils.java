/*
 * Turns gallery and camera results into a readable file path. A file-scheme Uri is used directly,
 * and other schemes are looked up through the MediaStore DATA column. When that lookup yields
 * nothing usable, the stream is copied into the app cache directory. A camera result with an
 * inline Bitmap is written to the cache as JPEG; otherwise its Uri goes through the gallery path.
 * Failures in these steps end in a null return.
 */
package com.ralvato.calftrader.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 取相册、相机返回的图片的文件路径
 */
public class MediaStoreUtils {

    /**
     * 相册返回的 Uri 对应的文件路径：file 直接取路径，content 先查 MediaStore 的 DATA 列，查不到时复制到缓存目录
     */
    public static String getCapturePathFromPicture(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A DATA value is used only if a file exists at that path. An empty or stale path sends
        // the Uri to copyToCache instead.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * 相机返回的图片（Intent 的 "data" 缩略图）存到缓存目录后的路径；带 Uri 的按相册处理
     */
    public static String getCapturePathFromCamera(Context context, Intent data) {
        Bundle extras = data.getExtras();
        Object bitmap = extras == null ? null : extras.get("data");
        if (bitmap instanceof Bitmap) {
            File file = new File(context.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = null;
            try {
                // The stream is closed in finally whether or not compress succeeds. The caught
                // IOException can only come from opening the file, and it yields null.
                out = new FileOutputStream(file);
                ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 100, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            } finally {
                close(out);
            }
        }
        // Used when the Intent has no Bitmap extra. A null getData() makes
        // getCapturePathFromPicture return null.
        return getCapturePathFromPicture(context, data.getData());
    }

    private static String copyToCache(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Closes quietly, so cleanup in finally never replaces the caller's return value with an
     * exception.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // 已读写完
            }
        }
    }
}
