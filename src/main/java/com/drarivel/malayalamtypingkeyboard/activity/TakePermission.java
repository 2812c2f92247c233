/*
 * Walks the user through enabling this app's input method in system settings and then choosing it
 * as the default keyboard, and opens MainActivity once both are done. onResume checks whether the
 * keyboard is enabled, marking the first step or showing a non-cancelable popup. It also keeps the
 * "permissionChoose" flag that openInputMethodSettings sets and that decides whether to move on
 * automatically. Each window focus change posts a PermissionChecker, which checks the default
 * input method and finishes this screen once the keyboard is selected.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarivel.malayalamtypingkeyboard.R;

import java.util.Calendar;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.DelayedNavigateTask;
import unnamed.OpenSettingsListener;
import unnamed.PopupOkListener;
import unnamed.ShowPickerListener;

public class TakePermission extends BaseActivity {

    public LinearLayout enable;
    public RelativeLayout enableRow;
    public AppPreferences appPreferences;
    public Dialog dialog;
    public ImageView chooseKeyboard;
    public ImageView chooseCheck;
    public ImageView enableKeyboard;
    public ImageView enableCheck;
    public ImageView enableImage, chooseImage, keyboardImage;

    /**
     * Boxed so it stays null until a PermissionChecker has run; after that it holds that check's
     * result.
     */
    public Boolean inputEnabled;
    /**
     * Focus changes can queue several checkers, and this flag makes sure MainActivity is launched
     * and this screen finished only once per instance.
     */
    public boolean checkDone = false;
    /**
     * Stays true in the shown code, so only the dialog's state decides whether the enable popup
     * appears.
     */
    public boolean isEnable = true;


    /**
     * The flag is written just after the settings launch, so it is already set by the time
     * onResume runs on return.
     */
    public void openInputMethodSettings() {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        startActivityForResult(intent, 0);
        // Back here with the keyboard enabled, onResume moves on to the choose step.
        AppPrefs.getPrefs().edit().putString("permissionChoose", "Enable").apply();
        // The guide shows over the settings screen.
        startActivity(new Intent(this, TransparentActivity.class));
    }

    /**
     * Uses the application context; if the service is unavailable, nothing happens.
     */
    public  void showInputMethodPicker() {
        InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imeManager != null) {
            imeManager.showInputMethodPicker();
        }
    }

    /**
     * This is a substring match, so a value such as "<package>/.ImeService" matches.
     */
    public boolean isDefaultKeyboard(){
        // The match is on this app's package name; with no default input method set, it is null.
        String defaultInputMethod = Settings.Secure.getString(getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD);
        return defaultInputMethod != null && defaultInputMethod.contains(getPackageName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_permission);

        appPreferences=new AppPreferences(this);
        enableRow=findViewById(R.id.rl_Enable);
        chooseKeyboard=findViewById(R.id.imgChooseKeyBoard);
        chooseCheck=findViewById(R.id.imgChooseKeyBoard1);
        enableKeyboard=findViewById(R.id.imgEnableKeyBoard);
        enableCheck=findViewById(R.id.imgEnableKeyBoard1);
        enable = findViewById(R.id.ll_enable);


        // Stores a deadline of now plus "back_hour" hours, which defaults to 1. For example, with
        // back_hour 2 the value is now plus 7,200,000 ms.
        Calendar cal = Calendar.getInstance();
        long total = (cal.getTimeInMillis() + (1000 * 3600) * AppPrefs.getPrefs().getInt("back_hour",1));
        AppPrefs.getPrefs().edit().putLong("millis",total).apply();

        enableImage = findViewById(R.id.enable_hindi);
        chooseImage = findViewById(R.id.choose_hindi);
        keyboardImage = findViewById(R.id.image_keyboard);

        // The row and the enable area each get their own listener, built around this activity.
        enable.setOnClickListener(new OpenSettingsListener(this));
        enableRow.setOnClickListener(new ShowPickerListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> listInputMethod = imm.getEnabledInputMethodList();
        // Searches the text of the whole enabled list, so a match anywhere in any entry's
        // description counts as enabled.
        String listInfo = listInputMethod.toString();
        if (listInfo.contains(getPackageName())) {
            // Records on the AppPreferences store that the enable step is done.
            appPreferences.editor.putString("TakePermission","Choose");
            appPreferences.editor.apply();
            enableImage.setVisibility(View.GONE);
            chooseImage.setVisibility(View.VISIBLE);
            keyboardImage.setBackground(getResources().getDrawable(R.drawable.choose_keyboard));
            enableKeyboard.setVisibility(View.GONE);
            enableCheck.setVisibility(View.VISIBLE);
            enableCheck.setBackgroundResource(R.drawable.btn_checked);
            // The move to the next step happens only after a trip through settings. A resume while
            // the keyboard is still disabled resets this flag to "Splash".
            if (AppPrefs.getPrefs().getString("permissionChoose", "").equals("Enable")){
                new Handler().postDelayed(new DelayedNavigateTask(this), 500);
            }
        }
        else {
            // A popup still showing from an earlier resume is kept rather than stacked.
            if (isEnable && (dialog == null || !dialog.isShowing())){
                dialog = new Dialog(TakePermission.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.custom_permission_popup);
                // The popup can't be closed with Back or by touching outside, so its OK button is
                // the only way out.
                dialog.setCancelable(false);
                Button ok = dialog.findViewById(R.id.btnOk);
                ok.setOnClickListener(new PopupOkListener(this));
                dialog.show();
            }
            // Overwrites "Enable", so no automatic move happens until settings is opened again.
            AppPrefs.getPrefs().edit().putString("permissionChoose", "Splash").apply();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, for example when the picker dialog closes, and
        // the 100 ms delay defers the check.
        new Handler().postDelayed(new PermissionChecker(this),100);
    }
    /**
     * An inner class, so it uses the outer activity's views and preferences directly as well as
     * the activity field. Both point to the same instance, since it is built with this.
     */
    public class PermissionChecker implements Runnable{
        public final TakePermission activity;
        public PermissionChecker(TakePermission takePermission) {
            this.activity=takePermission;
        }
        @Override
        public void run() {
            String defaultInputMethod = Settings.Secure.getString(activity.getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD);
            // Parses the "package/class" form of the default input method; the package is used
            // only for logging, and is null when no default is set.
            String defaultInputMethodPackage = defaultInputMethod == null ? null : ComponentName.unflattenFromString(defaultInputMethod).getPackageName();
            Log.w("msg",""+defaultInputMethodPackage);
             // The view updates and navigation happen only the first time the keyboard is found to
             // be the default. Later runs skip them.
             if (activity.isDefaultKeyboard()) {
             if (!activity.checkDone) {
                 activity.checkDone = true;
                 chooseKeyboard.setVisibility(View.GONE);
                 chooseCheck.setVisibility(View.VISIBLE);
                 chooseCheck.setBackgroundResource(R.drawable.btn_checked);
                 Log.w("msg","True");
                 inputEnabled = true;

                 // Both branches open the main screen
                 if (!appPreferences.prefs.getString("Permission", "").equals("")) {
                     Intent intent = new Intent(TakePermission.this, MainActivity.class);
                             startActivity(intent);
                             finish();
                 } else {
                     Intent intent = new Intent(TakePermission.this, MainActivity.class);
                     startActivity(intent);
                     finish();
                 }
             }
            } else {
                 Log.w("msg","False");
                 inputEnabled = false;
             }

        }
    }
}
