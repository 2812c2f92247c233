/*
 * Creates StringBuilders holding either one string or two strings joined with nothing between
 * them.
 */
package unnamed;

public class StringHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder joinBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
