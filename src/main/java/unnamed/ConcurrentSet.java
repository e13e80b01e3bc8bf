/*
 * Thread-safe Set backed by a ConcurrentHashMap key set that can optionally hold null. With
 * allowNull set, add, contains and remove turn null into a private marker object, and the iterator
 * turns it back into null, so callers never see the marker. Iteration is weakly consistent, as in
 * ConcurrentHashMap: it does not throw ConcurrentModificationException but may miss concurrent
 * changes.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentSet<E> extends AbstractSet<E> {
    // ConcurrentHashMap rejects null, so an allowed null is kept as this marker.
    private static final Object NULL = new Object();

    private final Set<Object> elements = ConcurrentHashMap.newKeySet();
    private final boolean allowNull;

    public ConcurrentSet(boolean allowNull) {
        this.allowNull = allowNull;
    }

    // Without allowNull a null stays null, and the key set throws NullPointerException for it.
    private Object mask(Object o) {
        return o == null && this.allowNull ? NULL : o;
    }

    @Override
    public boolean add(E e) {
        return this.elements.add(mask(e));
    }

    @Override
    public boolean contains(Object o) {
        return this.elements.contains(mask(o));
    }

    @Override
    public boolean remove(Object o) {
        return this.elements.remove(mask(o));
    }

    @Override
    public int size() {
        // A stored null counts here as one element, through its marker.
        return this.elements.size();
    }

    @Override
    public Iterator<E> iterator() {
        final Iterator<Object> it = this.elements.iterator();
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            @SuppressWarnings("unchecked")
            public E next() {
                Object o = it.next();
                // A set built without allowNull never holds the marker, because its null adds were
                // rejected.
                return o == NULL ? null : (E) o;
            }

            @Override
            public void remove() {
                // Removes the entry from the backing key set, which also drops the marker if that
                // entry was a null.
                it.remove();
            }
        };
    }
}
