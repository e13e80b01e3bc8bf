/*
 * Message made of one Header and a list of Sections, which PayloadEncoder writes.
 */
package unnamed;

import java.util.List;

public abstract class Payload {
    public abstract Header getHeader();
    public abstract List<Section> getSections();
}
