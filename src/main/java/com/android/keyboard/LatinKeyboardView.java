/*
 * Draws every key itself on each frame, so a theme change shows at the next redraw with no view
 * state to reset. onDraw reads the settings fresh and fills the background unless an image is in
 * use. For each key it then draws an optional outline, a translucent overlay when pressed, and
 * either a tinted icon or a fitted label, sharing one Paint and one Rect.
 */
package com.android.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import unnamed.AppPreferences;

/**
 * Keyboard view that draws its keys in the saved theme: the background colour (none when the
 * background is an image, which the parent panel shows), key outlines when ShowBorder is "show", and
 * labels and icons in the foreground colour. invalidateAllKeys redraws with the current settings.
 */
public class LatinKeyboardView extends KeyboardView {
    /**
     * Reused across keys and frames; setColor at the top of each key resets colour and alpha, so
     * nothing from one key carries to the next.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect bounds = new Rect();

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the view's own background so the panel behind it, including an image background,
        // shows through.
        setBackground(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getKeyboard() == null) {
            return;
        }
        AppPreferences prefs = new AppPreferences(getContext());
        if (!prefs.getBackground().contains("keyboard")) {
            canvas.drawColor(Color.parseColor(prefs.getBackground()));
        }
        int foreground = Color.parseColor(prefs.getForegroundColor());
        boolean border = prefs.getBorderSetting().equals("show");
        paint.setStrokeWidth(2);
        // Key coordinates are relative to the keyboard, not the view, so the canvas is shifted by
        // the padding first.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            paint.setColor(foreground);
            if (border) {
                paint.setStyle(Paint.Style.STROKE);
                // The outline is inset 3 pixels on every side with 8-pixel corners, so
                // neighbouring outlines do not touch.
                canvas.drawRoundRect(key.x + 3, key.y + 3, key.x + key.width - 3, key.y + key.height - 3, 8, 8, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            if (key.pressed) {
                paint.setAlpha(70);
                canvas.drawRect(key.x, key.y, key.x + key.width, key.y + key.height, paint);
                // Restores full opacity before the icon or label of the same key is drawn.
                paint.setAlpha(255);
            }
            if (key.icon != null) {
                // Fits the icon within 80% of the key width and 50% of its height, keeping its
                // aspect: a 48x48 icon on a 100x80 key scales by min(1.67, 0.83), giving 40x40
                // placed 30 pixels in and 20 down.
                float scale = Math.min(key.width * 0.8f / key.icon.getIntrinsicWidth(), key.height * 0.5f / key.icon.getIntrinsicHeight());
                int width = Math.round(key.icon.getIntrinsicWidth() * scale), height = Math.round(key.icon.getIntrinsicHeight() * scale);
                int left = key.x + (key.width - width) / 2, top = key.y + (key.height - height) / 2;
                // mutate keeps the tint from spreading to other drawables that share this icon's
                // state.
                key.icon.mutate().setTint(foreground);
                key.icon.setBounds(left, top, left + width, top + height);
                key.icon.draw(canvas);
            } else if (key.label != null) {
                String label = key.label.toString();
                paint.setTextSize(key.height * 0.4f);
                paint.getTextBounds(label, 0, label.length(), bounds);
                if (bounds.width() > key.width * 0.8f) {
                    // Labels wider than 80% of the key shrink in proportion: on a key 100 wide and
                    // 80 high the size starts at 32, and a label measuring 100 becomes 32 × 80 /
                    // 100 = 25.6.
                    paint.setTextSize(key.height * 0.4f * key.width * 0.8f / bounds.width());
                    paint.getTextBounds(label, 0, label.length(), bounds);
                }
                // Centres the measured ink horizontally and puts the baseline at 64% of the key
                // height.
                canvas.drawText(label, key.x + key.width / 2f - bounds.exactCenterX(), key.y + key.height * 0.64f, paint);
            }
        }
    }
}
