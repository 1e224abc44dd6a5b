package model;

/**
 * An entry of the sign-in method list: icon, title, and whether it shows the badge.
 */
public final class SelectOption {
    public final int iconRes;
    public final String title;
    public final boolean flag;

    public SelectOption(int iconRes, String title, boolean flag) {
        this.iconRes = iconRes;
        this.title = title;
        this.flag = flag;
    }
}
