/*
 * Suspend block launched by DownloadClickListener that downloads one file's url to a destination
 * path. It reports progress through a DownloadProgressCallback bound to the same fragment. invoke
 * and create each copy the captured file, destination and fragment into a new instance tied to the
 * given continuation, so a run never reuses the receiving instance.
 */
package app.addon.ui;

import checks.Checks;

import continuations.Resumable;

import core.UnitValue;

import download.Downloader;

import functions.BinaryFunction;

import model.ModFile;

import net.tallania.creatopped.presentation.addon.AddonFragment;

import suspending.DebugInfo;
import suspending.SuspendBlock;

@DebugInfo(c = "net.tallania.creatopped.presentation.addon.AddonFragment$downloadFile$1", f = "AddonFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadFileCoroutine extends SuspendBlock implements BinaryFunction {
    public final AddonFragment fragment;
    public final String destination;
    public final ModFile file;

    @Override public final Object invokeSuspend(Object o) {
        Checks.throwOnFailure(o);
        // No suspension happens in this block; it returns Unit as soon as Downloader.download
        // returns.
        Downloader.download(file.url, destination, new DownloadProgressCallback(fragment));
        return UnitValue.INSTANCE;
    }

    @Override public final Object invoke(Object o, Object o2) {
        DownloadFileCoroutine coroutine = new DownloadFileCoroutine(file, destination, fragment, (Resumable) o2);
        UnitValue unit = UnitValue.INSTANCE;
        // invoke runs the fresh copy at once with Unit as its resume value, rather than running
        // this instance.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public DownloadFileCoroutine(ModFile file, String destination, AddonFragment fragment, Resumable<? super DownloadFileCoroutine> continuation) {
        super(continuation);
        this.file = file;
        this.destination = destination;
        this.fragment = fragment;
    }

    @Override public final Resumable<UnitValue> create(Object o, Resumable<?> continuation) {
        return (Resumable<UnitValue>) (Resumable) new DownloadFileCoroutine(file, destination, fragment, (Resumable) continuation);
    }
}
