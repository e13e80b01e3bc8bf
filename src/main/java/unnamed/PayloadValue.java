/*
 * Payload that keeps the header and section list given to it by reference; neither is copied or
 * checked for null.
 */
package unnamed;

import java.util.List;

public final class PayloadValue extends Payload {
    private final Header header;
    private final List<Section> sections;

    public PayloadValue(Header header, List<Section> sections) {
        this.header = header;
        this.sections = sections;
    }

    @Override
    public Header getHeader() {
        return this.header;
    }

    @Override
    public List<Section> getSections() {
        return this.sections;
    }
}
