package suspending;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a block came from: c the class, f the file, l the lines, m the method.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DebugInfo {
    String c();
    String f();
    int[] l();
    String m();
}
