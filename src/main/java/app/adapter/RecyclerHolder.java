/*
 * Wraps a row view with a nested RecyclerView field that callers set after construction; the field
 * starts out null.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public RecyclerHolder(View view) {
        super(view);
    }
}
