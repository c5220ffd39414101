package core;

/**
 * The single value a function returns when it has nothing to return.
 */
public enum UnitValue {
    INSTANCE
}
