/*
 * Handles the confirm button of the file-picker dialog. It reads the file chosen into the shared
 * holder. If a file with a plain name was chosen, it records the file on the fragment, sets the
 * download state to 2 and launches DownloadFileCoroutine to fetch it into the fragment's download
 * directory. The dialog is hidden on every click, whether or not a download began.
 */
package app.addon.ui;

import android.view.View;

import java.io.File;

import androidx.appcompat.app.AlertDialog;

import checks.Checks;

import continuations.ExecutionContext;

import dispatch.MainDispatcherHolder;

import model.ModFile;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import runtime.ObjectHolder;

import support.Helpers;

import tasks.DispatcherSet;
import tasks.MainThreadDispatcher;
import tasks.TaskHandle;

public final class DownloadClickListener implements View.OnClickListener {
    public final ObjectHolder selectedFile;
    public final AlertDialog dialog;
    public final AddonFragment fragment;

    @Override public final void onClick(View view) {
        Checks.checkParameterNotNull(selectedFile, "$selectedFile");
        Checks.checkParameterNotNull(dialog, "$dialog");
        Checks.checkParameterNotNull(fragment, "this$0");
        ModFile file = (ModFile) selectedFile.value;
            // A click with nothing selected starts nothing, and so does a name with a separator or
            // a dot entry. For example "../x.zip" and "a/b.zip" are rejected, while "b.zip" passes
            // and is written to <directory>/b.zip.
            if (file != null && isSingleFileName(file.name)) {
                        fragment.downloadedFile = file;
                                fragment.downloadState = 2;
                                        // Shows a zero progress label until the first progress
                                        // callback replaces it.
                                        fragment.buttonText.postValue("0 / 0 %");
                String path = fragment.getDownloadDirectory() + "/" + file.name;
                // Downloads in the background, scoped to the main dispatcher
                TaskHandle job = Helpers.newJob();
                MainThreadDispatcher mainDispatcher = MainDispatcherHolder.dispatcher;
                Helpers.launch(Helpers.newScope(ExecutionContext.Element.Defaults.plus(mainDispatcher, job)), DispatcherSet.background, new DownloadFileCoroutine(file, path, fragment, null), 2);
            }
        dialog.hide();
    }

    // The file name must name a single entry directly inside the download directory.
    private static boolean isSingleFileName(String name) {
        if (name == null) return true;
        if (name.equals("..") || name.equals(".")) return false;
        if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) return false;
        // Comparing with File.getName rejects any remaining name that the path parser would split,
        // because getName keeps only the last segment.
        return new File(name).getName().equals(name);
    }

    public DownloadClickListener(ObjectHolder selectedFile, AlertDialog dialog, AddonFragment fragment) {
        this.selectedFile = selectedFile;
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
