package app.addon.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;

import com.google.android.material.button.MaterialButton;

import durham.pixelmons.com.R;

import functions.UnaryFunction;

import java.util.List;

import model.Mod;
import model.ModFile;

import mods.ModAdapter;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import runtime.ObjectHolder;

import states.States;

import support.Helpers;

/**
 * Two handlers picked by kind. With kind 0, the fragment and mod fields hold an AddonFragment and
 * a Mod, and a click drives the addon action button. With any other kind, fragment holds a
 * callback and mod a holder, and the holder's adapter position is passed to the callback.
 */
public final class ImportClickListener implements View.OnClickListener {
    public final int kind;

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AddonFragment fragment = (AddonFragment) this.fragment;
                Mod mod = (Mod) this.mod;
                Checks.checkParameterNotNull(fragment, "this$0");
                Checks.checkParameterNotNull(mod, "$mod");
            // Index 0: pick a file to download; index 2: open the downloaded file in Minecraft.
            switch (States.indexOf(fragment.downloadState)) {
                case 0:
                    List<ModFile> files = mod.files;
                    // Starts empty. FileSelectionCallback fills it when a row is tapped, and
                    // DownloadClickListener reads it on confirm, so confirming with no row tapped
                    // starts no download.
                    ObjectHolder<ModFile> selectedFile = new ObjectHolder<>();
                    AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext()).create();
                    View root = fragment.getLayoutInflater().inflate(R.layout.dialog_files, null, false);
                    // missingId tracks the view being looked up, so the exception below names the
                    // first absent required view: button if it is missing, otherwise files.
                    int missingId = R.id.button;
                    MaterialButton button = (MaterialButton) Helpers.findChildViewById(root, R.id.button);
                    if (button != null) {
                        missingId = R.id.files;
                        RecyclerView filesView = (RecyclerView) Helpers.findChildViewById(root, R.id.files);
                        if (filesView != null) {
                            LinearLayoutCompat layout = (LinearLayoutCompat) root;
                            FileListAdapter adapter = new FileListAdapter(files, filesView, new FileSelectionCallback(selectedFile));
                            filesView.setAdapter(adapter);
                            button.setOnClickListener(new DownloadClickListener(selectedFile, dialog, fragment));
                            AlertController alert = dialog.mAlert;
                            // Setting these AlertController fields installs the layout as the
                            // dialog's custom view, with layout id 0 and no explicit spacing; this
                            // must happen before show().
                            alert.mView = layout;
                            alert.mViewLayoutResId = 0;
                            alert.mViewSpacingSpecified = false;
                            dialog.show();
                            return;
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                case 2:
                    ModFile selected = fragment.downloadedFile;
                    // Nothing happens unless DownloadClickListener recorded a file.
                    if (selected!= null) {
                        String fileName = selected.name;
                        String directory = fragment.getDownloadDirectory();
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // NEW_TASK lets the activity start from the context given by
                        // requireContext, and the read grant passes read access for the link's
                        // data to the receiving app.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setData(Uri.parse("minecraft://?import=".concat(directory + "/" + fileName)));
                    try {
                        fragment.requireContext().startActivity(intent);
                    }
                    catch (ActivityNotFoundException exception) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_launch), Toast.LENGTH_SHORT).show();
                    }
                    }
                    break;
            }
            return;
        }
            default: {
                UnaryFunction onClick = (UnaryFunction) this.fragment;
                ModAdapter.ModHolder holder = (ModAdapter.ModHolder) this.mod;
                Checks.checkParameterNotNull(onClick, "$onClick");
                Checks.checkParameterNotNull(holder, "this$0");
                // The position is read at click time, so it is the holder's current place in the
                // adapter.
                onClick.invoke(holder.getAdapterPosition());
                return;
            }
        }
    }
    public final Object fragment;
    public final Object mod;

    public ImportClickListener(Object fragment, Object mod, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.mod = mod;
    }
}
