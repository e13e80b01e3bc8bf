/*
 * Unit tests that pin down EncodingStrategy, whose constructor number selects how each of its
 * interface methods behaves; the VARIANT constants are preset instances. Each test covers one
 * group of methods: hex and text conversion, copying, the default retry policy, padding, percent
 * encoding, status parsing, buffer writing, naming, collection creation, the timer resource, and
 * use as a protobuf encoder configuration.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EncodingStrategyTest {
    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void fromHexDecodesPairsAndRejectsOddLengthAndNonHexDigits() {
        // FF decodes to -1 because Java bytes are signed, and 0a shows that lowercase digits are
        // accepted too.
        assertArrayEquals(new byte[] {31, 10, -1}, EncodingStrategy.fromHex("1F0aFF").data);
        // An odd number of digits gives null rather than an exception, while a non-hex digit
        // throws.
        assertNull(EncodingStrategy.fromHex("abc"));
        assertThrows(IllegalArgumentException.class, () -> EncodingStrategy.fromHex("zz"));
    }

    @Test
    public void fromStringKeepsTextAndItsUtf8Bytes() {
        ByteSequence sequence = EncodingStrategy.fromString("a\u00e9");
        // é is U+00E9, which UTF-8 stores as the two bytes C3 A9 after the single byte 61 for a.
        assertArrayEquals(new byte[] {0x61, (byte) 0xC3, (byte) 0xA9}, sequence.data);
        assertEquals("a\u00e9", sequence.text);
    }

    @Test
    public void copyOfIsNotReachedByLaterWrites() {
        byte[] source = {1, 2, 3};
        ByteSequence copy = EncodingStrategy.copyOf(source);
        // Changing the source after the call shows that the bytes were copied, not wrapped.
        source[0] = 9;
        assertArrayEquals(new byte[] {1, 2, 3}, copy.data);
    }

    @Test
    public void defaultPolicyValues() {
        RetryPolicy policy = EncodingStrategy.defaultPolicy();
        // The values are nanoseconds, so this is a 1-second initial interval and 120 seconds in
        // all.
        assertEquals(1000000000L, policy.initialInterval);
        assertEquals(120000000000L, policy.maxElapsedTime);
        // A delta of 0 requires the doubles to come back exactly as the literals 1.6 and 0.2.
        assertEquals(1.6, policy.multiplier, 0);
        assertEquals(0.2, policy.randomizationFactor, 0);
        assertTrue(policy.random != null);
    }

    @Test
    public void copyPadsPastTheEndOnlyForKind10() {
        byte[] source = {1, 2, 3};
        // Start 1 leaves two source bytes, 2 and 3; kind 10 fills the other two of the four
        // requested with zeros.
        assertArrayEquals(new byte[] {2, 3, 0, 0}, new EncodingStrategy(10).copy(source, 1, 4));
        // Kind 0 does not pad, so reading past the end throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> new EncodingStrategy(0).copy(source, 1, 4));
    }

    @Test
    public void kind6PercentEncodesAndParsesBack() {
        EncodingStrategy strategy = new EncodingStrategy(6);
        String text = "a b%~\u00e9\n";
        byte[] encoded = strategy.toBytes(text);
        // The space stays as it is, while %, ~, the two UTF-8 bytes of é and the newline each
        // become an uppercase %XX escape.
        assertEquals("a b%25%7E%C3%A9%0A", new String(encoded, StandardCharsets.US_ASCII));
        assertEquals(text, strategy.parseBytes(encoded));
        // Malformed escapes, %zz and a trailing %4 with only one digit, pass through as literal
        // text.
        assertEquals("%zz%4", strategy.parseBytes(ascii("%zz%4")));
    }

    @Test
    public void kind28HandsBackTheSameArray() {
        EncodingStrategy strategy = new EncodingStrategy(28);
        byte[] bytes = {1, 2};
        // assertSame shows that no copy is made in either direction.
        assertSame(bytes, strategy.toBytes(bytes));
        assertSame(bytes, strategy.parseBytes(bytes));
    }

    @Test
    public void statusCodesParseThreeDigits() {
        // The parsed value is an Integer, so it equals the boxed 200.
        assertEquals(200, EncodingStrategy.VARIANT_ONE.parseBytes(ascii("200")));
        // Two digits are rejected, because exactly three are expected.
        assertThrows(NumberFormatException.class, () -> EncodingStrategy.VARIANT_ONE.parseBytes(ascii("20")));
        // This variant only parses; encoding a value is unsupported.
        assertThrows(UnsupportedOperationException.class, () -> EncodingStrategy.VARIANT_ONE.toBytes(200));
    }

    @Test
    public void writeSkipsForKind14AndElseWritesAChunkRestoringTheLimit() {
        ByteSink sink = new ByteSink(ByteBuffer.allocate(4));
        ByteBuffer source = ByteBuffer.wrap(new byte[] {1, 2, 3, 4, 5});
        // Kind 14 ignores the value and only skips one byte, so the target moves from position 0
        // to 1 and index 0 stays zero.
        new EncodingStrategy(14).write(sink, 1, null, 0);
        // Kind 0 copies two source bytes, 1 and 2, into target indices 1 and 2.
        new EncodingStrategy(0).write(sink, 2, source, 0);
        assertArrayEquals(new byte[] {0, 1, 2, 0}, sink.target.array());
        // The target ends at 3 and the source at 2, yet the source limit is back at 5 although
        // only two bytes were taken.
        assertEquals(3, sink.target.position());
        assertEquals(2, source.position());
        assertEquals(5, source.limit());
    }

    @Test
    public void getNameIsIdentityOnlyForKind2() {
        assertEquals("identity", EncodingStrategy.VARIANT_TWO.getName());
        assertEquals("gzip", EncodingStrategy.VARIANT_THREE.getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newCollectionByKind() {
        assertTrue(new EncodingStrategy(16).newCollection() instanceof TreeSet);
        assertTrue(new EncodingStrategy(17).newCollection() instanceof ArrayDeque);
        assertTrue(new EncodingStrategy(18).newCollection() instanceof ConcurrentSkipListMap);
        assertTrue(new EncodingStrategy(19).newCollection() instanceof TreeMap);
        // VARIANT_ONE's set must accept null, which a ConcurrentHashMap key set would reject by
        // itself.
        Set<Object> set = (Set<Object>) EncodingStrategy.VARIANT_ONE.newCollection();
        assertTrue(set.add(null));
        assertTrue(set.contains(null));
        // Reading back through toArray checks that the stored null comes out as null and not as
        // some substitute object.
        assertEquals(Arrays.asList((Object) null), Arrays.asList(set.toArray()));
    }

    @Test
    public void timerRunsOnANamedThreadAndCloses() throws Exception {
        EncodingStrategy strategy = new EncodingStrategy(0);
        // create returns Object; here it is a scheduled executor, cast so that schedule can be
        // called.
        ScheduledExecutorService timer = (ScheduledExecutorService) strategy.create();
        // The task returns the name of the thread it runs on, and get waits out the 1 ms delay for
        // that result.
        String name = timer.schedule(() -> Thread.currentThread().getName(), 1, TimeUnit.MILLISECONDS).get();
        // The suffix 0 shows that the first thread of a fresh timer gets number zero.
        assertEquals("grpc-timer-0", name);
        // close takes the same Object back and must shut the executor down.
        strategy.close(timer);
        assertTrue(timer.isShutdown());
    }

    @Test
    public void configureEncodesAnEnvelope() throws Exception {
        Record record = new RecordValue(List.of(new AttributeValue("a", "b"), new AttributeValue("c", "d")));
        Payload payload = new PayloadValue(new HeaderValue("h"), List.of(new SectionValue(List.of(record))));
        // configureWith hands the builder to the strategy, and the expected bytes need an encoder
        // for every nested type.
        byte[] bytes = ProtobufEncoder.builder().configureWith(new EncodingStrategy(0)).build()
                .encode(new EnvelopeValue(List.of(payload)));
        // Envelope{1: Payload{1: Header{1: "h"}, 2: Section{1: Record{1: {"a", "b"}, 1: {"c", "d"}}}}}
        assertEquals("0a19" + "0a030a0168" + "1212" + "0a10" + "0a060a0161120162" + "0a060a0163120164",
                HexFormat.of().formatHex(bytes));
    }
}
