/*
 * Writes a value of the given length into a ByteSink and returns an int.
 */
package unnamed;

public interface ValueWriter {
    int write(ByteSink writer, int length, Object value, int offset);
}
