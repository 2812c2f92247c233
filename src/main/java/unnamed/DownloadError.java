/*
 * Exception for failed requests. Its message, copied into errorDetail, is "HTTP " plus the code
 * when there is no cause (for example "HTTP 404"); otherwise it is the cause's toString.
 */
package unnamed;

/**
 * A failed request: errorCode is the HTTP status (0 when no answer came), serverMessage the body
 * of an error answer, errorDetail what went wrong.
 */
public class DownloadError extends Exception {
    public int errorCode;
    public String serverMessage;
    public String errorDetail;

    public DownloadError(int errorCode, String serverMessage, Throwable cause) {
        super(cause == null ? "HTTP " + errorCode : cause.toString(), cause);
        this.errorCode = errorCode;
        this.serverMessage = serverMessage;
        this.errorDetail = getMessage();
    }
}
