package states;

/**
 * Maps the addon button's state (1 choose a file, 2 downloading, 3 ready) to 0, 1 and 2; any
 * other state to -1.
 */
public final class States {
    public static int indexOf(int state) {
        return state >= 1 && state <= 3 ? state - 1 : -1;
    }
}
