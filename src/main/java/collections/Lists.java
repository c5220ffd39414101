/*
 * Copies an array into a new ArrayList, dropping null elements and keeping the others in order.
 */
package collections;

import java.util.ArrayList;
import java.util.List;

public final class Lists {
    public static <T> List<T> listOfNotNull(T[] elements) {
        List<T> list = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }
}
