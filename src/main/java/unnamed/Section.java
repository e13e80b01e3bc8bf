/*
 * Message holding a list of Records, which SectionEncoder writes as field 1.
 */
package unnamed;

import java.util.List;

public abstract class Section {
    public abstract List<Record> getRecords();
}
