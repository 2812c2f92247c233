/*
 * Checked exception that carries an int error code alongside the wrapped throwable; wrap builds
 * one from any Exception with the given code.
 */
package unnamed;

public final class ErrorWrapper extends Exception {

    public final int errorCode;
    public final Throwable cause;

    public ErrorWrapper(int errorCode, Throwable cause, int code) {
        super(cause);
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public static ErrorWrapper wrap(Exception e, int errorCode) {
        return new ErrorWrapper(errorCode, e, errorCode);
    }
}
