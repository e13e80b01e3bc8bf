/*
 * Wraps a ByteBuffer so that writers can copy bytes into it or leave gaps, both moving the target
 * position.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteSink {
    public final ByteBuffer target;

    public ByteSink(ByteBuffer target) {
        this.target = target;
    }

    // Puts the source's remaining bytes at the target's position; both positions advance.
    public void write(ByteBuffer source) {
        this.target.put(source);
    }

    // Moves the target's position on by length, writing nothing there.
    public void skip(int length) {
        // Nothing is checked here; ByteBuffer.position throws IllegalArgumentException if the new
        // position is negative or past the limit.
        this.target.position(this.target.position() + length);
    }
}
