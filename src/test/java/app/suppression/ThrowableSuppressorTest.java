/*
 * Checks that addSuppressedSafely attaches the second throwable to the first as its only
 * suppressed one, that a null on either side throws NullPointerException, and that
 * createImplementation gives a DefaultImplementation.
 */
package app.suppression;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import platform.DefaultImplementation;

public class ThrowableSuppressorTest {
    @Test public void attachesTheSecondAsSuppressed() {
        ThrowableSuppressor suppressor = new ThrowableSuppressor();
        Exception cause = new Exception("cause");
        Exception second = new IllegalStateException("second");
        suppressor.addSuppressedSafely(cause, second);
        // getSuppressed lists throwables in the order they were added, so one call gives a
        // one-element array.
        assertArrayEquals(new Throwable[] {second}, cause.getSuppressed());
        assertThrows(NullPointerException.class, () -> suppressor.addSuppressedSafely(null, second));
        assertThrows(NullPointerException.class, () -> suppressor.addSuppressedSafely(cause, null));
        assertTrue(suppressor.createImplementation() instanceof DefaultImplementation);
    }
}
