package continuations;

/**
 * What a started block reports to once it is done.
 */
public interface Resumable<T> {
}
