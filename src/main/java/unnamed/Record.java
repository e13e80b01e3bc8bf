/*
 * Message made of a list of Attributes, which RecordEncoder writes as field 1.
 */
package unnamed;

import java.util.List;

public abstract class Record {
    public abstract List<Attribute> getAttributes();
}
