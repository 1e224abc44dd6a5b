/*
 * Backs four different lists with one adapter, and the constructor used fixes the mode: a channel
 * cover gallery (0), a single-choice radio list of options (1), a track option list (2) and a
 * player option list (3). The mode picks the holder created in onCreateViewHolder and the binding
 * in onBindViewHolder, so items must hold the class each mode casts to. selectedPosition and
 * listener are reused per mode. In mode 0 they hold the cover size and an IndexCallback; in mode
 * 1, the selected option value and a television flag; in modes 2 and 3, the index of the first
 * selected entry and a CallbackAdapter.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import app.network.NetworkUtils;
import images.ImageLoader;
import app.listeners.CallbackAdapter;
import app.listeners.ClickDispatcher;
import app.model.Channel;
import app.model.Option;
import app.player.ui.ChoiceViewHolder;
import app.player.ui.OptionViewHolder;
import app.player.ui.PlayerOption;
import app.player.ui.TrackOption;
import app.utils.MediaHelpers;
import telmedor.pro.R;

public final class GenericListAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final List items;
    public int selectedPosition;
    public final Object listener;

    public GenericListAdapter(Context context, ArrayList arrayList, IndexCallback indexCallback) {
        this.mode = 0;
        this.items = arrayList;
        this.listener = indexCallback;
        // In this mode the field holds the item size rather than a position.
        this.selectedPosition = NetworkUtils.itemSize(context, NetworkUtils.isTelevision(context) ? 8 : 7);
        // Stable ids rely on getItemId returning the position in mode 0.
        setHasStableIds(true);
    }

    public GenericListAdapter(Context context, int selected, ArrayList arrayList) {
        this.mode = 1;
        this.items = arrayList;
        // Here selectedPosition holds an option value, compared against Option.value during
        // binding, not a list index.
        this.selectedPosition = selected;
        // listener holds a Boolean television flag in this mode, used during binding to move focus
        // to the checked option.
        this.listener = NetworkUtils.isTelevision(context);
    }

    public GenericListAdapter(ArrayList arrayList, CallbackAdapter callbackAdapter) {
        this.mode = 2;
        // Stays 0 when no track is marked selected; the loop stops at the first selected track, so
        // later selected entries are ignored.
        this.selectedPosition = 0;
        this.items = arrayList;
        this.listener = callbackAdapter;
        for (int index = 0; index < arrayList.size(); index++) {
            if (((TrackOption) arrayList.get(index)).selected) {
                this.selectedPosition = index;
                return;
            }
        }
    }

    // The extra byte only distinguishes this overload from the track-option constructor.
    public GenericListAdapter(ArrayList arrayList, CallbackAdapter callbackAdapter, byte variant) {
        this.mode = 3;
        // Same rule as the track constructor: the first PlayerOption marked selected wins,
        // otherwise index 0.
        this.selectedPosition = 0;
        this.items = arrayList;
        this.listener = callbackAdapter;
        for (int index = 0; index < arrayList.size(); index++) {
            if (((PlayerOption) arrayList.get(index)).selected) {
                this.selectedPosition = index;
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // All four branches return the size of the same items list.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Only mode 0 reports ids, equal to the position; other modes defer to RecyclerView's
        // default, which is NO_ID when stable ids are off.
        switch (this.mode) {
            case 0:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mode = this.mode;
        // Starts as 1 and is cleared in modes 2 and 3 when the row is not the selected index.
        int isSelected = 1;
        List list = this.items;
        switch (mode) {
            case 0:
                CoverHolder coverHolder = (CoverHolder) holder;
                Channel channel = (Channel) list.get(position);
                ImageView imageView = coverHolder.cover;
                TextView textView = coverHolder.title;
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // In mode 0 this field is the square edge length applied to both the cover and the
                // root.
                int size = this.selectedPosition;
                coverHolder.cover.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
                View view = coverHolder.root;
                view.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
                // A null name throws here. An empty name hides the title.
                if (channel.name.isEmpty()) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(channel.name);
                }
                coverHolder.container.setVisibility(View.GONE);
                // Image loading errors are caught and dropped, so the row still gets its title and
                // click listener.
                try {
                    String imageUrl = channel.icon;
                    // A null or empty icon shows the placeholder without starting a request; Glide
                    // uses the same placeholder while loading and on failure.
                    if (imageUrl == null || imageUrl.isEmpty()) {
                        imageView.setImageResource(R.drawable.cover_placeholder);
                    } else {
                        ((RequestBuilder) ((RequestBuilder) Glide.with(imageView.getContext()).load(imageUrl).placeholder(R.drawable.cover_placeholder)).error(R.drawable.cover_placeholder)).into(imageView);
                    }
                } catch (Exception e) {
                }
                // The click goes through ClickDispatcher with code 9, which receives this adapter
                // and the holder.
                view.setOnClickListener(new ClickDispatcher(this, coverHolder, 9));
                return;
            case 1:
                RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
                Option option = (Option) ((ArrayList) list).get(position);
                radioViewHolder.radioButton.setText(option.label);
                // Checked when the option's value equals the stored selection; for example, a
                // selection of 2 checks the option whose value is 2, whatever its row.
                radioViewHolder.radioButton.setChecked(this.selectedPosition == option.value);
                // On a television the checked option also requests focus.
                if (Boolean.TRUE.equals((Boolean) this.listener) && this.selectedPosition == option.value) {
                    radioViewHolder.radioButton.requestFocus();
                }
                radioViewHolder.radioButton.setOnClickListener(new ClickDispatcher(this, radioViewHolder, 18));
                return;
            case 2:
                ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
                TrackOption trackOption = (TrackOption) ((ArrayList) list).get(position);
                if (position != this.selectedPosition) {
                    isSelected = 0;
                }
                choiceViewHolder.title.setText(trackOption.label);
                // Visibility 0 is VISIBLE and 4 is INVISIBLE, so unselected rows keep the icon's
                // space and titles stay aligned.
                choiceViewHolder.icon.setVisibility(isSelected != 0 ? 0 : 4);
                return;
            default:
                OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                PlayerOption playerOption = (PlayerOption) ((ArrayList) list).get(position);
                if (position != this.selectedPosition) {
                    isSelected = 0;
                }
                optionViewHolder.title.setText(playerOption.label);
                optionViewHolder.icon.setVisibility(isSelected != 0 ? 0 : 4);
                return;
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                return new CoverHolder(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.channels_gallery_horizontal_item, parent, false));
            case 1:
                return new RadioViewHolder(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.single_choice_dialog_item, parent, false));
            case 2:
                // Modes 2 and 3 pass this adapter to their holders.
                return new ChoiceViewHolder(this, androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.player_button_single_item, parent, false));
            default:
                return new OptionViewHolder(this, androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.player_options_single_item, parent, false));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (this.mode) {
            case 0:
                // For gallery covers, pending loads are cancelled in both ImageLoader and Glide so
                // a recycled view does not receive an image meant for its old channel.
                CoverHolder coverHolder = (CoverHolder) holder;
                super.onViewRecycled(coverHolder);
                ImageLoader loader = ImageLoader.getInstance();
                ImageView view = coverHolder.cover;
                // A holder without a cover view throws instead of being recycled quietly.
                if (view == null) {
                    throw new IllegalArgumentException("view cannot be null.");
                }
                loader.cancel(view);
                Glide.with(view.getContext()).clear(view);
                return;
            default:
                super.onViewRecycled(holder);
                return;
        }
    }
}
