/*
 * Prints each error message as one line on standard error, with no level or timestamp.
 */
package unnamed;

public final class Logger {
    public static void error(String message) {
        System.err.println(message);
    }
}
