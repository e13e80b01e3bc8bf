/*
 * Writes a Header as a protobuf message with its name string in field 1. For name "h" that is
 * three bytes, 0a 01 68: the tag byte 0x0a (field 1, length-delimited), length 1, then the letter.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class HeaderEncoder implements ObjectEncoder<Header> {
    public static final HeaderEncoder INSTANCE = new HeaderEncoder();

    private static final FieldDescriptor NAME = FieldDescriptor.builder("name")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();

    @Override
    public void encode(Header header, ObjectEncoderContext context) throws IOException {
        context.add(NAME, header.getName());
    }
}
