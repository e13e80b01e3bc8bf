/*
 * Header that returns the name given to its constructor, without checking it.
 */
package unnamed;

public final class HeaderValue extends Header {
    private final String name;

    public HeaderValue(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
