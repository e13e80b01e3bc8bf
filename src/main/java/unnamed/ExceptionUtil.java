/*
 * Logs only the throwable's toString to standard error, so the stack trace is dropped.
 */
package unnamed;

public final class ExceptionUtil {
    // Reports the failure and returns, so the caller can go on with its fallback.
    public static void handle(Throwable thr) {
        Logger.error(thr.toString());
    }
}
