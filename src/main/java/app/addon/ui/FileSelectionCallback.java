/*
 * Stores the tapped file in a holder shared with DownloadClickListener, so the last row tapped
 * before confirming decides which file is downloaded.
 */
package app.addon.ui;

import checks.Checks;

import core.UnitValue;

import functions.UnaryFunction;

import model.ModFile;

import runtime.LambdaBase;
import runtime.ObjectHolder;

public final class FileSelectionCallback extends LambdaBase implements UnaryFunction {
    public final ObjectHolder<ModFile> selectedFile;

    @Override public final Object invoke(Object o) {
        ModFile file = (ModFile) o;
        Checks.checkParameterNotNull(file, "file");
        selectedFile.value = file;
        return UnitValue.INSTANCE;
    }

    public FileSelectionCallback(ObjectHolder<ModFile> file) {
        super(1);
        this.selectedFile = file;
    }
}
