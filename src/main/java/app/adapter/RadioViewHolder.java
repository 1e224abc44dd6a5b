/*
 * Holds the single radio button of a list row, found by id once so binding code reaches it without
 * another lookup.
 */
package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import telmedor.pro.R;

public final class RadioViewHolder extends RecyclerView.ViewHolder {

    public final RadioButton radioButton;
    public RadioViewHolder(View view) {
        super(view);
        this.radioButton = (RadioButton) view.findViewById(R.id.btnblack);
    }
}
