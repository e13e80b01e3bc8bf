/*
 * Builds a value from a byte array and returns it as Object for the caller to cast.
 */
package unnamed;

public interface ValueParser {
    Object parseBytes(byte[] source);
}
