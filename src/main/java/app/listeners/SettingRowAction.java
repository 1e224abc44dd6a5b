/*
 * Runs one settings-menu action chosen by the code given at construction, mostly by starting
 * another activity from SettingActivity. Code 0 and the default open WebActivity with a page URL
 * and a title taken from resources. Codes 4 and 11 open system settings screens, code 6 builds an
 * AppHelper, code 14 shows a message dialog, and the remaining codes open app screens directly.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;
import app.prefs.AppHelper;
import app.ui.ActionDialog;
import app.utils.MediaHelpers;
import telmedor.pro.R;
import telmedor.pro.activity.AboutUsActivity;
import telmedor.pro.activity.NetworkSpeedActivity;
import telmedor.pro.activity.NotificationsActivity;
import telmedor.pro.activity.ProfileActivity;
import telmedor.pro.activity.SettingActivity;
import telmedor.pro.activity.SettingAutomationActivity;
import telmedor.pro.activity.SettingClearDataActivity;
import telmedor.pro.activity.SettingFormatActivity;
import telmedor.pro.activity.SettingGeneralActivity;
import telmedor.pro.activity.SettingMultiScreenActivity;
import telmedor.pro.activity.SettingPlayerActivity;
import telmedor.pro.activity.SettingTimeFormatActivity;
import telmedor.pro.activity.SettingUIActivity;
import telmedor.pro.activity.WebActivity;

public final class SettingRowAction implements Runnable {
    public final int code;
    public final SettingActivity activity;

    public SettingRowAction(SettingActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void run() {
        /*noinspection SwitchIntDef*/
        switch (code) {
            case 0:
                Intent intent3 = new Intent(activity, WebActivity.class);
                // WebActivity receives the page through the "web_url" and "page_title" extras.
                // ContextCompat.startActivity is called with null options, so no options bundle is
                // passed.
                intent3.putExtra("web_url", "https://portal.example/terms");
                intent3.putExtra("page_title", activity.getResources().getString(R.string.terms));
                ContextCompat.startActivity(activity, intent3, null);
                break;
            case 1:
                activity.startActivity(new Intent(activity, AboutUsActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, SettingFormatActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 4:
                // If the device has no activity for the settings intent, the exception is
                // swallowed and the user stays on the settings screen.
                try {
                    Intent intent = new Intent();
                    // On API 26 (Android O) and above, the app's own notification settings page is
                    // opened by package name. Older releases open the general app details page
                    // through a package: URI instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    } else {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    }
                    activity.startActivity(intent);
                } catch (Exception e2) {
                }
                break;
            case 5:
                activity.startActivity(new Intent(activity, SettingClearDataActivity.class));
                break;
            case 6:
                // Code 6 acts only through the AppHelper constructor, which receives the activity
                // and the same code 6.
                new AppHelper(activity, 6);
                break;
            case 7:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 8:
                activity.startActivity(new Intent(activity, NetworkSpeedActivity.class));
                break;

            case 9:
                activity.startActivity(new Intent(activity, SettingMultiScreenActivity.class));
                break;

            case 10:
                activity.startActivity(new Intent(activity, SettingAutomationActivity.class));
                break;
            case 11:
                // Opens the system Wi-Fi settings through an implicit intent instead of an app
                // screen.
                activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingTimeFormatActivity.class));
                break;
            case 13:
                activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
                break;
            case 14:
                // Shows the activity_in_development string in an ActionDialog instead of
                // navigating anywhere.
                new ActionDialog(activity).showMessage(activity.getString(R.string.activity_in_development));
                break;
            case 15:
                activity.startActivity(new Intent(activity, SettingGeneralActivity.class));
                break;
            case 16:
                activity.startActivity(new Intent(activity, SettingUIActivity.class));
                break;
            default:
                // Any code outside 0 to 16, such as 17 or -1, falls through to this privacy-policy
                // page.
                Intent intent1 = new Intent(activity, WebActivity.class);
                intent1.putExtra("web_url", "https://portal.example/privacy-policy");
                intent1.putExtra("page_title", activity.getResources().getString(R.string.privacy_policy));
                ContextCompat.startActivity(activity, intent1, null);
        }
    }

}
