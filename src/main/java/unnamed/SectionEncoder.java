/*
 * Writes a Section as a protobuf message in which each Record becomes its own field 1 entry,
 * nested through the Record encoder. One 16-byte record gives 0a 10 followed by the record, 18
 * bytes in all.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class SectionEncoder implements ObjectEncoder<Section> {
    public static final SectionEncoder INSTANCE = new SectionEncoder();

    private static final FieldDescriptor RECORDS = FieldDescriptor.builder("records")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();

    @Override
    public void encode(Section section, ObjectEncoderContext context) throws IOException {
        context.add(RECORDS, section.getRecords());
    }
}
