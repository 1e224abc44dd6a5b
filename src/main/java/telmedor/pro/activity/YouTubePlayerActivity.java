/*
 * Embeds a YouTubePlayerView in the youtube_container frame, in landscape, and plays the
 * "stream_id" video in it. The view observes the activity lifecycle and is initialized by hand
 * with a listener whose onReady starts the video. onDestroy releases it.
 */
package telmedor.pro.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;

import com.bumptech.glide.c_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import base.BaseActivity;
import telmedor.pro.R;

/**
 * Plays a trailer full screen: the "stream_id" extra is the YouTube video id (the trailer key of
 * the details screens). The video loads once the player is ready, and is only cued while the
 * screen is not resumed.
 */
public class YouTubePlayerActivity extends BaseActivity {

    public YouTubePlayerView playerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);
        // Landscape (ActivityInfo orientation 0).
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);

        findViewById(R.id.youtube_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Final so the listener below can read it. A null or empty id leaves the player idle.
        final String videoId = getIntent().getStringExtra("stream_id");
        playerView = new YouTubePlayerView(this);
        // Turned off so the player starts only through the explicit initialize call below, with
        // its onReady listener.
        playerView.setEnableAutomaticInitialization(false);
        // As an observer, the view receives the activity's lifecycle events.
        getLifecycle().addObserver(playerView);
        ((FrameLayout) findViewById(R.id.youtube_container)).addView(playerView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        playerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                if (videoId != null && !videoId.isEmpty()) {
                    // loadOrCueVideo plays at once when the lifecycle is resumed and only cues
                    // otherwise; 0.0F starts from the beginning.
                    YouTubePlayerUtils.loadOrCueVideo(youTubePlayer, getLifecycle(), videoId, 0.0F);
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        // Frees the player's resources when the screen is destroyed.
        if (playerView != null) {
            playerView.release();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the trailer at once and reports the key as handled.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
