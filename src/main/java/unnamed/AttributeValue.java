/*
 * Immutable Attribute that returns the key and value given to its constructor, stored as given
 * without null checks.
 */
package unnamed;

public final class AttributeValue extends Attribute {
    private final String key;
    private final String value;

    public AttributeValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
