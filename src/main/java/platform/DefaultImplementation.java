/*
 * Concrete Implementation that declares no members of its own.
 */
package platform;

public class DefaultImplementation implements Implementation {
}
