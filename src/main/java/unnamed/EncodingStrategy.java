/*
 * Implements many small interfaces in one class, and the int kind chosen at construction picks the
 * branch each method runs. Its jobs are copying byte ranges, percent-encoding strings and decoding
 * them, parsing a three-digit status from bytes, writing buffer slices to a sink, building
 * collections, and creating and shutting down a one-thread scheduled executor. It also registers
 * encoders. Static helpers build byte sequences from hex or UTF-8 text and return a retry policy
 * with preset values.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import net.zetetic.database.DatabaseErrorHandler;
import net.zetetic.database.sqlcipher.SQLiteDatabase;

public class EncodingStrategy implements Configurator, CollectionSupplier, ValueWriter, ByteArrayCopier, ValueMarshaller, ResourceFactory, ResourceCloser, DatabaseErrorHandler, ValueParser {
    /**
     * Each switch below matches this value, and any kind without its own case falls to that
     * switch's default branch.
     */
    public final int kind;

    public EncodingStrategy(int kind){
        this.kind = kind;
    }


    @Override
    public byte[] copy(byte[] source , int start , int count){
        // The two branches differ when start + count exceeds source.length: copyOfRange pads the
        // copy with zeros, while System.arraycopy throws IndexOutOfBoundsException.
        switch (this.kind) {
            case 10:
                return Arrays.copyOfRange(source, start, start + count);
            default:
                {
                    byte[] temp = new byte[count];
                    System.arraycopy(source, start, temp, 0, count);
                    return temp;
                }
        }
    }

    public static final EncodingStrategy VARIANT_ONE = new EncodingStrategy(1);
    public static final EncodingStrategy VARIANT_TWO = new EncodingStrategy(2);
    public static final EncodingStrategy VARIANT_THREE = new EncodingStrategy(3);
    public static final EncodingStrategy VARIANT_FOUR = new EncodingStrategy(4);
    public static final EncodingStrategy VARIANT_FIVE = new EncodingStrategy(5);
    /**
     * Uppercase lookup indexed by a nibble value from 0 to 15 and used by the percent-encoder.
     */
    public static final byte[] HEX_DIGITS = new byte[] {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final EncodingStrategy VARIANT_SEVEN = new EncodingStrategy(7);
    public static final EncodingStrategy VARIANT_EIGHT = new EncodingStrategy(8);
    public static final EncodingStrategy VARIANT_NINE = new EncodingStrategy(9);

    /**
     * An odd-length input is logged and yields null. Each output byte is the first digit's value
     * shifted left four bits plus the second digit's value, so digit values 1 and 15 give 16 + 15
     * = 31.
     */
    public static ByteSequence fromHex(String hex) {
        if (hex.length() % 2 == 0) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int index = i * 2;
                int high = HexUtil.digitValue(hex.charAt(index)) << 4;
                int low = HexUtil.digitValue(hex.charAt(index + 1));
                bytes[i] = (byte) (high + low);
            }
            return new ByteSequence(bytes);
        }
        else {
            Logger.error("Unexpected hex string: " + hex);
            return null;
        }
    }

    /**
     * Keeps the original string in text next to its UTF-8 bytes.
     */
    public static ByteSequence fromString(String string) {
        ByteSequence byteString = new ByteSequence(Objects.requireNonNull(string.getBytes(CodecCharsets.UTF_8)));
        byteString.text = string;
        return byteString;
    }

    /**
     * The interval starts at 1,000,000,000 and grows by 1.6 each step (1.6e9, then 2.56e9), with a
     * randomization factor of 0.2, up to a total of 120 times the initial interval.
     */
    public static RetryPolicy defaultPolicy() {
        RetryPolicy policy = new RetryPolicy();
        policy.random = new Random();
        policy.maxElapsedTime = 120000000000L;
        policy.multiplier = 1.6;
        policy.randomizationFactor = 0.2;
        policy.initialInterval = 1000000000L;
        return policy;
    }

    /**
     * The result holds a copy of the whole array, so later writes to source do not reach it.
     */
    public static ByteSequence copyOf(final byte[] source) {
        final int length = source.length;
        RangeChecks.checkOffsetAndCount(source.length, 0L, length);
        RangeChecks.checkSize(length, source.length);
        final byte[] value = Arrays.copyOfRange(source, 0, length);
        return new ByteSequence(Objects.requireNonNull(value));
    }

    @Override
    public byte[] toBytes(final Object o) {
        switch (this.kind) {
            case 6:
                {
                    // Percent-encode every byte outside the printable range, and '%' itself
                    byte[] byteArray = ((String)o).getBytes(CodecCharsets.UTF_8);
                    for (int i = 0; i < byteArray.length; ++i) {
                        final byte current = byteArray[i];
                        // Java bytes are signed, so every byte of a multi-byte UTF-8 character is
                        // negative and gets escaped, as do control bytes, '~' (126), DEL and '%'
                        // (37).
                        if (current < 32 || current >= 126 || current == 37) {
                            // Worst-case size: the i bytes already scanned stay as they are and
                            // each remaining byte may grow to three. For "a\n", i = 1 gives 1 + 3
                            // = 4 bytes, enough for "a%0A".
                            final byte[] array = new byte[i + 3 * (byteArray.length - i)];
                            if (i != 0) {
                                System.arraycopy(byteArray, 0, array, 0, i);
                            }
                            int j = i;
                            while (i < byteArray.length) {
                                final byte b = byteArray[i];
                                if (b < 32 || b >= 126 || b == 37) {
                                    array[j] = '%';
                                    // The shift sign-extends negative bytes, so the mask keeps
                                    // only the high nibble. For 0xC3 (-61), -61 >> 4 is -4, and -4
                                    // & 0xF is 12, which gives "%C3".
                                    array[j + 1] = EncodingStrategy.HEX_DIGITS[b >> 4 & 0xF];
                                    array[j + 2] = EncodingStrategy.HEX_DIGITS[b & 0xF];
                                    j += 3;
                                }
                                else {
                                    array[j] = b;
                                    ++j;
                                }
                                ++i;
                            }
                            // Trims the unused tail left by the worst-case allocation.
                            byteArray = Arrays.copyOf(array, j);
                            break;
                        }
                    }
                    // When no byte needs escaping, the UTF-8 array is returned without a second
                    // copy.
                    return byteArray;
                }
            case 28:
                return (byte[])o;
            default:
                {
                    // Any non-Integer value fails here with ClassCastException before the
                    // UnsupportedOperationException is thrown.
                    final Integer value = (Integer)o;
                    throw new UnsupportedOperationException();
                }
        }
    }

    @Override
    public Object create() {
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1, ThreadFactories.named("grpc-timer-%d"));
        try {
            // Reflection finds setRemoveOnCancelPolicy on the executor's runtime class. A missing
            // method is ignored and the executor is still returned, while other checked exceptions
            // go to ExceptionUtil.handle and produce null.
            final Method method = executor.getClass().getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
            method.invoke(executor, Boolean.TRUE);
        }
        catch (final NoSuchMethodException ignored) {
        }
        catch (final RuntimeException ex) {
            throw ex;
        }
        catch (final Exception thr) {
            ExceptionUtil.handle(thr);
            return null;
        }
        // The wrapper hides the pool's configuration methods but still supports shutdown, which
        // close() relies on.
        return Executors.unconfigurableScheduledExecutorService(executor);
    }


    /**
     * Database corruption reports are received and ignored.
     */
    @Override
    public void onCorruption(SQLiteDatabase database)
    {
    }

    @Override
    public Object parseBytes(byte[] source) {
        switch (this.kind) {
            case 6:
                String result;

                int index = 0;
                byte b;
                // Fast scan: a '%' with fewer than two bytes after it does not trigger decoding.
                while (index < source.length) {
                    b = source[index];
                    // bytes outside the printable range, or a '%' with two bytes after it, need decoding
                    if (b < 32 || b >= 126 || (b == 37 && index + 2 < source.length)) break;
                    index++;
                }

                if (index < source.length) {
                    // The output never needs more room than the input, since each escape shrinks
                    // three bytes to one.
                    ByteBuffer buffer = ByteBuffer.allocate(source.length);
                    int i = 0;
                    while (i < source.length) {
                        if (source[i] == 37 /* % */ && i + 2 < source.length) {
                            try {
                                // "%41" parses to 65 ('A'). A pair that is not hex, such as "%zz",
                                // throws here, and the '%' is then copied as a plain byte.
                                byte parsedValue = (byte) Integer.parseInt(new String(source, i + 1, 2, CodecCharsets.US_ASCII), 16);
                                buffer.put(parsedValue);
                                i += 3;
                                continue;
                            } catch(NumberFormatException ignored) {}
                        }
                        buffer.put(source[i]);
                        i++;
                    }
                    // Only the filled part of the buffer is decoded as UTF-8.
                    result = new String(buffer.array(), 0, buffer.position(), CodecCharsets.UTF_8);
                }
                else {
                    // This constructor sets each char to the byte with a zero high byte. That
                    // matches ASCII here, since every byte passed the printable check.
                    result = new String(source, 0);
                }
                return result;
            case 28:
                return source;
            default:
                int status;
                // Inputs shorter than three bytes are rejected, while bytes past the third are
                // ignored and digits are not validated. For "404": 4*100 + 0*10 + 4 = 404.
                if(source.length < 3) {
                    throw new NumberFormatException("Malformed status code " + new String(source, CodecCharsets.UTF_8));
                }
                // Three ASCII digits, most significant first.
                status = (source[0] - '0') * 100;
                status += (source[1] - '0') * 10;
                status += source[2] - '0';
                return status;
        }
    }

    @Override
    public int write(ByteSink writer, int length, Object value, int offset) {
        switch (this.kind) {
            // The value is ignored and the writer only skips length bytes.
            case 14:
                Void v = (Void) value;
                writer.skip(length);
                return 0;
            default:
                // Lowers the limit so the writer sees exactly length bytes from the current
                // position, then restores it. If position + length exceeds capacity, limit()
                // throws IllegalArgumentException.
                ByteBuffer source = (ByteBuffer) value;
                int oldLimit = source.limit();
                source.limit(source.position() + length);
                writer.write(source);
                source.limit(oldLimit);
                return 0;
        }
    }

    /**
     * Kind 2 names "identity" and every other kind "gzip".
     */
    public String getName(){
        switch (kind) {
            case 2:
                return "identity";
            default:
                return "gzip";
        }
    }


    /**
     * PackageManager throws NameNotFoundException if the package is not installed.
     */
    public Signature[] getSignatures(PackageManager manager, String packageName)
            throws PackageManager.NameNotFoundException {
        PackageInfo info = manager.getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES);
        return info.signatures;
    }

    @Override
    public Object newCollection(){
        Object collection = null;
        switch(this.kind) {
            default:
                collection = new ConcurrentSet<>(true);
                break;
            case 16:
                collection = new TreeSet();
                break;
            case 17:
                collection = new ArrayDeque<>();
                break;
            case 18:
                collection = new ConcurrentSkipListMap();
                break;
            case 19:
                collection = new TreeMap();
                break;
        }
        return collection;
    }

    /**
     * Expects an executor from create(). Shutdown lets queued tasks finish but accepts no new
     * ones.
     */
    @Override
    public void close(final Object o) {
        ((ScheduledExecutorService)o).shutdown();
    }

    @Override
    public void configure(EncoderConfig config) {
        config.registerEncoder(Envelope.class, EnvelopeEncoder.INSTANCE);
        config.registerEncoder(EnvelopeValue.class, EnvelopeEncoder.INSTANCE);
        config.registerEncoder(Payload.class, PayloadEncoder.INSTANCE);
        config.registerEncoder(PayloadValue.class, PayloadEncoder.INSTANCE);
        config.registerEncoder(Header.class, HeaderEncoder.INSTANCE);
        config.registerEncoder(HeaderValue.class, HeaderEncoder.INSTANCE);
        config.registerEncoder(Section.class, SectionEncoder.INSTANCE);
        config.registerEncoder(SectionValue.class, SectionEncoder.INSTANCE);
        config.registerEncoder(Record.class, RecordEncoder.INSTANCE);
        config.registerEncoder(RecordValue.class, RecordEncoder.INSTANCE);
        config.registerEncoder(Attribute.class, AttributeEncoder.INSTANCE);
        config.registerEncoder(AttributeValue.class, AttributeEncoder.INSTANCE);
    }
}
