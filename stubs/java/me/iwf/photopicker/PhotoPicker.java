package me.iwf.photopicker;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the PhotoPicker library (me.iwf.photopicker), not served by the registry:
 * starts PhotoPickerActivity for a result; the result intent holds the picked images' file paths
 * under KEY_SELECTED_PHOTOS.
 */
public class PhotoPicker {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /** The picker's settings. */
    public static class PhotoPickerBuilder {
        private int mPhotoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            mPhotoCount = photoCount;
            return this;
        }

        /** The system picker offers the camera itself; kept for the callers. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        /** The system picker lists every image type; kept for the callers. */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            return this;
        }

        /** There is no preview step here; kept for the callers. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        /** The intent that starts the picker. */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, mPhotoCount);
            return intent;
        }

        /** Starts the picker; the fragment's onActivityResult gets the result under requestCode. */
        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(context), requestCode);
        }
    }
}
