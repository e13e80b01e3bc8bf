/*
 * Yields a new container typed as Object, which callers cast to its real type.
 */
package unnamed;

public interface CollectionSupplier {
    Object newCollection();
}
