/*
 * Stand-in for the MediaPicker library's picking screen (see ImagePicker).
 */
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Opens the system picker at once; the library's own screen first lets the user choose
            // camera or gallery according to the mode.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (requestCode == PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                int width = getIntent().getIntExtra("width", bitmap.getWidth());
                int height = getIntent().getIntExtra("height", bitmap.getHeight());
                float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_PATH, paths));
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
