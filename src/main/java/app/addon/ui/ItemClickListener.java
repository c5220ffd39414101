/*
 * Links a file row's button to the adapter's row callback. The holder's position is read only when
 * the button is clicked, so a recycled row reports its current place.
 */
package app.addon.ui;

import android.view.View;

import checks.Checks;

import com.google.android.material.button.MaterialButton;

import functions.BinaryFunction;

/**
 * Forwards a tapped file row to the row callback, together with the holder's position and the
 * row's button.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final BinaryFunction onClick;
    public final FileListAdapter.FileViewHolder holder;

    @Override public final void onClick(View view) {
        Checks.checkParameterNotNull(onClick, "$onClick");
        Checks.checkParameterNotNull(holder, "this$0");
        // Boxed because the callback takes objects; a holder that is no longer bound reports -1
        // (RecyclerView.NO_POSITION).
        Integer position = holder.getAdapterPosition();
        MaterialButton button = (MaterialButton) holder.binding.root;
        Checks.checkValueNotNull(button, "binding.root");
        onClick.invoke(position, button);
    }

    public ItemClickListener(BinaryFunction onClick, FileListAdapter.FileViewHolder holder) {
        this.onClick = onClick;
        this.holder = holder;
    }
}
