/*
 * Command-line demo that percent-encodes each argument with kind 6 and prints the encoded text and
 * what parsing gives back. It then packs the arguments into one Envelope, as attributes keyed by
 * their index, and prints the protobuf bytes as hex. With no arguments it prints how to run it
 * through Maven and stops.
 */
package unnamed;

import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

public class Example {
    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println("Give words: mvn -q test-compile exec:java -Dexec.classpathScope=test"
                    + " -Dexec.mainClass=unnamed.Example -Dexec.args=\"one two\"");
            return;
        }
        EncodingStrategy percent = new EncodingStrategy(6);
        List<Attribute> attributes = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            byte[] encoded = percent.toBytes(args[i]);
            System.out.println(args[i] + " -> " + new String(encoded, StandardCharsets.US_ASCII)
                    + " -> " + percent.parseBytes(encoded));
            // Keys are "0", "1" and so on, so each attribute records its argument's position; for
            // "one" at index 0 the attribute encodes as 0a 01 30 12 03 6f 6e 65.
            attributes.add(new AttributeValue(String.valueOf(i), args[i]));
        }
        Section section = new SectionValue(List.of(new RecordValue(attributes)));
        Envelope envelope = new EnvelopeValue(List.of(new PayloadValue(new HeaderValue("example"), List.of(section))));
        byte[] bytes = ProtobufEncoder.builder().configureWith(new EncodingStrategy(0)).build().encode(envelope);
        System.out.println("envelope: " + HexFormat.of().formatHex(bytes));
    }
}
