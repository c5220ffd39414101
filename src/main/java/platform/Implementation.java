package platform;

/**
 * What the platform offers to ThrowableSuppressor.
 */
public interface Implementation {
}
