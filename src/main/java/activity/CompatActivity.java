/*
 * A subclass of the platform Activity that adds nothing of its own.
 */
package activity;

import android.app.Activity;

public class CompatActivity extends Activity {
}
