/*
 * Holder with no fields, used by HomeContentAdapter for section rows of an unrecognized type.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingHolder extends RecyclerView.ViewHolder {
    public LoadingHolder(View view) {
        super(view);
    }
}
