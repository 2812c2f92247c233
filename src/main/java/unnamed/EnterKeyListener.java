/*
 * Hides the soft keyboard whenever a key event with the Enter key code reaches the view, using the
 * window token of the activity's static input field. It always returns false, so the event is not
 * consumed and normal Enter handling still runs.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarivel.malayalamtypingkeyboard.activity.TranslateActivity;

public class EnterKeyListener implements View.OnKeyListener {
    public final TranslateActivity activity;

    public EnterKeyListener(TranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(TranslateActivity.inputText.getApplicationWindowToken(), 0);


        }

        return false;
    }
}
