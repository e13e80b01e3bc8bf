/*
 * Writes an Envelope as a protobuf message in which each Payload becomes its own field 1 entry,
 * nested through the encoder registered for Payload. One payload of 25 bytes gives 0a 19 followed
 * by those bytes.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class EnvelopeEncoder implements ObjectEncoder<Envelope> {
    public static final EnvelopeEncoder INSTANCE = new EnvelopeEncoder();

    private static final FieldDescriptor PAYLOADS = FieldDescriptor.builder("payloads")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();

    @Override
    public void encode(Envelope envelope, ObjectEncoderContext context) throws IOException {
        context.add(PAYLOADS, envelope.getPayloads());
    }
}
