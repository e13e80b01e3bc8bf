/*
 * Payload header carrying one name, which HeaderEncoder writes as field 1.
 */
package unnamed;

public abstract class Header {
    public abstract String getName();
}
