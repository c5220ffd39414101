/*
 * Abstract Iterator base that adds no members to the interface.
 */
package collections;

import java.util.Iterator;

public abstract class BaseIterator<T> implements Iterator<T> {
}
