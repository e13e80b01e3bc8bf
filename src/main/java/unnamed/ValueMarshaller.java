/*
 * Turns a value given as Object into bytes; an implementation may refuse by throwing.
 */
package unnamed;

public interface ValueMarshaller {
    byte[] toBytes(Object o);
}
