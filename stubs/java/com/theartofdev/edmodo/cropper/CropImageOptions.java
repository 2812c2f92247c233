// Stands in for the Android Image Cropper (com.theartofdev.edmodo, not served): the members the app calls, its obfuscated names kept.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How CropImageActivity shows the image.
 */
public class CropImageOptions implements Parcelable {

    /**
     * Whether the crop screen draws guidelines over the image.
     */
    public CropImageView.d d_2 = CropImageView.d.ON;

    /**
     * Guidelines start ON here; the library's options start at ON_TOUCH and hold many more
     * settings.
     */
    public CropImageOptions() {
    }

    /**
     * Validates the options.
     */
    public void a() {
        if (d_2 == null) {
            throw new IllegalArgumentException("Cannot set guidelines to null");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(d_2.ordinal());
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.d_2 = CropImageView.d.values()[in.readInt()];
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
