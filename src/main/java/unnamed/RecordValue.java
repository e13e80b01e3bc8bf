/*
 * Record that returns the attribute list given at construction, kept by reference so later changes
 * to it show.
 */
package unnamed;

import java.util.List;

public final class RecordValue extends Record {
    private final List<Attribute> attributes;

    public RecordValue(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public List<Attribute> getAttributes() {
        return this.attributes;
    }
}
