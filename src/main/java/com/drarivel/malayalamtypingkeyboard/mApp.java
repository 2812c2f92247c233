/*
 * onCreate sets static fields that other classes read without a context; they stay null until the
 * application has been created.
 */
package com.drarivel.malayalamtypingkeyboard;

import android.app.Application;

import java.io.File;

/**
 * The application: holds itself for code without a context, and the app's storage folders.
 */
public class mApp extends Application {

    public static mApp instance;
    /**
     * Where custom theme backgrounds are saved.
     */
    public static File backgroundDir;
    /**
     * The app's files folder, ending with a separator.
     */
    public static String storagePath;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Only names the folder; nothing here creates it.
        backgroundDir = new File(getFilesDir(), "Backgrounds");
        // AppPreferences.prepare builds its download folder from this path.
        storagePath = getFilesDir().getAbsolutePath() + "/";
    }
}
