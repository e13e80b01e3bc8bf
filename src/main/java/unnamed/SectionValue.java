/*
 * Section that returns the record list given at construction, kept by reference without copying.
 */
package unnamed;

import java.util.List;

public final class SectionValue extends Section {
    private final List<Record> records;

    public SectionValue(List<Record> records) {
        this.records = records;
    }

    @Override
    public List<Record> getRecords() {
        return this.records;
    }
}
