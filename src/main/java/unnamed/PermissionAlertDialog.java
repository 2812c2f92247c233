/*
 * Alert dialog whose message can be extended by a description. setMessage records the text, and
 * setDescription shows that text again with the description after a blank line.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The dialog that explains a permission before the system is asked for it: icon, heading, a
 * message with its description below, and one button.
 */
public class PermissionAlertDialog extends AlertDialog {

    /**
     * Kept so setDescription can rebuild the text; empty until setMessage runs.
     */
    public String message = "";

    public PermissionAlertDialog(Activity activity) {
        super(activity, 0);
    }

    public void setCancelableDialog(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setHeading(String heading) {
        setTitle(heading);
    }

    public void setMessage(String message) {
        this.message = message;
        super.setMessage(message);
    }

    public void setDescription(String description) {
        // Call after setMessage. With message "Allow access to the microphone", the description
        // follows after "\n\n"; called first, only a blank line and the description show.
        super.setMessage(message + "\n\n" + description);
    }

    public void setPositiveButton(String text, GrantAccessListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }
}
