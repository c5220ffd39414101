package app.addon.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import compat.ResourceHelper;

import core.UnitValue;

import durham.pixelmons.com.R;

import functions.BinaryFunction;

import runtime.LambdaBase;

/**
 * Marks the tapped file row as the selected one, in hollywood_cherise, puts the other rows back to
 * normal, and hands the row's file to the adapter's onFileClick.
 */
public final class FileItemClickCallback extends LambdaBase implements BinaryFunction<Integer, MaterialButton, UnitValue> {
    public final FileListAdapter adapter;
    public final ViewGroup parent;

    public FileItemClickCallback(FileListAdapter adapter, ViewGroup parent) {
        super(2);
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override public final UnitValue invoke(Integer position, MaterialButton button) {
        ColorStateList selected = ColorStateList.valueOf(ResourceHelper.getColor(parent.getContext(), R.color.hollywood_cherise));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View row = parent.getChildAt(i);
            row.setSelected(row == button);
            row.setBackgroundTintList(row == button ? selected : null);
        }
        adapter.onFileClick.invoke(adapter.files.get(position));
        return UnitValue.INSTANCE;
    }
}
