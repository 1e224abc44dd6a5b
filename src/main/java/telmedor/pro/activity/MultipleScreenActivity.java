/*
 * Runs up to four live players side by side, each screen owning an ExoPlayer, a PlayerView,
 * loading and error views and the URL it plays. A screen gets a stream when the picker's result
 * comes back through that screen's launcher. setFirstStream to setFourthStream forward it to the
 * matching playScreen method, which builds a fresh player through startPlayer and then calls
 * selectScreen, so only the selected screen has volume. selectLayout, selectSize and the lifecycle
 * methods act on all four screens through playerOf and frameOf. The frames must be bound in
 * onCreate before selectLayout runs, because frameOf's results are used without null checks.
 */
package telmedor.pro.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.c_2;

import java.net.CookieManager;
import java.util.ArrayList;

import app.listeners.ActivityResultHandler;
import app.listeners.MultipleScreenClickListener;
import app.listeners.MultipleScreenErrorListener;
import app.listeners.MultipleScreenLongClickListener;
import app.listeners.MultipleScreenPlayerAltListener;
import app.listeners.MultipleScreenPlayerListener;
import app.listeners.MultipleScreenPlayerListener2;
import app.prefs.AppHelper;
import base.BaseActivity;
import helpers.ThemeHelper;
import telmedor.pro.R;

/**
 * Up to four live channels at once. A screen's click (or its "change channel" button) opens the
 * channel picker (FilterActivity, or FilterPlaylistActivity for playlist logins), whose
 * "stream_id" result plays in that screen; a long press opens the screen's menu. The layout
 * buttons show 1 to 4 screens, the size buttons set how the video fills them, and only the
 * selected screen is heard.
 */
public class MultipleScreenActivity extends BaseActivity {

    public static final CookieManager cookieManager = new CookieManager();

    public AppHelper settings;

    // Screen one (the unsuffixed set), two ("1"), three ("3") and four ("4").
    public ExoPlayer player, player1, player3, player4;
    public PlayerView playerView, playerView1, playerView3, playerView4;
    public View progressBar, progressBar1, loadingView3, loadingView4;
    public View errorLayout, errorLayout1, errorView3, errorView4;
    public int retryCount = 1, retryCount1 = 1, retryCount3 = 1, retryCount4 = 1;
    public boolean isLoading = false;

    /** The URL chosen for each screen (set from the picker's result). */
    public String firstStream, secondStream, thirdStream, fourthStream;
    /** The URL each screen plays; a retry plays it again. */
    public String streamOne, streamTwo, streamThree, streamFour;

    /** Each screen's menu: its options, its name, its index and its view. */
    public final ArrayList<String> firstItems = new ArrayList<>();
    /**
     * All four menus share one list, so the three options added in onCreate serve every screen,
     * and changing one screen's options changes them all.
     */
    public final ArrayList<String> secondItems = firstItems;
    public final ArrayList<String> thirdItems = firstItems;
    public final ArrayList<String> fourthItems = firstItems;
    public String firstTitle, secondTitle, thirdTitle, fourthTitle;
    /**
     * Fixed screen indexes 0 to 3, matching the index that selectScreen, pickChannel and
     * closeScreen take.
     */
    public final int firstSelected = 0, secondSelected = 1, thirdSelected = 2, fourthSelected = 3;
    public View firstView, secondView, thirdView, fourthView;

    /**
     * Index of the screen that is heard and marked; selectScreen only ever stores 0 to 3.
     */
    public int selectedScreen = 0;
    /**
     * Applied to every player view and, through startPlayer, to each new player, so a stream
     * started later keeps the chosen size.
     */
    public int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    /**
     * Registered as field initializers, before the activity starts, as the Activity Result API
     * requires. Each handler gets the index of the screen its launcher serves.
     */
    public final ActivityResultLauncher firstLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
    public final ActivityResultLauncher secondLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
    public final ActivityResultLauncher thirdLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
    public final ActivityResultLauncher fourthLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 3));

    /**
     * Accepts null, so screens that never played can be released without checks.
     */
    public static void releasePlayer(ExoPlayer exoPlayer) {
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    /** The playable URL of a picked channel: the id itself for playlists, else the panel's live URL. */
    public final String resolveStream(String streamId) {
        // A null id is returned unchanged, without reading any setting.
        if (streamId == null || settings.getLoginType().equals("playlist")) {
            return streamId;
        }
        SharedPreferences prefs = (SharedPreferences) settings.prefs;
        String base = settings.buildUrl("");
        // The slash is added only when missing, so bases "B" and "B/" both give "B/live/...".
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        // live_format 1 picks ts, and any other value (0 by default) picks m3u8. For example, user
        // u, password p and id 42 give base + "live/u/p/42.m3u8".
        String extension = prefs.getInt("live_format", 0) == 1 ? "ts" : "m3u8";
        return base + "live/" + settings.getUsername() + "/" + settings.getPassword() + "/" + streamId + "." + extension;
    }

    /**
     * Each of these four setters only forwards to its screen's playScreen method, which ignores a
     * null or empty URL.
     */
    public final void setFirstStream(String url) {
        playScreenOne(url);
    }

    public final void setSecondStream(String url) {
        playScreenTwo(url);
    }

    public final void setThirdStream(String url) {
        playScreenThree(url);
    }

    public final void setFourthStream(String url) {
        playScreenFour(url);
    }

    /**
     * Releases the screen's old player before building the new one, so a screen never holds two
     * players. The caller must store the returned player and add its listener. The loading view
     * stays shown and the error view hidden until something else changes them.
     */
    private ExoPlayer startPlayer(ExoPlayer old, PlayerView view, View loading, View error, String url) {
        releasePlayer(old);
        ExoPlayer exoPlayer = new ExoPlayer.Builder(this).build();
        view.setPlayer(exoPlayer);
        view.setResizeMode(resizeMode);
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        return exoPlayer;
    }

    public final void playScreenOne(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        streamOne = url;
        isLoading = true;
        player = startPlayer(player, playerView, progressBar, errorLayout, url);
        player.addListener(new MultipleScreenPlayerListener(this));
        // A new player starts at full volume, so selectScreen runs again to mute it unless this
        // screen is the selected one.
        selectScreen(selectedScreen);
    }

    public final void playScreenTwo(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        streamTwo = url;
        player1 = startPlayer(player1, playerView1, progressBar1, errorLayout1, url);
        player1.addListener(new MultipleScreenPlayerAltListener(this));
        selectScreen(selectedScreen);
    }

    public final void playScreenThree(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        streamThree = url;
        player3 = startPlayer(player3, playerView3, loadingView3, errorView3, url);
        player3.addListener(new MultipleScreenPlayerListener2(this));
        selectScreen(selectedScreen);
    }

    public final void playScreenFour(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        streamFour = url;
        player4 = startPlayer(player4, playerView4, loadingView4, errorView4, url);
        player4.addListener(new MultipleScreenErrorListener(this));
        selectScreen(selectedScreen);
    }

    private ExoPlayer playerOf(int screen) {
        // Any index other than 0, 1 or 2 maps to screen four, so callers must pass 0 to 3.
        return screen == 0 ? player : screen == 1 ? player1 : screen == 2 ? player3 : player4;
    }

    private View frameOf(int screen) {
        return screen == 0 ? firstView : screen == 1 ? secondView : screen == 2 ? thirdView : fourthView;
    }

    /** Makes screen (0 to 3) the one that is heard, and marks it. */
    public final void selectScreen(int screen) {
        // An out-of-range index is ignored, and the current selection stays.
        if (screen < 0 || screen > 3) {
            return;
        }
        selectedScreen = screen;
        for (int i = 0; i < 4; i++) {
            ExoPlayer exoPlayer = playerOf(i);
            if (exoPlayer != null) {
                // The other screens are muted, not paused, so they keep playing silently.
                exoPlayer.setVolume(i == screen ? 1.0F : 0.0F);
            }
            // The selected frame gets the first colour and every other frame the second.
            frameOf(i).setBackgroundColor(i == screen ? 0xFF1E88E5 : 0xFF202020);
        }
    }

    /** Shows the first count screens (1 to 4); the others stop. */
    public final void selectLayout(int count) {
        for (int i = 0; i < 4; i++) {
            // With count 2, for example, screens 0 and 1 are shown, and 2 and 3 are hidden and
            // paused. Their players are kept, not released, so a later layout of 4 sets them
            // playing again.
            boolean shown = i < count;
            frameOf(i).setVisibility(shown ? View.VISIBLE : View.GONE);
            ExoPlayer exoPlayer = playerOf(i);
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(shown);
            }
        }
        // The second row is shown only when more than two screens are.
        findViewById(R.id.multi_screen_row_2).setVisibility(count > 2 ? View.VISIBLE : View.GONE);
        // A hidden screen must not stay the one heard. Going from 4 screens to 1 with screen 3
        // selected moves the selection to screen 0.
        if (selectedScreen >= count) {
            selectScreen(0);
        }
    }

    /** How the video fills each screen: 1 fit, 2 fill, 3 zoom, 4 fit to width. */
    public final void selectSize(int size) {
        // Any size other than 1, 2 or 3, such as 0 or 5, gives fixed width.
        resizeMode = size == 1 ? AspectRatioFrameLayout.RESIZE_MODE_FIT
                : size == 2 ? AspectRatioFrameLayout.RESIZE_MODE_FILL
                : size == 3 ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                : AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;
        // Existing views change at once; players created later get the same mode from startPlayer.
        playerView.setResizeMode(resizeMode);
        playerView1.setResizeMode(resizeMode);
        playerView3.setResizeMode(resizeMode);
        playerView4.setResizeMode(resizeMode);
    }

    /** Opens the channel picker for screen (0 to 3). */
    public final void pickChannel(int screen) {
        // Selecting first marks the screen and makes it the one heard while the picker is open.
        selectScreen(screen);
        Class picker = settings.getLoginType().equals("playlist") ? FilterPlaylistActivity.class : FilterActivity.class;
        Intent intent = new Intent(this, picker);
        // The launcher decides which screen receives the result, so it must match screen. Any
        // index above 2 uses screen four's launcher.
        ActivityResultLauncher launcher = screen == 0 ? firstLauncher : screen == 1 ? secondLauncher
                : screen == 2 ? thirdLauncher : fourthLauncher;
        launcher.launch(intent);
    }

    /** Stops screen (0 to 3) and leaves it empty. */
    public final void closeScreen(int screen) {
        // Only the player and its URL are cleared and the frame stays shown. A click on that frame
        // now opens the picker, because its player is null.
        if (screen == 0) {
            releasePlayer(player);
            player = null;
            streamOne = null;
        } else if (screen == 1) {
            releasePlayer(player1);
            player1 = null;
            streamTwo = null;
        } else if (screen == 2) {
            releasePlayer(player3);
            player3 = null;
            streamThree = null;
        } else {
            releasePlayer(player4);
            player4 = null;
            streamFour = null;
        }
    }

    /**
     * A screen's menu: its options under its name; screen is the screen's index, closeId and
     * actionsId its buttons, view the screen itself.
     */
    public final void showSelectionMenu(ArrayList<String> items, String title, final int screen, final int closeId, final int actionsId, View view) {
        // No dialog is built while the activity is closing.
        if (isFinishing()) {
            return;
        }
        view.requestFocus();
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which follows the order of the options added in onCreate: change,
                        // listen, close. Any index above 1 closes the screen.
                        if (which == 0) {
                            pickChannel(screen);
                        } else if (which == 1) {
                            selectScreen(screen);
                        } else {
                            closeScreen(screen);
                            View close = findViewById(closeId);
                            if (close != null) {
                                // The close control becomes INVISIBLE and keeps its space, while
                                // the actions control becomes GONE. Both lookups are null-checked.
                                close.setVisibility(View.INVISIBLE);
                            }
                            View actions = findViewById(actionsId);
                            if (actions != null) {
                                actions.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Wires one screen's frame, close control and actions control. Every listener captures screen,
     * so it must be 0 to 3.
     */
    private View setUpScreen(final int screen, int frameId, int closeId, int actionsId) {
        View frame = findViewById(frameId);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty screen asks for a channel; a playing one only becomes the heard screen.
                if (playerOf(screen) == null) {
                    pickChannel(screen);
                } else {
                    selectScreen(screen);
                }
            }
        });
        frame.setOnLongClickListener(new MultipleScreenLongClickListener(this, screen));
        findViewById(closeId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScreen(screen);
                // Only the close control hides here; the actions control stays, unlike closing
                // from the menu.
                v.setVisibility(View.INVISIBLE);
            }
        });
        findViewById(actionsId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickChannel(screen);
            }
        });
        return frame;
    }

    /**
     * The player view gives up controls, clicks and focus so they reach the enclosing frame, which
     * carries the screen's listeners.
     */
    private PlayerView playerViewOf(int id) {
        PlayerView view = (PlayerView) findViewById(id);
        view.setUseController(false);
        view.setClickable(false);
        view.setFocusable(false);
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_screen);
        // Landscape (ActivityInfo orientation 0).
        setRequestedOrientation(0);
        EdgeToEdge.enable(this);
        c_2.I(this);
        c_2.t(this);
        c_2.u(this);
        settings = new AppHelper(this, 15);

        findViewById(R.id.multi_screen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kinds 0 to 3 go to the four layout buttons and 4 to 7 to the four size buttons.
        findViewById(R.id.multi_screen_layout_1).setOnClickListener(new MultipleScreenClickListener(this, 0));
        findViewById(R.id.multi_screen_layout_2).setOnClickListener(new MultipleScreenClickListener(this, 1));
        findViewById(R.id.multi_screen_layout_3).setOnClickListener(new MultipleScreenClickListener(this, 2));
        findViewById(R.id.multi_screen_layout_4).setOnClickListener(new MultipleScreenClickListener(this, 3));
        findViewById(R.id.multi_screen_size_1).setOnClickListener(new MultipleScreenClickListener(this, 4));
        findViewById(R.id.multi_screen_size_2).setOnClickListener(new MultipleScreenClickListener(this, 5));
        findViewById(R.id.multi_screen_size_3).setOnClickListener(new MultipleScreenClickListener(this, 6));
        findViewById(R.id.multi_screen_size_4).setOnClickListener(new MultipleScreenClickListener(this, 7));

        // Added once to the list that all four menus share. The order must match the which cases
        // in showSelectionMenu.
        firstItems.add(getString(R.string.multi_screen_change));
        firstItems.add(getString(R.string.multi_screen_listen));
        firstItems.add(getString(R.string.multi_screen_close));
        // Menu titles are numbered from 1, while screen indexes start at 0.
        firstTitle = getString(R.string.multi_screen_name, 1);
        secondTitle = getString(R.string.multi_screen_name, 2);
        thirdTitle = getString(R.string.multi_screen_name, 3);
        fourthTitle = getString(R.string.multi_screen_name, 4);

        // The frames must be bound before selectLayout and selectScreen below, which use frameOf
        // without null checks.
        firstView = setUpScreen(0, R.id.multi_screen_frame_1, R.id.screen_title_1, R.id.screen_frame_1);
        secondView = setUpScreen(1, R.id.multi_screen_frame_2, R.id.screen_title_2, R.id.screen_frame_2);
        thirdView = setUpScreen(2, R.id.multi_screen_frame_3, R.id.screen_title_3, R.id.screen_frame_3);
        fourthView = setUpScreen(3, R.id.multi_screen_frame_4, R.id.screen_title_4, R.id.screen_frame_4);

        playerView = playerViewOf(R.id.multi_screen_player_1);
        playerView1 = playerViewOf(R.id.multi_screen_player_2);
        playerView3 = playerViewOf(R.id.multi_screen_player_3);
        playerView4 = playerViewOf(R.id.multi_screen_player_4);
        progressBar = findViewById(R.id.multi_screen_loading_1);
        progressBar1 = findViewById(R.id.multi_screen_loading_2);
        loadingView3 = findViewById(R.id.multi_screen_loading_3);
        loadingView4 = findViewById(R.id.multi_screen_loading_4);
        errorLayout = findViewById(R.id.multi_screen_error_1);
        errorLayout1 = findViewById(R.id.multi_screen_error_2);
        errorView3 = findViewById(R.id.multi_screen_error_3);
        errorView4 = findViewById(R.id.multi_screen_error_4);

        // The multi-screen setting's "single screen" choice (2) starts with one screen, any other with four.
        selectLayout(((SharedPreferences) settings.prefs).getInt("screen_data", 5) == 2 ? 1 : 4);
        // selectLayout moves the selection only when it falls outside the layout, and
        // selectedScreen starts at 0, so this call is what first colours the frames.
        selectScreen(0);
        firstView.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts only screens whose frames are visible, so screens hidden by the layout stay
        // paused on return.
        setShownScreensPlaying(true);
    }

    @Override
    public void onStop() {
        // Pauses the players before super.onStop; they are kept until onDestroy releases them.
        setShownScreensPlaying(false);
        super.onStop();
    }

    /** Plays or stops the players of the shown screens; hidden screens stay stopped. */
    private void setShownScreensPlaying(boolean playing) {
        for (int i = 0; i < 4; i++) {
            ExoPlayer exoPlayer = playerOf(i);
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(playing && frameOf(i).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        releasePlayer(player);
        releasePlayer(player1);
        releasePlayer(player3);
        releasePlayer(player4);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and Home is handed to ThemeHelper.goHome. Other keys and key-up
        // events keep the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                ThemeHelper.goHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
