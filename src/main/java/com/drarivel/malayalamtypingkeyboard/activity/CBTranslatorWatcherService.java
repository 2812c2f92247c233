/*
 * Registers itself as a clipboard listener in onCreate, after entering the foreground, and
 * unregisters in onDestroy. Each clipboard change reads the translator preferences and, unless
 * suppressed, launches the translate screen with the copied text and the saved language pair.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import com.drarivel.malayalamtypingkeyboard.R;

/**
 * Runs in the foreground (notification 1338) while the translator's service is on and watches the
 * clipboard: text copied in another app opens TranslateActivity with that text and the saved pair.
 * Copies made while the translate screen is showing (preference_active) are left alone.
 */
public class CBTranslatorWatcherService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {

    public static final int NOTIFICATION_ID = 1338;
    public static final String CHANNEL_ID = "translator_watcher";

    public ClipboardManager clipboardManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only by being started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder;
        // Android 8.0 and later require a channel for the notification; creating the same channel
        // again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.watcher_service), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.ic_menu_edit)
                .setContentTitle(getString(R.string.watcher_service))
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, TranslateActivity.class),
                        PendingIntent.FLAG_IMMUTABLE));
        // The ongoing notification keeps the service in the foreground; tapping it opens the
        // translate screen.
        startForeground(NOTIFICATION_ID, builder.build());

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the manager stops calling a destroyed
        // service.
        clipboardManager.removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onPrimaryClipChanged() {
        SharedPreferences preferences = getSharedPreferences("preference_translator_key", Context.MODE_PRIVATE);
        ClipData clip = clipboardManager.getPrimaryClip();
        // The flag is read on every change, so it takes effect without restarting the service.
        if (preferences.getBoolean("preference_active", false) || clip == null || clip.getItemCount() == 0) {
            return;
        }
        // Only the first clip item is used; coerceToText also turns URI and intent items into
        // text.
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        if (text.length() == 0) {
            return;
        }
        Intent intent = new Intent(this, TranslateActivity.class);
        // Needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("INPUT_TEXT", text.toString());
        // Either language extra is null when it was never saved.
        intent.putExtra("FROM_LANGUAGE", preferences.getString("FROM_LANGUAGE", null));
        intent.putExtra("TO_LANGUAGE", preferences.getString("TO_LANGUAGE", null));
        startActivity(intent);
    }
}
