/*
 * Extends the platform Keyboard so its keys fill a height given by the caller. Each key row gets a
 * quarter of that height, and the rows are restacked from the top. Every key parsed from XML is
 * edge-aware, which widens the hit area of border keys, and the key with code 10 is remembered so
 * its icon can follow the editor's action. keyboardHeight and keyHeight are static, so all
 * instances share them and the most recently constructed keyboard's height wins.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.util.Log;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.ContextCompat;

import com.drarivel.malayalamtypingkeyboard.R;

public class ImeKeyboard extends Keyboard {

    /**
     * Static and overwritten by each constructor, so getHeight on an older instance reports the
     * newest keyboard's height.
     */
    public static int keyboardHeight;
    /**
     * The y of the last row placed by setKeyHeight; it starts at 0 and carries over between calls.
     */
    public int rowY;
    public int keyGap;
    public static int keyHeight;
    /**
     * The key with code 10, captured during parsing; it stays null if the layout has none, and
     * updateEnterKeyIcon then does nothing. It must not get a field initializer, because that
     * would run after super() and erase the key found while parsing.
     */
    public Key enterKey;
    public Context context;
    public AppPreferences keyboardPrefs;

    /**
     * The base constructor parses the keys before the height is known, so initKeyHeights runs
     * afterwards to resize and restack them.
     */
    public ImeKeyboard(Context context, int xmlLayoutResId, int height) {
        super(context, xmlLayoutResId);
        this.context = context;
        keyboardHeight = height;
        Log.w("msg", "my keyboard keybpardHeight11---------" + keyboardHeight);
        keyboardPrefs = new AppPreferences(context);
        initKeyHeights();
    }

    public final void initKeyHeights() {

        // Integer division: a height of 850 gives keys 212 tall, and the remainder of 2 goes
        // unused.
        keyHeight = keyboardHeight / 4;
        Log.w("msg", "my keyboard mKeyHeight---------" + keyHeight);
        keyGap = 0;
        setKeyHeight(keyHeight);
        // The result is discarded; the call is made so the base Keyboard builds its key proximity
        // grid from the positions just set.
        getNearestKeys(0, 0);
    }

    @Override
    public Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        // Every key in the XML becomes an EdgeAwareKey, so the widened edge hit-testing applies to
        // the whole layout.
        Key key = new EdgeAwareKey(res, parent, x, y, parser);
        // Code 10 is the newline character; if several keys have it, the last one parsed is kept.
        if (key.codes[0] == 10) {
            enterKey = key;
        }
        return key;
    }

    @Override
    public int getHeight() {
        // Returns the height passed in, not the row total computed by the base class.
        return keyboardHeight;
    }

    @Override
    public void setKeyHeight(int keyHeight) {

        Log.w("msg", "my keyboard mKeyHeight---------" + keyHeight);
        // prevRow holds the original y of the previous row, so a change in y marks the start of a
        // new row.
        int prevRow = 0;
        for (Key key : getKeys()) {
            key.height = keyHeight;
            // First-row keys (y == 0) keep their position, and each later row moves down by one
            // key height plus the gap. With keyHeight 212 and gap 0, rows originally at 0, 160 and
            // 320 end up at 0, 212 and 424.
            if (key.y != 0) {
                if (key.y - prevRow > 0) {
                    // Rows advance by the stored key height, not the argument
                    rowY = rowY + ImeKeyboard.keyHeight + keyGap;
                    prevRow = key.y;
                }
                key.y = rowY;
            }
        }

        // The base call records the value as the default key height.
        super.setKeyHeight(keyHeight);
    }

    public static class EdgeAwareKey extends Key {
        public EdgeAwareKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        /**
         * Example: a left-edge key spanning x 0 to 100 accepts x = -20, because for an edge key
         * the left bound is replaced by x <= 100.
         */
        @Override
        public boolean isInside(int x, int y) {
            // An edge key also claims touches beyond its outer side, so taps in the border padding
            // still hit it.
            boolean leftEdge = (this.edgeFlags & Keyboard.EDGE_LEFT) > 0;
            boolean rightEdge = (this.edgeFlags & Keyboard.EDGE_RIGHT) > 0;
            boolean topEdge = (this.edgeFlags & Keyboard.EDGE_TOP) > 0;
            boolean bottomEdge = (this.edgeFlags & Keyboard.EDGE_BOTTOM) > 0;
            if ((x >= this.x || (leftEdge && x <= this.x + this.width)) && (x < this.x + this.width || (rightEdge && x >= this.x)) && ((y >= this.y || (topEdge && y <= this.y + this.height)) && (y < this.y + this.height || (bottomEdge && y >= this.y)))) {
                return true;
            }
            return false;
        }
    }

    public void updateEnterKeyIcon(int imeOption) {
        if (this.enterKey != null) {
            // The mask keeps the action bits plus IME_FLAG_NO_ENTER_ACTION, so an editor with that
            // flag set matches no case and gets the plain return icon. Each branch also stores
            // keyboard_type: "special" for the five named actions and "normal" otherwise.
            switch (imeOption & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                case EditorInfo.IME_ACTION_GO:
                    keyboardPrefs.editor.putString("keyboard_type", "special");
                    keyboardPrefs.editor.apply();
                    enterKey.iconPreview = null;
                    enterKey.icon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_go);
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    keyboardPrefs.editor.putString("keyboard_type", "special");
                    keyboardPrefs.editor.apply();
                    enterKey.iconPreview = null;
                    enterKey.icon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_send);
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    keyboardPrefs.editor.putString("keyboard_type", "special");
                    keyboardPrefs.editor.apply();
                    // Unlike the go, send, next and done branches, this one clears the label and
                    // leaves the preview icon as it was.
                    enterKey.icon = ContextCompat.getDrawable(context, R.drawable.ic_search);
                    enterKey.label = null;
                    break;
                case EditorInfo.IME_ACTION_NEXT:
                    keyboardPrefs.editor.putString("keyboard_type", "special");
                    keyboardPrefs.editor.apply();
                    enterKey.iconPreview = null;
                    enterKey.icon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_next);
                    break;
                case EditorInfo.IME_ACTION_DONE:
                    keyboardPrefs.editor.putString("keyboard_type", "special");
                    keyboardPrefs.editor.apply();
                    enterKey.iconPreview = null;
                    enterKey.icon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_done);
                    break;
                default:
                    keyboardPrefs.editor.putString("keyboard_type", "normal");
                    keyboardPrefs.editor.apply();
                    enterKey.icon = ContextCompat.getDrawable(context, R.drawable.ic_keyboard_return);
                    enterKey.label = null;
                    break;
            }


        }
    }

    /**
     * Does the same setup as the first constructor, but the base Keyboard loads only the rows
     * whose keyboard mode matches modeId.
     */
    public ImeKeyboard(Context context, int xmlLayoutResId,
                       int modeId, int height) {
        super(context, xmlLayoutResId, modeId);
        this.context = context;
        keyboardHeight = height;
        Log.w("msg", "my keyboard keybpardHeight11---------" + keyboardHeight);
        keyboardPrefs = new AppPreferences(context);
        initKeyHeights();
    }

}
