/*
 * Writes a Record as a protobuf message in which each Attribute becomes its own field 1 entry, in
 * list order. Two six-byte attributes give 0a 06 and the first, then 0a 06 and the second, sixteen
 * bytes in all.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class RecordEncoder implements ObjectEncoder<Record> {
    public static final RecordEncoder INSTANCE = new RecordEncoder();

    private static final FieldDescriptor ATTRIBUTES = FieldDescriptor.builder("attributes")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();

    @Override
    public void encode(Record record, ObjectEncoderContext context) throws IOException {
        context.add(ATTRIBUTES, record.getAttributes());
    }
}
