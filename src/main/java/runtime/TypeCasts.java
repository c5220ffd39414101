/*
 * Casts an object to List<Object>; the element types are never checked.
 */
package runtime;

import java.util.List;

public final class TypeCasts {
    @SuppressWarnings("unchecked")
    public static List<Object> asMutableList(Object list) {
        return (List<Object>) list;
    }
}
