// Stands in for the Android Image Cropper (com.theartofdev.edmodo, not served): the members the app calls, its obfuscated names kept.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Shows the image to crop, framed, with rule-of-thirds guidelines when they are ON.
 */
public class CropImageView extends ImageView {

    /**
     * Guidelines.
     */
    public enum d {
        /**
         * Two values here; the library's enum also has ON_TOUCH, between OFF and ON, showing
         * guidelines only while the frame is touched.
         */
        OFF, ON
    }

    public d guidelines = d.ON;
    private final Paint paint = new Paint();

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        RectF frame = new RectF(getDrawable().getBounds());
        getImageMatrix().mapRect(frame);
        canvas.drawRect(frame, paint);
        if (guidelines == d.ON) {
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
    }
}
