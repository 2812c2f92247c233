/*
 * Checked exception carrying a message and, optionally, the exception that caused it.
 */
package unnamed;

public class BackgroundException extends Exception {
    public BackgroundException(String message) {
        super(message);
    }

    public BackgroundException(String message, Exception e) {
        super(message, e);
    }
}
