package androidx.activity;

/**
 * Stand-in for androidx's string builder helper.
 */
public final class f_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
