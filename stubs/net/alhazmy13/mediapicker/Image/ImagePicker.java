/*
 * Stand-in for the MediaPicker library's ImagePicker, which no registry here serves. build()
 * opens ImageActivity, which lets the user pick a picture from the system, scales it down to the
 * asked size, writes it as PNG and hands its path back for request code 42141.
 */
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";

    public enum Mode { CAMERA_AND_GALLERY }

    public enum ComperesLevel { MEDIUM }

    public enum Directory { DEFAULT }

    public enum Extension { PNG }

    public static class Builder {
        private final Activity activity;
        private int width;
        private int height;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Only the gallery half is offered: the host has no camera. */
        public Builder mode(Mode mode) {
            return this;
        }

        /** PNG is lossless, so the level changes nothing. */
        public Builder compressLevel(ComperesLevel level) {
            return this;
        }

        /** The picture is written to the app's cache folder. */
        public Builder directory(Directory directory) {
            return this;
        }

        /**
         * Ignored: the file is always PNG in this stub, while the library writes the chosen
         * extension.
         */
        public Builder extension(Extension extension) {
            return this;
        }

        public Builder scale(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** One picture is always returned. */
        public Builder allowMultipleImages(boolean allow) {
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }

        public void build() {
            Intent intent = new Intent(activity, ImageActivity.class);
            intent.putExtra("width", width);
            intent.putExtra("height", height);
            activity.startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
