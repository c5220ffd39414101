/*
 * Shows each mod of the given list as a plain TextView row built in code. The row count follows
 * the list's size, and each bind renders the mod's HTML title.
 */
package mods;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.addon.ui.ImportClickListener;

import functions.UnaryFunction;

import java.util.List;

import model.Mod;

/**
 * A row per mod showing its title; a tap hands the row's position to onClick.
 */
public final class ModAdapter extends RecyclerView.Adapter {
    public final List<Mod> mods;
    public final UnaryFunction onClick;

    public ModAdapter(List<Mod> mods, UnaryFunction onClick) {
        this.mods = mods;
        this.onClick = onClick;
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // setPadding takes pixels, while setTextSize with one argument takes scaled pixels.
        row.setPadding(32, 32, 32, 32);
        row.setTextSize(18);
        ModHolder holder = new ModHolder(row);
        // The listener is attached once per created holder, not on every bind, and it receives the
        // holder itself rather than a fixed position.
        row.setOnClickListener(new ImportClickListener(onClick, holder, 1));
        return holder;
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(Html.fromHtml(mods.get(position).title, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override public final int getItemCount() {
        return mods.size();
    }

    public static final class ModHolder extends RecyclerView.ViewHolder {
        public ModHolder(View view) {
            super(view);
        }
    }
}
