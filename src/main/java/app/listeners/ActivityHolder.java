package app.listeners;

import app.dialogs.OptionCallback;

import telmedor.pro.activity.SettingUIActivity;

/**
 * Holds the screen (or other owner) that a task or dialog reports back to. Kind 11 receives the
 * interface transparency chosen in SettingUIActivity's grid dialog; it is shown there and saved
 * with the screen's save button. Kind 19 is posted as a task of its owner and does no work of
 * its own.
 */
public final class ActivityHolder implements OptionCallback, Runnable {
    public final Object activity;
    public final int kind;

    public ActivityHolder(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onLimitChosen(int value) {
        if (kind == 11) {
            SettingUIActivity settingUIActivity = (SettingUIActivity) activity;
            settingUIActivity.themeIndex = value;
            settingUIActivity.themeIndexView.setText(String.valueOf(value));
        }
    }

    @Override
    public void run() {
    }
}
