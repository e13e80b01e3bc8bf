/*
 * Makes ThreadFactory instances whose threads are numbered daemons.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadFactories {
    // Names the threads String.format(format, n) for n = 0, 1, 2 and on; they are daemon threads
    // so that an unclosed pool does not keep the JVM running.
    public static ThreadFactory named(final String format) {
        // Each factory has its own counter, so two factories both start at 0. getAndIncrement
        // keeps numbers unique when threads are made concurrently; for example, "pool-%d" gives
        // pool-0, then pool-1.
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, String.format(format, count.getAndIncrement()));
            thread.setDaemon(true);
            return thread;
        };
    }
}
