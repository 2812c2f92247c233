// Stands in for the Android Image Cropper (com.theartofdev.edmodo, not served): the members the app calls, its obfuscated names kept.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {

    private CropImage() {
    }

    /**
     * CropImageActivity's answer, under the result extra "CROP_IMAGE_EXTRA_RESULT".
     */
    public static class ActivityResult implements Parcelable {

        /**
         * The cropped image.
         */
        public Uri b;

        /**
         * Holds only the output Uri; the library's result also holds the original Uri, any error,
         * the crop rect and rotation.
         */
        public ActivityResult(Uri uri) {
            b = uri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(b, flags);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult((Uri) in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
