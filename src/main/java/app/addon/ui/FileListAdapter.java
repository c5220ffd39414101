/*
 * Shows a mod's files as one button per row, in list order, each labelled with its file's name.
 * Rows are inflated from item_file, whose root must be a MaterialButton. Each holder sets an
 * ItemClickListener on its button, which forwards the tapped position and button to the callback
 * built for the parent. The files list is read on every bind and count, so changes to it must be
 * reported to the adapter.
 */
package app.addon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.RootBinding;

import checks.Checks;

import com.google.android.material.button.MaterialButton;

import core.UnitValue;

import durham.pixelmons.com.R;

import functions.BinaryFunction;
import functions.UnaryFunction;

import java.util.List;

import model.ModFile;

public final class FileListAdapter extends RecyclerView.Adapter {
    public final List<ModFile> files;
    public final RecyclerView recyclerView;
    public final UnaryFunction<ModFile, UnitValue> onFileClick;

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        FileViewHolder holder = (FileViewHolder) view;
        // The holder wraps the inflated view, which is itself the MaterialButton, so binding.root
        // is cast back to it.
        MaterialButton button = (MaterialButton) holder.binding.root;
        button.setText(files.get(position).name);
    }

    public FileListAdapter(List<ModFile> files, RecyclerView recyclerView, UnaryFunction<? super ModFile, UnitValue> onFileClick) {
        Checks.checkParameterNotNull(files, "files");
        this.files = files;
        this.recyclerView = recyclerView;
        this.onFileClick = (UnaryFunction<ModFile, UnitValue>) onFileClick;
    }

    @Override public final int getItemCount() {
        return files.size();
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkParameterNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        Checks.checkValueNotNull(itemView, "itemView");
        FileItemClickCallback clickCallback = new FileItemClickCallback(this, parent);
        FileViewHolder holder = new FileViewHolder(itemView, clickCallback);
        return holder;
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public final RootBinding binding;

        public FileViewHolder(View view, BinaryFunction<? super Integer, ? super MaterialButton, UnitValue> onItemClick) {
            super(view);
            MaterialButton button = (MaterialButton) view;
            // The listener is set once per holder, not on each bind, so a recycled row keeps it;
            // the position is read only when the button is clicked.
            this.binding = new RootBinding(button, 3);
            button.setOnClickListener(new ItemClickListener(onItemClick, this));
        }
    }
}
