package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for appcompat's AlertDialog: shows the controller's view.
 */
public class AlertDialog extends Dialog {
    public final AlertController mAlert = new AlertController();

    public AlertDialog(Context context) {
        super(context);
    }

    /**
     * Unlike appcompat's own alert layout, only the custom view is shown here.
     */
    @Override public void show() {
        if (mAlert.mView != null && mAlert.mView.getParent() == null) {
            setContentView(mAlert.mView);
        }
        super.show();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
