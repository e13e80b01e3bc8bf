/*
 * Key and value string pair that AttributeEncoder writes as a protobuf message.
 */
package unnamed;

public abstract class Attribute {
    public abstract String getKey();
    public abstract String getValue();
}
