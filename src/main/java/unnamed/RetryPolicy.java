/*
 * Plain mutable holder of retry settings; unset fields stay zero, and random stays null.
 */
package unnamed;

import java.util.Random;

public class RetryPolicy {
    public Random random;
    // Both in nanoseconds.
    public long initialInterval;
    public long maxElapsedTime;
    public double multiplier;
    public double randomizationFactor;
}
