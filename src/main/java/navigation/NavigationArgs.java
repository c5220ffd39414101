package navigation;

/**
 * Marks a class of screen arguments that has a static fromBundle(Bundle).
 */
public interface NavigationArgs {
}
