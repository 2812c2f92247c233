/*
 * Keeps the anchor view and listener for an emoji popup, together with the popup window and emoji
 * view currently shown. dismissPopup clears the emoji view, and closes and drops the window if one
 * is open.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.vanniktech.emoji.EmojiImageView;

public final class EmojiPopupHolder {

    public EmojiImageView emojiImageView;
    public PopupWindow popupWindow;
    public final View anchorView;
    public final EmojiPopupListener listener;

    public EmojiPopupHolder(final View anchorView, final EmojiPopupListener listener) {
        this.anchorView = anchorView;
        this.listener = listener;
    }

    /**
     * Can be called when no popup is open; the null check then skips the dismiss.
     */
    public void dismissPopup() {

        emojiImageView = null;

        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }

}
