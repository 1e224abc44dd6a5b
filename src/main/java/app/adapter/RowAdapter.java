/*
 * Drives seven RecyclerView layouts from one class: each constructor fixes viewType (0 to 6), and
 * that value picks the holder, layout, item model and binding branch in every override. Rows show
 * channels, live-player channels, episodes, date filter keys, DNS entries, a second date filter
 * list, or user entries. The four Object fields hold different things per type, so each branch
 * casts them back to what its constructor stored. For types 0 to 5, selectedPosition marks the one
 * highlighted row, and when the prefs flag is TRUE, binding that row also requests focus; type 6
 * reuses the field as an icon size.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.network.NetworkUtils;
import app.data.DatabaseHelper;
import app.listeners.CallbackAdapter;
import app.listeners.ClickDispatcher;
import app.listeners.ControllerVisibilityHandler;
import app.listeners.DetailsSeriesSelectListener;
import app.listeners.EpgActivityRef;
import app.listeners.PlayerControllerVisibilityListener;
import app.model.Channel;
import app.model.DateFilterKey;
import app.model.DnsEntry;
import app.model.Episode;
import app.model.UserItem;
import app.utils.MediaHelpers;
import androidx.core.content.ContextCompat;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import telmedor.pro.R;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.ExoPlayerLiveActivity;
import telmedor.pro.activity.SignInActivity;

public final class RowAdapter extends RecyclerView.Adapter {

    /**
     * items, context and listener usually hold the list, the Context or activity, and the
     * callback. The DNS type (4) instead keeps its list in context, the CallbackAdapter in items
     * and the focus flag in listener, and its branches cast them that way.
     */
    public final Object items;
    /**
     * prefs is the Boolean from NetworkUtils.isFocusNavigation for types 0, 1, 2, 3 and 5,
     * Boolean.FALSE for type 4, and a DatabaseHelper for type 6.
     */
    public Object prefs;
    public final Object context;
    public final Object listener;
    public final int viewType;
    /**
     * Index of the highlighted row, where any negative value means none; type 6 holds a size from
     * NetworkUtils.getItemSize instead. Because it is public and not final, it can be changed from
     * outside, but rows show a new value only when they are rebound.
     */
    public int selectedPosition;

    /**
     * Date filter constructor (type 5): the highlight starts on the last item, e.g. index 3 of
     * four items. A null or empty list leaves it at 1, which matches no row while the list is
     * empty.
     */
    public RowAdapter(Context context, ArrayList arrayList, EpgActivityRef activityRef) {
        this.viewType = 5;
        this.selectedPosition = 1;
        this.items = arrayList;
        this.context = context;
        this.listener = activityRef;
        this.prefs = NetworkUtils.isFocusNavigation(context);

        if (!(arrayList == null || arrayList.isEmpty())) {
            this.selectedPosition = arrayList.size() - 1;
        }
    }

    /**
     * DNS constructor (type 4): prefs starts FALSE, so the bound row requests focus only if prefs
     * is later set to TRUE and the flag kept in listener is also TRUE.
     */
    public RowAdapter(SignInActivity context, ArrayList hostArrayList, CallbackAdapter activityRef) {
        this.viewType = 4;
        this.prefs = Boolean.FALSE;
        this.selectedPosition = 0;
        this.context = hostArrayList;
        this.items = activityRef;
        this.listener = NetworkUtils.isFocusNavigation(context);
    }

    /**
     * The byte parameter is what separates this channel constructor (type 0) from the type 6 one,
     * which takes the same other three parameter types; callers choose this one by passing a byte.
     */
    public RowAdapter(Context context, ArrayList hostArrayList, CallbackAdapter activityRef, byte eepd) {
        this.viewType = 0;
        this.selectedPosition = 0;
        this.context = context;
        this.items = hostArrayList;
        this.listener = activityRef;
        this.prefs = NetworkUtils.isFocusNavigation(context);
    }


    /**
     * Live player channel list (type 1); binding casts context back to ExoPlayerLiveActivity, so
     * it must be this activity.
     */
    public RowAdapter(ExoPlayerLiveActivity context, List hostArrayList, ControllerVisibilityHandler activityRef) {
        this.viewType = 1;
        this.selectedPosition = 0;
        this.items = hostArrayList;
        this.context = context;
        this.listener = activityRef;
        this.prefs = NetworkUtils.isFocusNavigation(context);
    }

    public RowAdapter(Context context, ArrayList hostArrayList, DetailsSeriesSelectListener activityRef) {
        this.viewType = 3;
        this.selectedPosition = 0;
        this.items = hostArrayList;
        this.context = context;
        this.listener = activityRef;
        this.prefs = NetworkUtils.isFocusNavigation(context);
    }

    /**
     * Episode list in the player (type 2); binding casts context back to ExoPlayerActivity.
     */
    public RowAdapter(ExoPlayerActivity context, List hostArrayList, PlayerControllerVisibilityListener activityRef) {
        this.viewType = 2;
        this.selectedPosition = 0;
        this.items = hostArrayList;
        this.context = context;
        this.listener = activityRef;
        this.prefs = NetworkUtils.isFocusNavigation(context);
    }

    /**
     * User entries (type 6): selectedPosition takes the getItemSize result for 6, and binding uses
     * it as the icon's width and height in pixels, not as a row index.
     */
    public RowAdapter(Context context, ArrayList hostArrayList, CallbackAdapter activityRef) {
        this.viewType = 6;
        this.items = hostArrayList;
        this.listener = activityRef;
        this.context = context;
        this.prefs = new DatabaseHelper(context);
        this.selectedPosition = NetworkUtils.getItemSize(context, 6);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Each case wraps the view from o_2.h for its layout. Types 1 and 2 fill their holders'
        // public fields here with findViewById, since those holders do no lookups of their own.
        switch (this.viewType) {
            case 0:
                return new ItemHolder(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.cardview_item_ch, parent, false));
            case 1:
                view = androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.cardview_episode, parent, false);
                EpisodeHolder2 episodeHolder = new EpisodeHolder2(view);
                episodeHolder.numberView = view.findViewById(R.id.cardview_series_number);
                episodeHolder.iconView = view.findViewById(R.id.cardview_series_icon);
                episodeHolder.titleView = view.findViewById(R.id.cardview_series_title);
                episodeHolder.menuView = view.findViewById(R.id.cardview_series_menu);
                return episodeHolder;
            case 2:
                view = androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.episode_item, parent, false);
                InfoCardHolder cardHolder = new InfoCardHolder(view);
                cardHolder.imageView = view.findViewById(R.id.episode_item_image);
                cardHolder.titleView = view.findViewById(R.id.episode_item_name);
                cardHolder.subtitleView = view.findViewById(R.id.episode_item_code);
                cardHolder.container = view.findViewById(R.id.episode_item_container);
                return cardHolder;
            case 3:
                return new TitleViewHolder(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.player_category_item, parent, false));
            case 4:
                return new IconRowViewHolder(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.favorite_item, parent, false));
            case 5:
                return new LabelHolder(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.player_category_item_ep, parent, false));
            default:
                return new DetailHolder(androidx.datastore.preferences.protobuf.o_2.h(parent, R.layout.card_list_item, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                ItemHolder itemHolder = (ItemHolder) holder;
                Context context = (Context) this.context;
                // Channel rows (type 0): any holder view may be null after ItemHolder's guarded
                // lookups, so each use below is null-checked.
                Channel channel = (Channel) ((List) this.items).get(position);

                ImageView imageView = itemHolder.icon;
                View view = itemHolder.container;
                View markView = itemHolder.mark;
                TextView textView = itemHolder.title;
                if (imageView != null) {
                    try {
                        // A missing icon URL shows ic_menu_tv. Otherwise Picasso loads the URL
                        // resized to 300 by 300, centre-cropped and without fade, showing the
                        // icon_color resource while loading or on error. An exception while
                        // building the request also falls back to ic_menu_tv.
                        if (channel.icon != null && !channel.icon.isEmpty()) {
                            RequestCreator request = Picasso.get().load(channel.icon);
                            request.resize(300, 300);
                            request.centerCrop();
                            request.noFade();
                            request.placeholder(R.color.icon_color);
                            request.error(R.color.icon_color);
                            request.into(imageView, null);
                        } else {
                            imageView.setImageResource(R.drawable.ic_menu_tv);
                        }
                    } catch (Exception ex) {
                        int flag = MediaHelpers.DEFAULT_FLAG;
                        imageView.setImageResource(R.drawable.ic_menu_tv);
                    }
                }
                if (textView != null) {
                    textView.setText(channel.name);
                }
                if (view != null) {
                    // The click listener gets the bound position and code 1; MultiTypeAdapter uses
                    // the same class with codes 0 and 3.
                    view.setOnClickListener(new ActionClickListener(this, position, 1));
                }
                // Types 0 to 5 follow the same pattern: only the row whose position equals a
                // non-negative selectedPosition is highlighted, here with white text and a visible
                // marker, and it also takes focus when prefs is TRUE. Every other row gets
                // nav_color_default and a hidden marker. A recycled view keeps its earlier colour
                // and visibility, so the non-selected branches must reset both.
                int i2 = this.selectedPosition;
                if (i2 > -1) {
                    if (i2 == position) {
                        if (Boolean.TRUE.equals((Boolean) this.prefs) && view != null) {
                            view.requestFocus();
                        }

                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                        }


                        if (markView != null) {
                            markView.setVisibility(View.VISIBLE);
                        }


                    } else {

                        if (textView != null) {
                            textView.setTextColor(ContextCompat.getColor(context, R.color.nav_color_default));
                        }

                        if (markView != null) {
                            markView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.nav_color_default));
                    }


                    if (markView != null) {
                        markView.setVisibility(View.GONE);
                    }
                    return;
                }


                return;
            }
            case 1: {
                EpisodeHolder2 episodeHolder = (EpisodeHolder2) holder;
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) this.context;
                // Live channel rows (type 1) use the same image rules as type 0, but their views
                // are used without null checks, so every lookup in case 1 of onCreateViewHolder
                // must succeed.
                Channel model = (Channel) ((List) this.items).get(position);

                try {
                    if (model.icon == null || model.icon.isEmpty()) {
                        episodeHolder.iconView.setImageResource(R.drawable.ic_menu_tv);
                    } else {
                        RequestCreator request = Picasso.get().load(model.icon);
                        request.resize(300, 300);
                        request.centerCrop();
                        request.noFade();
                        request.placeholder(R.color.icon_color);
                        request.error(R.color.icon_color);
                        request.into(episodeHolder.iconView, null);
                    }
                } catch (Exception ex) {
                    int flag = MediaHelpers.DEFAULT_FLAG;
                    episodeHolder.iconView.setImageResource(R.drawable.ic_menu_tv);
                }

                // The loop counts up from 1 once for each earlier row, so the number shown is
                // position + 1; at position 2, counter runs from 1 to 3 and the row shows 3.
                int episodeNum = 1;
                int counter = 1;

                while (counter < position + 1) {
                    int epNum = episodeNum + 1;
                    counter++;
                    episodeNum = epNum;
                }

                TextView numberView = episodeHolder.numberView;
                LinearLayout menuView = episodeHolder.menuView;
                TextView titleView = episodeHolder.titleView;

                numberView.setText(String.valueOf(episodeNum));
                titleView.setText(model.name);
                // Only the menu view is clickable, and ClickDispatcher gets the channel, the
                // holder and code 10; the focus request for the selected row also targets this
                // view.
                menuView.setOnClickListener(new ClickDispatcher(this, model, episodeHolder, 10));

                int i4 = this.selectedPosition;
                if (i4 > -1) {
                    if (i4 == position) {
                        if (Boolean.TRUE.equals((Boolean) this.prefs)) {
                            menuView.requestFocus();
                        }


                        numberView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                        titleView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                    } else {
                        numberView.setTextColor(ContextCompat.getColor(activity, R.color.nav_color_default));
                        titleView.setTextColor(ContextCompat.getColor(activity, R.color.nav_color_default));
                    }
                } else {
                    numberView.setTextColor(ContextCompat.getColor(activity, R.color.nav_color_default));
                    titleView.setTextColor(ContextCompat.getColor(activity, R.color.nav_color_default));

                }


                return;
            }
            case 2: {
                InfoCardHolder cardHolder = (InfoCardHolder) holder;
                final ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.context;
                // Episode rows (type 2): a missing cover shows ic_movie, which is also the
                // placeholder and error image; unlike channel icons, the fade is kept.
                final Episode episode = (Episode) ((List) this.items).get(position);

                try {
                    if (episode.cover == null || episode.cover.isEmpty()) {
                        cardHolder.imageView.setImageResource(R.drawable.ic_movie);
                    } else {
                        RequestCreator request = Picasso.get().load(episode.cover);
                        request.resize(300, 300);
                        request.centerCrop();
                        request.placeholder(R.drawable.ic_movie);
                        request.error(R.drawable.ic_movie);
                        request.into(cardHolder.imageView, null);
                    }
                } catch (Exception ex) {
                    int flag = MediaHelpers.DEFAULT_FLAG;
                    cardHolder.imageView.setImageResource(R.drawable.ic_movie);
                }

                // The title line shows the 1-based index, so position 0 shows 1, and the subtitle
                // shows the episode title.
                int number = position + 1;

                TextView titleView = cardHolder.titleView;
                TextView subtitleView = cardHolder.subtitleView;
                titleView.setText(String.valueOf(number));
                subtitleView.setText(episode.title);
                // Clicks go through ClickDispatcher with the episode, the holder and code 14; the
                // subtitle view is the one that takes focus on the selected row.
                cardHolder.container.setOnClickListener(new ClickDispatcher(this, episode, cardHolder, 14));

                int i4 = this.selectedPosition;
                if (i4 > -1) {
                    if (i4 == position) {
                        if (Boolean.TRUE.equals((Boolean) this.prefs)) {
                            subtitleView.requestFocus();
                        }


                        titleView.setTextColor(ContextCompat.getColor(exoPlayerActivity, R.color.colorWhite));
                        subtitleView.setTextColor(ContextCompat.getColor(exoPlayerActivity, R.color.colorWhite));
                    } else {
                        titleView.setTextColor(ContextCompat.getColor(exoPlayerActivity, R.color.nav_color_default));
                        subtitleView.setTextColor(ContextCompat.getColor(exoPlayerActivity, R.color.nav_color_default));
                    }
                } else {
                    titleView.setTextColor(ContextCompat.getColor(exoPlayerActivity, R.color.nav_color_default));
                    subtitleView.setTextColor(ContextCompat.getColor(exoPlayerActivity, R.color.nav_color_default));
                }
                return;
            }
            case 3: {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                Context context2 = (Context) this.context;
                // Date filter keys (type 3): only the title colour marks the selected row, and the
                // container takes both the click (the holder and code 20) and the focus.
                DateFilterKey dateFilterKey = (DateFilterKey) ((List) this.items).get(position);

                TextView titleView2 = titleViewHolder.titleView;
                titleView2.setText(dateFilterKey.name);
                View container = titleViewHolder.container;
                container.setOnClickListener(new ClickDispatcher(this, titleViewHolder, 20));

                int i3 = this.selectedPosition;
                if (i3 > -1) {
                    if (i3 == position) {
                        if (Boolean.TRUE.equals((Boolean) this.prefs)) {
                            container.requestFocus();
                        }


                        titleView2.setTextColor(ContextCompat.getColor(context2, R.color.colorWhite));
                    } else {
                        titleView2.setTextColor(ContextCompat.getColor(context2, R.color.nav_color_default));
                    }
                } else {
                    titleView2.setTextColor(ContextCompat.getColor(context2, R.color.nav_color_default));

                }


                return;
            }
            case 4: {
                IconRowViewHolder iconRowViewHolder = (IconRowViewHolder) holder;
                // DNS rows (type 4) read their list from context; the selected row shows the
                // status icon and every other row hides it.
                DnsEntry dnsEntry = (DnsEntry) ((ArrayList) this.context).get(position);

                TextView titleView3 = iconRowViewHolder.titleView;
                View container2 = iconRowViewHolder.container;
                ImageView dnsStatusIcon = iconRowViewHolder.icon;

                titleView3.setText(dnsEntry.name);

                int i4 = this.selectedPosition;
                if (i4 > -1) {
                    if (i4 == position) {
                        // Unboxing requires prefs to be non-null; focus is requested only when
                        // both prefs and the flag stored in listener are TRUE.
                        boolean booleanValue = (Boolean) this.prefs;
                        if (booleanValue && ((Boolean) this.listener).booleanValue()) {
                            container2.requestFocus();
                        }


                        dnsStatusIcon.setVisibility(View.VISIBLE);
                    } else {
                        dnsStatusIcon.setVisibility(View.GONE);
                    }
                } else {
                    dnsStatusIcon.setVisibility(View.GONE);
                }
                // The click listener is set after the highlight, with the holder and code 23; no
                // position is captured.
                container2.setOnClickListener(new ClickDispatcher(this, iconRowViewHolder, 23));
                return;
            }
            case 5: {
                LabelHolder labelHolder = (LabelHolder) holder;
                Context context3 = (Context) this.context;
                DateFilterKey dateFilterKey2 = (DateFilterKey) ((List) this.items).get(position);

                TextView titleView4 = labelHolder.titleView;
                // Type 5 matches type 3 but shows the key name upper-cased in the default locale
                // and uses code 24; its highlight starts on the last item, as set by the
                // constructor.
                titleView4.setText(dateFilterKey2.name.toUpperCase());
                View layout = labelHolder.layout;
                layout.setOnClickListener(new ClickDispatcher(this, labelHolder, 24));

                int i5 = this.selectedPosition;
                if (i5 > -1) {
                    if (i5 == position) {
                        if (Boolean.TRUE.equals((Boolean) this.prefs)) {
                            layout.requestFocus();
                        }


                        titleView4.setTextColor(ContextCompat.getColor(context3, R.color.colorWhite));
                    } else {
                        titleView4.setTextColor(ContextCompat.getColor(context3, R.color.nav_color_default));
                    }
                } else {
                    titleView4.setTextColor(ContextCompat.getColor(context3, R.color.nav_color_default));

                }


                return;
            }
            default: {
                DetailHolder detailHolder = (DetailHolder) holder;
                UserItem userItem = ((List<UserItem>) this.items).get(position);
                String type = userItem.type;
                String name = userItem.name;
                String label = "";

                // The entry type picks the label: stream, playlist and xui give XCODIGO, LISTAGEM
                // and XDISPOSITIVO, and any other type leaves it empty. A null type throws here,
                // because a switch on a String calls its hashCode.
                switch (type) {
                    case "stream":
                        label = "XCODIGO";
                        break;
                    case "playlist":
                        label = "LISTAGEM";
                        break;
                    case "xui":
                        label = "XDISPOSITIVO";
                        break;
                }

                TextView timeView = detailHolder.timeView;
                View footerLayout = detailHolder.footerLayout;
                View overlayLayout = detailHolder.overlayLayout;
                TextView subtitleView = detailHolder.subtitleView;
                ImageView assetImageView = detailHolder.imageView;

                timeView.setText(label);
                // The icon is made square, with both sides set to the size stored in
                // selectedPosition, by replacing its layout params with new RelativeLayout ones.
                assetImageView.setLayoutParams(new RelativeLayout.LayoutParams(this.selectedPosition, this.selectedPosition));

                int[] drawables = {R.drawable.ic_create_white, R.drawable.ic_extension_white,
                        R.drawable.ic_http_white, R.drawable.ic_insert_emoticon_white,
                        R.drawable.ic_insert_invitation_white, R.drawable.ic_local_pizza_white,
                        R.drawable.ic_cast_white};

                // The icon cycles through seven white drawables by position, e.g. position 8 gives
                // 8 % 7 = 1, ic_extension_white.
                int index = position % drawables.length;
                assetImageView.setImageResource(drawables[index]);

                // The subtitle shows the upper-cased first letter of the name, e.g. "news" gives
                // N; an empty name gives an empty subtitle instead of failing at charAt(0).
                if (!name.isEmpty()) {
                    subtitleView.setText(String.valueOf(name.toUpperCase().charAt(0)));
                } else {
                    subtitleView.setText("");
                }
                detailHolder.titleView.setText(name);

                // The overlay and the footer each get a click and a long-click listener with the
                // holder; the last argument is 0 for the overlay and 1 for the footer.
                overlayLayout.setOnClickListener(new ItemClickListener3(this, detailHolder, 0));
                overlayLayout.setOnLongClickListener(new ItemLongClickListener(this, detailHolder, 0));
                footerLayout.setOnClickListener(new ItemClickListener3(this, detailHolder, 1));
                footerLayout.setOnLongClickListener(new ItemLongClickListener(this, detailHolder, 1));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Each type counts the list it binds from; type 4 counts context because that is where its
        // constructor stored the DNS list.
        switch (this.viewType) {
            case 0:
                return ((List) this.items).size();
            case 1:
                return ((List) this.items).size();
            case 2:
                return ((List) this.items).size();
            case 3:
                return ((List) this.items).size();
            case 4:
                return ((ArrayList) this.context).size();
            case 5:
                return ((List) this.items).size();
            default:
                return ((List) this.items).size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Types 3, 4 and 5 use the position as the item id; the other types return the
        // RecyclerView default, NO_ID.
        switch (this.viewType) {
            case 3:
                return position;
            case 4:
                return position;
            case 5:
                return position;
            default:
                return super.getItemId(position);
        }
    }
}
