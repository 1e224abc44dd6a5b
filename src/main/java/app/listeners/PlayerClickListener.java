/*
 * A single click handler for the live player's controls, where kind picks the action. The actions
 * are track pickers, play/pause, favorite toggling, channel stepping, opening the multi-screen
 * view, cycling resize modes, overlays, volume, picture-in-picture, retrying playback, hiding the
 * controller, and, for any other kind, toggling text tracks. Every branch acts on the one activity
 * passed in, and several assume its player and views are non-null.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import java.net.CookieManager;
import java.util.ArrayList;

import app.config.AppConfig;
import app.data.DatabaseHelper;
import app.model.Channel;
import app.player.ui.TrackPickerDialog;
import app.utils.MediaHelpers;
import telmedor.pro.R;
import telmedor.pro.activity.ExoPlayerLiveActivity;
import telmedor.pro.activity.MultipleScreenActivity;

public final class PlayerClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final ExoPlayerLiveActivity activity;
    
    public PlayerClickListener(ExoPlayerLiveActivity exo, int kind) {
        
        this.kind = kind;
        this.activity = exo;
        
    }
    
    @Override
    public final void onClick(View view) {
        
        final int kind = this.kind;
        final ExoPlayerLiveActivity liveActivity = this.activity;
        
        switch (kind) {
            
            case 0:
            {
                
                // Kind 0 opens the track picker with argument 1 and kind 1 with argument 0; both
                // do nothing when there is no player.
                if (liveActivity.player != null) {
                    
                    TrackPickerDialog trackSelectionDialog = new TrackPickerDialog(
                        liveActivity, liveActivity.player, 1
                    );
                    trackSelectionDialog.show();
                    
                }
                return;
                
            }
            case 1:
            {
                
                if (liveActivity.player != null) {
                    
                    TrackPickerDialog trackSelectionDialog2 = new TrackPickerDialog(
                        liveActivity, liveActivity.player, 0
                    );
                    trackSelectionDialog2.show();
                    
                }
                return;
                
            }
            case 2:
            {
                // Kind 2 assumes a non-null player; the icon is chosen after the flip, so it shows
                // pause while play-when-ready is set and play otherwise.
                Player player = liveActivity.player;
                player.setPlayWhenReady(!player.getPlayWhenReady());
                
                liveActivity.playButton.setImageResource(
                    player.getPlayWhenReady()
                    ? R.drawable.round_pause_24
                    : R.drawable.round_play_arrow_24
                );
                return;
            }
            case 3:
            {
                
                String streamId;
                Channel channel;
                
                // From search, the channel is built from the activity's stream fields; otherwise
                // it is the current entry of the shared channel list, and an empty list ends the
                // click with nothing changed.
                if (liveActivity.fromSearch) {
                    
                    streamId = liveActivity.streamId;
                    channel = new Channel(
                        liveActivity.streamName, streamId, liveActivity.streamIcon, liveActivity.categoryId
                    );
                    
                } else {
                    ArrayList<Channel> arrayList2 = AppConfig.channels;
                    if (arrayList2.isEmpty()) {
                        return;
                    } else {
                        streamId = arrayList2.get(AppConfig.currentIndex).streamId;
                        channel = arrayList2.get(AppConfig.currentIndex);
                    }
                }
                // A stored favorite is removed and the icon set to the outline; otherwise the
                // channel is added with addRecentLive and the icon set to filled. A toast confirms
                // either change.
                if (liveActivity.historyStore.hasLiveStream("fav_live", streamId)) {
                    
                    DatabaseHelper databaseHelper = liveActivity.historyStore;
                    databaseHelper.getClass();
                    if (streamId != null) {
                        try {
                            if (databaseHelper.hasLiveStream("fav_live", streamId)) {
                                // The delete is scoped to both the stream id and the current
                                // user's id.
                                databaseHelper.db.delete("fav_live", "stream_id=? AND user_id=?",
                                        new String[]{streamId, String.valueOf(databaseHelper.session.getUserId())});
                            }
                        } catch (Exception e) {
                        }
                    }
                    liveActivity.favoriteButton.setImageResource(R.drawable.round_favorite_border_24);
                    Toast.makeText(liveActivity, liveActivity.getString(R.string.toast_removed_favorite), Toast.LENGTH_SHORT).show();
                    return;
                    
                }
                DatabaseHelper databaseHelper = liveActivity.historyStore;
                databaseHelper.addRecentLive("fav_live", channel, 0);
                liveActivity.favoriteButton.setImageResource(R.drawable.round_favorite_24);
                Toast.makeText(liveActivity, liveActivity.getString(R.string.toast_added_favorite), Toast.LENGTH_SHORT).show();
                
                return;
                
            }
            case 4:
            {
                liveActivity.previousChannel();
                return;
            }
            case 5:
            {
                liveActivity.nextChannel();
                return;
            }
            case 6:
            {
                Intent intent4 = new Intent(liveActivity, MultipleScreenActivity.class);
                intent4.putExtra("is_player", true);
                // Kind 6 passes the current stream id, taken from search or from the shared list,
                // and finishes this activity so the multi-screen activity replaces it.
                intent4.putExtra("stream_id", liveActivity.fromSearch
                        ? liveActivity.streamId
                        : AppConfig.channels.get(AppConfig.currentIndex).streamId);
                liveActivity.startActivity(intent4);
                liveActivity.finish();
                return;
            }
            case 7:
            {
                if (liveActivity.player == null || liveActivity.playerView == null) {
                    return;
                }
                // Kind 7 cycles displayMode 1→2→3→1, applying PlayerView resize modes 3 (fill), 4
                // (zoom) and 0 (fit) respectively; for example, mode 2 sets resize mode 4 and
                // stores 3. Any other stored value resets to 1 without touching the resize mode.
                int mode = liveActivity.displayMode;
                if (mode != 1) {
                    if (mode != 2) {
                        if (mode != 3) {
                            liveActivity.displayMode = 1;
                        } else {
                            
                            liveActivity.playerView.setResizeMode(0);
                            liveActivity.displayMode = 1;
                            
                        }
                    } else {
                        liveActivity.playerView.setResizeMode(4);
                        liveActivity.displayMode = 3;
                    }
                } else {
                    liveActivity.playerView.setResizeMode(3);
                    liveActivity.displayMode = 2;
                }
                // Video scaling mode 1 is scale-to-fit and is set on every press; the controller
                // is then shown.
                liveActivity.player.setVideoScalingMode(1);
                liveActivity.playerView.showController();
                return;
            }
            case 8:
            {
                // Kinds 8 and 13 call toggleInfoOverlay with true and false; kinds 14 and 15 both
                // dismiss the overlay.
                liveActivity.toggleInfoOverlay(true);
                return;
            }
            case 9:
            {
                liveActivity.finish();
                return;
            }
            case 10:
            {
                liveActivity.switchToPip();
                return;
            }
            case 11:
            {
                // Kinds 11 and 12 call adjustVolume with true and false.
                liveActivity.adjustVolume(true);
                return;
            }
            case 12:
            {
                liveActivity.adjustVolume(false);
                return;
            }
            case 13:
            {
                liveActivity.toggleInfoOverlay(false);
                return;
            }
            case 14:
            {
                liveActivity.dismissOverlay();
                return;
            }
            case 15:
            {
                liveActivity.dismissOverlay();
                return;
            }
            case 16:
            {
                liveActivity.toggleChannelList(true);
                return;
            }
            case 17:
            {
                // The toggle button is hidden and navigation and progress are shown before playback is
                // prepared again.
                liveActivity.toggleButton.setVisibility(View.GONE);
                liveActivity.previousButton.setVisibility(View.VISIBLE);
                liveActivity.nextButton.setVisibility(View.VISIBLE);
                liveActivity.progressBar.setVisibility(View.VISIBLE);
                liveActivity.preparePlayback();
                return;
            }
            case 18:
            {
                liveActivity.playerView.hideController();
                return;
            }
            default:
            {
                // Any kind above 18, or a negative kind, lands here. Track type 3 is Media3's text
                // type, so this branch disables text tracks when they are enabled and re-enables
                // them otherwise, swapping the caption icon on moreButton to match.
                TrackSelectionParameters trackSelectionParameters = liveActivity.player.getTrackSelectionParameters();
                if (!trackSelectionParameters.disabledTrackTypes.contains(3)) {
                    
                    liveActivity.player.setTrackSelectionParameters(
                        trackSelectionParameters.buildUpon().setTrackTypeDisabled(3, true).build()
                    );
                    liveActivity.moreButton.setImageResource(R.drawable.round_closed_caption_off_24);
                    
                } else {
                    
                    liveActivity.player.setTrackSelectionParameters(
                        trackSelectionParameters.buildUpon().setTrackTypeDisabled(3, false).build()
                    );
                    liveActivity.moreButton.setImageResource(R.drawable.round_closed_caption_24);
                    
                }
            }
            
        }
        
    }
    
}
