/*
 * Handles back gestures, with the behaviour chosen by the kind given at construction. Most kinds
 * only show the shared dialog. Kinds 8 and 14 replay a back key press through the activity's
 * onKeyDown. The player, live player and web screens first close an open panel, overlay or web
 * history step, and only then finish. Any other kind finishes the screen.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;

import app.dialog.Dialogs;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.ExoPlayerLiveActivity;
import telmedor.pro.activity.WebActivityTeste;

/**
 * The back handler of each screen; the kind picks the screen. It does on a back gesture what the
 * screen's onKeyDown does for the back key.
 */
public final class O_2 extends OnBackPressedCallback {
    public final Activity activity;
    public final int kind;

    public O_2(Activity activity, int kind) {
        // Passing true creates the callback enabled, so it takes back presses as soon as it is
        // added to a dispatcher.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 2:
            case 3:
            case 7:
            case 10:
            case 11:
            case 12:
            case 13:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                // These kinds never finish the activity here; the back gesture only shows the
                // dialog.
                Dialogs.showSimpleDialog(this.activity);
                return;
            case 8:
            case 14:
                // The exit dialog that these screens open for the back key.
                this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return;
            case 4: {
                // The cast holds only when kind 4 is paired with an ExoPlayerActivity; any other
                // activity would throw ClassCastException. The same holds for kinds 5 and 16
                // below.
                ExoPlayerActivity player = (ExoPlayerActivity) this.activity;
                // With either panel open, a back press only closes the panels; a second press,
                // with both hidden, leaves the player.
                if (player.infoPanelVisible || player.episodePanelVisible) {
                    player.closePanels();
                } else {
                    player.finish();
                }
                return;
            }
            case 5: {
                ExoPlayerLiveActivity live = (ExoPlayerLiveActivity) this.activity;
                // Same two-step rule as the player: the first press dismisses a shown overlay or
                // channel list, the next one finishes.
                if (live.infoOverlayShown || live.channelListShown) {
                    live.dismissOverlay();
                } else {
                    live.finish();
                }
                return;
            }
            case 16: {
                WebActivityTeste web = (WebActivityTeste) this.activity;
                // Steps back through the page history first; a null web view or an empty history
                // finishes the screen.
                if (web.webView != null && web.webView.canGoBack()) {
                    web.webView.goBack();
                } else {
                    web.finish();
                }
                return;
            }
            default:
                // 1 (about) and 9 (radio) leave the screen.
                this.activity.finish();
        }
    }
}
