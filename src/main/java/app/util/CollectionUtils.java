/*
 * Emptiness checks that accept null, and an index range check for collections.
 */
package app.util;

import java.util.Collection;

public class CollectionUtils {
    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True only for 0 <= index < size; with size 3, index 2 passes and 3 fails. The collection
     * itself must be non-null.
     */
    public static <T> boolean isValidIndex(Collection<T> collection, int index) {
        if (collection.isEmpty()) {
            return false;
        }
        if (index < 0) {
            return false;
        }
        return index < collection.size();
    }

    public static <T> boolean isNotEmpty(Collection<T> collection) {
        return !isEmpty(collection);
    }
}
