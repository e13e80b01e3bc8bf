/*
 * Makes a resource typed as Object, which the caller casts and later closes.
 */
package unnamed;

public interface ResourceFactory {
    Object create();
}
