/*
 * Binds one of seven row layouts in a RecyclerView. The layout is chosen once by the viewType
 * given to the constructor rather than per item, so every element of the list must be the model
 * class that mode expects. onCreateViewHolder and onBindViewHolder switch on the same field, so a
 * mode's holder class and item cast must stay paired, and any value other than 0 to 5 falls to an
 * image grid. Images load through Picasso or Glide with fallback drawables, and each row's click
 * goes to a listener object given the adapter and an action code. Mode 3 clears its Glide request
 * when a row is recycled.
 */
package app.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.utils.MediaHelpers;
import java.util.ArrayList;
import java.util.List;
import app.model.DeviceItem;
import app.model.ImageEntry;
import app.model.SettingItem;
import app.models.CastMember;
import model.SelectOption;
import app.model.MovieItem;
import app.model.NotificationItem;
import app.config.AppConfig;

public final class MovieListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * This is the fixed mode for the whole adapter; the type int that RecyclerView passes to
     * onCreateViewHolder is ignored in favour of it.
     */
    public final int viewType;
    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes show up on
     * the next bind.
     */
    public final List items;
    public final Object extra;

    public MovieListAdapter(ArrayList items, Object extra, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.extra = extra;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Modes 1 and 3 use the position as the stable id, so an item's id changes if it moves. Every
     * other mode returns the superclass default, RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 1:
                return position;
            case 3:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder and the item to the pair that the same mode creates in
        // onCreateViewHolder, so a list element of the wrong class throws ClassCastException here.
        switch (this.viewType) {
            case 0:
                SimpleHolder simpleHolder = (SimpleHolder) holder;
                SettingItem iconEntry = (SettingItem) items.get(position);
                simpleHolder.titleView.setText(iconEntry.title);
                // The icon is set inside a try so that a bad resource leaves the row with its text
                // and still attaches the click listener below.
                try {
                    simpleHolder.iconView.setImageResource(iconEntry.iconRes);
                } catch (Exception e) {
                }
                // The int given to ClickDispatcher selects the action it runs, and each mode
                // passes its own code.
                simpleHolder.container.setOnClickListener(new ClickDispatcher(this, simpleHolder, 11));
                break;
            case 1:
                CardViewHolder cardHolder = (CardViewHolder) holder;
                CastMember posterEntry = (CastMember) items.get(position);
                TextView textView = cardHolder.titleView;
                ImageView imageView = cardHolder.thumbnail;
                textView.setText(posterEntry.name);
                cardHolder.subtitleView.setText(posterEntry.character);
                try {
                    String str = posterEntry.profile;
                    // A null or empty profile path shows the fallback drawable without making any
                    // network request.
                    if (str == null || str.isEmpty()) {
                        imageView.setImageResource(2131231371);
                    } else {
                        // The path is appended to the configured image base and the w300 size
                        // segment, so a path "/abc.jpg" gives base + "/t/p/w300/abc.jpg".
                        RequestCreator request = Picasso.get().load(AppConfig.tmdbImageUrl() + "/t/p/w300" + str);
                        request.placeholder(2131231371);
                        request.error(2131231371);
                        request.into(imageView, null);
                    }
                } catch (Exception e) {
                }
                cardHolder.cardView.setOnClickListener(new ClickDispatcher(this, cardHolder, 16));
                break;
            case 2:
                TextViewHolder textHolder = (TextViewHolder) holder;
                NotificationItem notificationItem = (NotificationItem) items.get(position);
                textHolder.titleView.setText(notificationItem.title);
                textHolder.subtitleView.setText(notificationItem.message);
                textHolder.durationView.setText(notificationItem.date);
                // Unlike the ClickDispatcher rows, this listener is given the bound notification
                // as well as the holder.
                textHolder.container.setOnClickListener(new ActionClickListener(this, notificationItem, textHolder, 2));
                break;
            case 3:
                IconTitleViewHolder iconTitleHolder = (IconTitleViewHolder) holder;
                MovieItem movieItem = (MovieItem) items.get(position);
                TextView textView2 = iconTitleHolder.titleView;
                ImageView imageView2 = iconTitleHolder.icon;
                textView2.setText(movieItem.name);
                try {
                    String str2 = movieItem.icon;
                    if (str2 == null || str2.isEmpty()) {
                        imageView2.setImageResource(2131232030);
                    } else {
                        // Glide is tied to the ImageView's context, so the request follows that
                        // context's lifecycle.
                        BaseRequestOptions glideRequest = Glide.with(imageView2.getContext()).load(str2);
                        glideRequest.getClass();
                        // CENTER_OUTSIDE downsampling keeps the decoded image at least as large as
                        // the view on both sides, so CenterCrop can then trim it without
                        // upscaling.
                        DownsampleStrategy strategy = DownsampleStrategy.CENTER_OUTSIDE;
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) glideRequest.downsample(strategy).transform(new CenterCrop())).placeholder(2131232030)).error(2131232030)).into(imageView2);
                    }
                } catch (Exception e) {
                }
                iconTitleHolder.container.setOnClickListener(new ClickDispatcher(this, iconTitleHolder, 19));
                break;
            case 4:
                BadgeViewHolder badgeHolder = (BadgeViewHolder) holder;
                SelectOption badgeEntry = (SelectOption) items.get(position);
                badgeHolder.titleView.setText(badgeEntry.title);
                // The badge shows only when flag is exactly Boolean.TRUE; a null or false flag
                // hides it (0 is VISIBLE, 8 is GONE).
                badgeHolder.badge.setVisibility(Boolean.TRUE.equals(badgeEntry.flag) ? 0 : 8);
                try {
                    badgeHolder.thumbnail.setImageResource(badgeEntry.iconRes);
                } catch (Exception e) {
                }
                badgeHolder.container.setOnClickListener(new ClickDispatcher(this, badgeHolder, 21));
                break;
            case 5:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.titleView.setText("🎟️ " + ((DeviceItem) items.get(position)).login);
                // The position is captured at bind time, so it goes stale if items shift without a
                // rebind.
                headerHolder.container.setOnClickListener(new ItemClickListener2(this, headerHolder, position, 1));
                break;
            default:
                ImageHolder imageHolder = (ImageHolder) holder;
                ImageEntry imageEntry = (ImageEntry) items.get(position);
                // Height depends only on comparing width and height, and the width is always 300.
                // For example, width 2 and height 1 gives 300 × 170, while equal values give 300 × 525.
                int targetHeight = imageEntry.width > imageEntry.height ? 170 : 525;
                try {
                    String str3 = imageEntry.path;
                    // With no path, the fallback resource is set directly and no request is made.
                    if (str3 == null || str3.isEmpty()) {
                        imageHolder.imageView.setImageResource(2131099694);
                    } else {
                        // The original-size image is requested but resized to 300 wide by the
                        // chosen height and then centre-cropped, so the large download is scaled
                        // down for display.
                        RequestCreator request2 = Picasso.get().load(AppConfig.tmdbImageUrl() + "/t/p/original" + str3);
                        request2.resize(300, targetHeight);
                        request2.centerCrop();
                        request2.placeholder(2131099694);
                        request2.error(2131099694);
                        request2.into(imageHolder.imageView, null);
                    }
                } catch (Exception e) {
                }
                imageHolder.container.setOnClickListener(new ClickDispatcher(this, imageHolder, 25));
                break;
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (this.viewType) {
            case 0:
                View inflate = androidx.datastore.preferences.protobuf.o_2.h(parent, 2131624343, parent, false);
                return new SimpleHolder(inflate);
            case 1:
                View inflate2 = androidx.datastore.preferences.protobuf.o_2.h(parent, 2131624332, parent, false);
                return new CardViewHolder(inflate2);
            case 2:
                View inflate3 = androidx.datastore.preferences.protobuf.o_2.h(parent, 2131624366, parent, false);
                // Only this mode and the default look up their child views here after
                // construction; the other holder classes take just the inflated view.
                TextViewHolder textViewHolder = new TextViewHolder(inflate3);
                textViewHolder.titleView = (TextView) inflate3.findViewById(2131429327);
                textViewHolder.subtitleView = (TextView) inflate3.findViewById(2131429326);
                textViewHolder.durationView = (TextView) inflate3.findViewById(2131429325);
                textViewHolder.container = (RelativeLayout) inflate3.findViewById(2131428841);
                return textViewHolder;
            case 3:
                View inflate4 = androidx.datastore.preferences.protobuf.o_2.h(parent, 2131624377, parent, false);
                return new IconTitleViewHolder(inflate4);
            case 4:
                View inflate5 = androidx.datastore.preferences.protobuf.o_2.h(parent, 2131624364, parent, false);
                return new BadgeViewHolder(inflate5);
            case 5:
                View inflate6 = androidx.datastore.preferences.protobuf.o_2.h(parent, 2131624396, parent, false);
                return new HeaderHolder(inflate6);
            // Any viewType outside 0 to 5, including a negative one, ends up here, just as it does
            // in onBindViewHolder.
            default:
                View inflate7 = androidx.datastore.preferences.protobuf.o_2.h(parent, 2131624138, parent, false);
                ImageHolder imageHolder = new ImageHolder(inflate7);
                imageHolder.imageView = (ImageView) inflate7.findViewById(2131428308);
                imageHolder.container = (RelativeLayout) inflate7.findViewById(2131428858);
                return imageHolder;
        }
    }

    @Override
    public void onViewRecycled(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        // Only mode 3 loads through Glide, so it is the only mode that needs a clear here.
        switch (this.viewType) {
            case 3:
                IconTitleViewHolder iconTitleHolder = (IconTitleViewHolder) holder;
                super.onViewRecycled(iconTitleHolder);
                RequestManager requestManager = Glide.with(iconTitleHolder.icon.getContext());
                ImageView imageView = iconTitleHolder.icon;
                requestManager.getClass();
                // Clearing cancels any pending load for the recycled ImageView, so a slow image
                // from an old row cannot land in the reused one.
                requestManager.clear(imageView);
                break;
            default:
                super.onViewRecycled(holder);
                break;
        }
    }
}
