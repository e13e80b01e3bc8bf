/*
 * Writes a Payload as a protobuf message: the header as nested field 1, then each section as its
 * own field 2 entry, each through the encoder registered for its type. For example, header "h"
 * gives 0a 03 0a 01 68, and an 18-byte section gives 12 12 followed by its bytes.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class PayloadEncoder implements ObjectEncoder<Payload> {
    public static final PayloadEncoder INSTANCE = new PayloadEncoder();

    private static final FieldDescriptor HEADER = FieldDescriptor.builder("header")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();
    private static final FieldDescriptor SECTIONS = FieldDescriptor.builder("sections")
            .withProperty(AtProtobuf.builder().tag(2).build()).build();

    @Override
    public void encode(Payload payload, ObjectEncoderContext context) throws IOException {
        context.add(HEADER, payload.getHeader());
        context.add(SECTIONS, payload.getSections());
    }
}
