/*
 * Returns count bytes of source from index start; bounds handling is left to implementations.
 */
package unnamed;

public interface ByteArrayCopier {
    byte[] copy(byte[] source, int start, int count);
}
