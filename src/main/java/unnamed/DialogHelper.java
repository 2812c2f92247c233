package unnamed;

/**
 * Holder for the Callback interface that receives a dialog's true or false answer.
 */
public final class DialogHelper {

    /** Gets the answer of a dialog. */
    public interface Callback {
        void onResult(boolean result);
    }
}
