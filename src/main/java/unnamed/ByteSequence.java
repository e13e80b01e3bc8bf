/*
 * Holds a byte array by reference, without copying it, plus optional source text; EMPTY shares one
 * zero-length array.
 */
package unnamed;

public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    public final byte[] data;
    // The source text, where the bytes were made from one, so it need not be decoded again.
    public String text;

    public ByteSequence(byte[] data) {
        this.data = data;
    }
}
