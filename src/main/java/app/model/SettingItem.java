package app.model;

/**
 * A settings menu row: its title and icon drawable.
 */
public final class SettingItem {
    public final String title;
    public final int iconRes;

    public SettingItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
