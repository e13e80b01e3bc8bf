/*
 * Argument guards that throw when an offset and count, or a count and a size, don't fit.
 */
package unnamed;

public final class RangeChecks {
    public static void checkOffsetAndCount(long size, long offset, long count) {
        // Comparing size - offset instead of offset + count rules out overflow. For example, size
        // 3, offset 1 and count 4 throws, since 2 < 4.
        if (offset < 0 || count < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " count=" + count);
        }
    }

    public static void checkSize(long count, long size) {
        if (count > size) {
            throw new IllegalArgumentException("count " + count + " exceeds size " + size);
        }
    }
}
