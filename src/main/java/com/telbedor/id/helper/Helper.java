/*
 * Static helpers for screens: an alert dialog with one button, reading a content Uri as Base64
 * text, and shrinking a picture before upload. Both Uri helpers read through the ContentResolver
 * and fall back when an IOException occurs: "" for Base64 and the unchanged Uri for the resize.
 * Callers therefore get a value back without catching anything.
 */
package com.telbedor.id.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Helper {

    /** A dialog with the title, the message and one OK button that closes it. */
    public static void showStandardOK(Context context, String title, String message) {
        // With a null listener, pressing OK still closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /** The bytes behind the Uri as Base64 text, or "" when they cannot be read. */
    public static String getBase64FromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the stream in 8 KB chunks until read returns no more bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Base64.DEFAULT wraps the output into lines, so the text contains line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static class Image {
        private static final int MAX_SIDE = 1024;

        /**
         * Scales the picture down so that its longer side is at most MAX_SIDE, writes it as a JPEG
         * into the cache folder and returns that file's Uri; the original Uri when it can't be read.
         */
        public static Uri resizeAndCompressImageBeforeSend(Context context, Uri uri) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Worked example: a 4000×3000 picture gives scale 1024/4000 = 0.256, so it becomes
                // 1024×768. An 800×600 picture gives min(1, 1.28) = 1 and keeps its size, so
                // pictures are never enlarged.
                float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                // Math.max keeps each side at least 1 pixel. For example, a 10000×1 picture gives
                // scale 0.1024, and 1 × 0.1024 rounds to 0, which becomes 1.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                // The millisecond stamp gives each file its own name, so a later resize does not
                // overwrite an earlier file.
                File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    // Always written as JPEG at quality 80, whatever format the source had.
                    scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                return Uri.fromFile(file);
            } catch (IOException e) {
                e.printStackTrace();
                return uri;
            }
        }
    }
}
