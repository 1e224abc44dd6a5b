/*
 * Receives the limit picked in the grid dialog that GeneralClickListener opens and applies it to
 * SettingGeneralActivity. It first shows a confirmation message, then stores the value in
 * liveLimit (mode 0) or movieLimit (any other mode), and finally refreshes the limit labels.
 */
package app.listeners;

import app.network.NetworkUtils;
import app.dialogs.OptionCallback;
import telmedor.pro.R;
import telmedor.pro.activity.SettingGeneralActivity;

public final class LimitSelectionListener implements OptionCallback {
    public final int mode;
    public final SettingGeneralActivity activity;

    public LimitSelectionListener(SettingGeneralActivity activity, int optionMode) {
        this.mode = optionMode;
        this.activity = activity;
    }

    @Override
    public final void onLimitChosen(int limit) {
        switch (mode) {
            case 0: {
                // For 30, the message is the limit_has_been_set string, then 30), then the
                // channels string.
                NetworkUtils.showMessage(activity, 1, activity.getString(R.string.limit_has_been_set) + limit + ")" + activity.getString(R.string.channels));
                // Only the activity field changes here; ClickActions mode 1 later writes it under
                // live_limit.
                activity.liveLimit = limit;
                activity.updateLimitLabels();
                return;
            }
            default: {
                // Unlike the channels message, this one puts a literal " de " between the
                // parenthesis and the movies string.
                NetworkUtils.showMessage(activity, 1, activity.getString(R.string.limit_has_been_set) + limit + ") de " + activity.getString(R.string.movies));
                activity.movieLimit = limit;
                activity.updateLimitLabels();
                return;
            }
        }
    }
}
