/*
 * Writes an Attribute as a protobuf message, with key in field 1 and then value in field 2, each
 * as a length-delimited string. The encoder holds no state, so the one shared INSTANCE serves
 * every call. For key "a" and value "b" the output is 0a 01 61 12 01 62, six bytes.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

public final class AttributeEncoder implements ObjectEncoder<Attribute> {
    public static final AttributeEncoder INSTANCE = new AttributeEncoder();

    /**
     * These tag numbers are the fields' wire identity; changing 1 or 2 makes readers of already
     * written bytes see different fields.
     */
    private static final FieldDescriptor KEY = FieldDescriptor.builder("key")
            .withProperty(AtProtobuf.builder().tag(1).build()).build();
    private static final FieldDescriptor VALUE = FieldDescriptor.builder("value")
            .withProperty(AtProtobuf.builder().tag(2).build()).build();

    @Override
    public void encode(Attribute attribute, ObjectEncoderContext context) throws IOException {
        context.add(KEY, attribute.getKey());
        context.add(VALUE, attribute.getValue());
    }
}
