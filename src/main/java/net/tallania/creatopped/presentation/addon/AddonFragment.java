/*
 * Shows one mod's details and its download button. A lazily built view binding supplies the views,
 * navigation args come from the fragment's arguments bundle, and the screen observes
 * ModsRepository.mods for its content. downloadState, downloadedFile and buttonText are public
 * state that the listeners attached in onViewCreated can reach. downloadState starts at 1, and a
 * value of 3 tells getDownloadDirectory to keep the downloads folder's contents.
 */
package net.tallania.creatopped.presentation.addon;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.addon.ui.AddonFragmentArgs;

import callbacks.ListenerAdapter;

import clicks.ActionClickListener;

import collections.BaseIterator;

import com.google.android.material.button.MaterialButton;

import databinding.FragmentAddonBinding;

import durham.pixelmons.com.R;

import files.FileWalk;

import function.NoArgFunction;

import java.io.File;

import kotlinsupport.Checks;

import lambda.ArityLambda;
import lambda.ClassReferences;

import lazy.LazyValue;

import model.ModFile;

import navigation.ArgsLazy;

import repository.ModsRepository;

import viewbinding.ViewFinder;

public final class AddonFragment extends Fragment {
    public ModFile downloadedFile;

    public AddonFragment() {
        // Inflates the addon layout and looks up each required child in a fixed order, stopping at
        // the first one that is missing. id always holds the view being sought, so the exception
        // names it. For example, if R.id.fav is absent, id is still R.id.fav when the nesting
        // unwinds, and its resource name goes into the message.
        final class BindingFactory extends ArityLambda implements NoArgFunction {
            @Override
            public final Object invoke() {
                // Inflated without a parent; the root is later cast to ScrollView for the binding,
                // so the layout's root must be one.
                View inflate = AddonFragment.this.getLayoutInflater().inflate(R.layout.fragment_addon, null, false);
                int id = R.id.back;
                LinearLayoutCompat back = (LinearLayoutCompat) ViewFinder.findChildViewById(inflate, R.id.back);
                if(back != null) {
                    id = R.id.button;
                    MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(inflate, R.id.button);
                    if (button != null) {
                        id = R.id.description;
                        TextView description = (TextView) ViewFinder.findChildViewById(inflate, R.id.description);
                        if (description != null) {
                            id = R.id.fav;
                            LinearLayoutCompat fav = (LinearLayoutCompat) ViewFinder.findChildViewById(inflate, R.id.fav);
                            if (fav != null) {
                                id = R.id.favImage;
                                ImageView favImage = (ImageView) ViewFinder.findChildViewById(inflate, R.id.favImage);
                                if (favImage != null) {
                                    id = R.id.favText;
                                    TextView favText = (TextView) ViewFinder.findChildViewById(inflate, R.id.favText);
                                    if (favText != null) {
                                        id = R.id.image;
                                        ImageView image = (ImageView) ViewFinder.findChildViewById(inflate, R.id.image);
                                        if (image != null) {
                                            id = R.id.title;
                                            TextView title = (TextView) ViewFinder.findChildViewById(inflate, R.id.title);
                                            if (title != null) {
                                                return new FragmentAddonBinding((ScrollView) inflate, back, button, description, fav, favImage, favText, image, title);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingFactory() {
                // Arity 0 matches the no-argument invoke.
                super(0);
            }
        }
        // The binding is built on the first getBinding call and then reused for the fragment's
        // lifetime.
        bindingDelegate = Checks.lazy(new BindingFactory());
        // ArgumentsProvider supplies the bundle the args are read from and throws if the fragment
        // has no arguments.
        argsDelegate = new ArgsLazy<>(ClassReferences.kotlinClass(AddonFragmentArgs.class), new ArgumentsProvider(this));
        // 1 is the starting state; getDownloadDirectory treats state 3 specially.
        downloadState = 1;
        buttonText = new MutableLiveData<>();
    }

    /**
     * Returns the same binding on every call, so each onCreateView hands back the same root
     * ScrollView.
     */
    public final FragmentAddonBinding getBinding() {
        return (FragmentAddonBinding) bindingDelegate.getValue();
    }

    public int downloadState;

    public final MutableLiveData<String> buttonText;
    public final ArgsLazy argsDelegate;
    public final LazyValue bindingDelegate;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(inflater, "inflater");
        ScrollView scrollView = getBinding().root;
        Checks.checkNotNullExpressionValue(scrollView, "binding.root");
        return scrollView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(view, "view");
        // Observation is tied to the view lifecycle, so updates stop once the view is destroyed;
        // the adapter receives this fragment to act on.
        ModsRepository.mods.observe(getViewLifecycleOwner(), new ListenerAdapter(this));
        getBinding().back.setOnClickListener(new ActionClickListener(this, 1));
    }

    /**
     * Returns a writable downloads path. On API 30 and later it is a "downloads" folder under
     * public Downloads, emptied on each call until a download is ready (state 3), so that the open
     * branch keeps the file it hands over.
     */
    public final String getDownloadDirectory() {
        try {
            File externalStoragePublicDirectory;
            String path;
            // API 30 (R) and later use the public Downloads directory. Earlier releases use the
            // app-specific external Downloads directory, which can be null when storage is
            // unavailable, so the null check fails fast there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            } else {
                externalStoragePublicDirectory = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                Checks.checkNotNull(externalStoragePublicDirectory);
            }
            path = externalStoragePublicDirectory.getPath();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                File file = new File(path, "downloads");
                // An existing folder is cleared unless the state is 3; a missing folder is simply
                // created below.
                if (file.exists() && downloadState != 3) {
                    // Remove the previous contents of the folder, deepest entries first
                    FileWalk walk = new FileWalk(file);
                    BaseIterator it = walk.new WalkIterator();
                    boolean deleted = true;
                    while (it.hasNext()) {
                        File file2 = (File) it.next();
                        // deleted stays true only while every entry is gone; an entry that fails
                        // to delete but no longer exists still counts as removed.
                        deleted = (file2.delete() || !file2.exists()) && deleted;
                    }
                }
                // When the folder already exists, mkdir returns false and changes nothing, so path
                // points at the folder either way.
                file.mkdir();
                path = file.getPath();
                // The empty .nomedia file keeps media scanners from indexing the folder;
                // createNewFile leaves an existing file untouched.
                new File(file, ".nomedia").createNewFile();
            }
            Checks.checkNotNullExpressionValue(path, "downloadDir");
            return path;
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException from createNewFile, propagates as its
            // original type, because rethrow never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
