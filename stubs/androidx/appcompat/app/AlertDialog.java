package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for appcompat's AlertDialog: shows the controller's view.
 */
public class AlertDialog extends Dialog {
    public final AlertController e = new AlertController();

    public AlertDialog(Context context) {
        super(context);
    }

    @Override public void show() {
        if (e.g != null && e.g.getParent() == null) {
            setContentView(e.g);
        }
        super.show();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        // Creates the dialog.
        public AlertDialog a() {
            return new AlertDialog(context);
        }
    }
}
