/*
 * The response formats; JSON_OBJECT is the only one.
 */
package unnamed;

/**
 * The form a request's answer is handed to its listener in.
 */
public enum ResponseType {
    JSON_OBJECT
}
