/*
 * Handles two kinds of clicks chosen by the action code: action 0 opens the screen matching a
 * search result's type, and any other code toggles playback of an embedded YouTube player. target
 * and payload are untyped and cast per action, so the creator must pair them. Action 0 needs a
 * SearchResultsAdapter with a ListItem; any other code needs a YouTubeControlsHolder with the play
 * button's ImageView.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.model.ListItem;
import app.player.ui.YouTubeControlsHolder;
import telmedor.pro.R;
import telmedor.pro.activity.DetailsMovieActivity;
import telmedor.pro.activity.DetailsSeriesActivity;
import telmedor.pro.activity.ExoPlayerLiveActivity;
import youtube.core.YouTubePlayer;
import youtube.player.JavascriptBridge;

public final class ItemClickListener4 implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public ItemClickListener4(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object payload = this.payload;
        Object target = this.target;
        // Holds the item type mapped to 0 for series, 1 for movie, 2 for channel and -1 otherwise;
        // series needs no assignment because the value starts at 0.
        int type = 0;
        switch (action) {
            case 0:
                SearchResultsAdapter adapter = (SearchResultsAdapter) target;
                ListItem item = (ListItem) payload;
                Context context = adapter.context;
                String itemType = item.type;
                // A null type throws in this string switch.
                switch (itemType) {
                    case "series":
                        break;
                    case "movie":
                        type = 1;
                        break;
                    case "channel":
                        type = 2;
                        break;
                    default:
                        type = -1;
                        break;
                }
                Intent intent;
                switch (type) {
                    case 0:
                        intent = new Intent(context, DetailsSeriesActivity.class);
                        intent.putExtra("series_id", item.seriesId);
                        intent.putExtra("series_name", item.name);
                        intent.putExtra("series_cover", item.icon);
                        intent.putExtra("series_rating", item.rating);
                        break;
                    case 1:
                        intent = new Intent(context, DetailsMovieActivity.class);
                        intent.putExtra("stream_id", item.streamId);
                        intent.putExtra("stream_name", item.name);
                        intent.putExtra("stream_icon", item.icon);
                        intent.putExtra("stream_rating", item.rating);
                        break;
                    case 2:
                        // Channels open directly in the live player along with their category id,
                        // while series and movies open a details screen.
                        intent = new Intent(context, ExoPlayerLiveActivity.class);
                        intent.putExtra("stream_id", item.streamId);
                        intent.putExtra("stream_name", item.name);
                        intent.putExtra("stream_icon", item.icon);
                        intent.putExtra("category_id", item.categoryId);
                        break;
                    default:
                        // Unknown types do nothing.
                        return;
                }
                // Started from the adapter's context, which is the SearchActivity passed to its
                // constructor.
                context.startActivity(intent);
                return;
            default:
                YouTubeControlsHolder controls = (YouTubeControlsHolder) target;
                ImageView playIcon = (ImageView) payload;
                YouTubePlayer player = controls.youTubePlayer;
                // When the tracker state is 4, the click pauses and shows the play icon; in every
                // other state it calls playVideo and shows the pause icon.
                if (controls.tracker.state == 4) {
                    playIcon.setImageResource(R.drawable.ic_play);
                    JavascriptBridge bridge = (JavascriptBridge) player;
                    // The cast requires the player to be a JavascriptBridge; the function name is
                    // sent through its callFunction together with its WebView.
                    bridge.callFunction(bridge.webView, "pauseVideo");
                } else {
                    playIcon.setImageResource(R.drawable.ic_baseline_pause_24);
                    JavascriptBridge bridge = (JavascriptBridge) player;
                    bridge.callFunction(bridge.webView, "playVideo");
                }
                return;
        }
    }
}
