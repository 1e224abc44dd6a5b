/*
 * Dispatches clicks for four unrelated screens through one listener; the action code fixed at
 * construction decides how target, data and extra are cast and used. Code 0 detaches a row view in
 * the player screen and toggles that movie. Code 1 flips a category's favorite flag, swaps its
 * star icon and stores or drops the category id under a per-type filter key. Code 2 opens a
 * notification, and any other code validates a report field and sends it. The casts are unchecked,
 * so each caller must pass objects of the types its action expects, or onClick throws
 * ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import java.net.CookieManager;
import java.util.ArrayList;

import app.adapter.FavoriteHolder;
import app.adapter.MovieListAdapter;
import app.adapter.SearchAdapter;
import app.adapter.TextViewHolder;
import app.config.AppConfig;
import app.data.ApiRequest;
import app.ui.ActionDialog;
import model.FilterItem;
import app.model.MovieItem;
import app.model.NotificationItem;
import app.network.NetworkUtils;
import app.prefs.AppHelper;
import app.helpers.MessageHelper;
import app.utils.MediaHelpers;
import telmedor.pro.R;
import telmedor.pro.activity.ExoPlayerActivity;
import telmedor.pro.activity.FilterCategoriesActivity;
import telmedor.pro.activity.LauncherActivity;
import telmedor.pro.activity.NotificationsActivity;
import telmedor.pro.activity.NotificationsWebActivity;
import telmedor.pro.activity.SettingActivity;
import telmedor.pro.activity.WebActivityTeste;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * action selects the branch in onClick. target, data and extra are untyped and reinterpreted
     * by each branch, so their meaning depends entirely on action.
     */
    public final int action;
    public final Object target;
    public final Object data;
    public final Object extra;

    /**
     * The three payload objects come first and the action code last, the reverse of the field
     * order.
     */
    public ActionClickListener(Object target, Object data, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int code = action;
        int index = 0;
        Object extra = this.extra;
        Object data = this.data;
        Object target = this.target;
        switch (code) {
            case 0:
                // Action 0: target is the player activity, data the movie and extra the clicked
                // row view.
                ExoPlayerActivity activity = (ExoPlayerActivity) target;
                MovieItem movie = (MovieItem) data;
                View itemView = (View) extra;
                ExoPlayerActivity playerActivity = activity;
                playerActivity.getClass();
                String title = movie.name;
                ((ViewGroup) itemView.getParent()).removeView(itemView);
                ((ExoPlayerActivity) target).toggleItemClick((MovieItem) data);
                return;
            case 1:
                SearchAdapter adapter = (SearchAdapter) target;
                FilterItem filter = (FilterItem) data;
                FavoriteHolder holder = (FavoriteHolder) extra;
                adapter.getClass();
                // XOR-assigning true flips favorite in place on the shared FilterItem and yields
                // the new value; for example false becomes true, so the star shows ic_star_on.
                boolean selected = filter.favorite ^= true;
                holder.imageView.setImageResource(Boolean.TRUE.equals(Boolean.valueOf(selected)) ? R.drawable.ic_star_on : R.drawable.ic_star_off);
                // The adapter's payload must be a CallbackAdapter whose target is the categories
                // activity; that is the only route from the adapter to the activity.
                CallbackAdapter activityHolder = (CallbackAdapter) adapter.payload;
                boolean enabled = filter.favorite;
                String key = filter.id;
                FilterCategoriesActivity categoriesActivity = (FilterCategoriesActivity) activityHolder.target;
                // The flag is set on every toggle, whether the category is pinned or unpinned.
                categoriesActivity.filtersChanged = true;
                String type = categoriesActivity.catType;
                type.getClass();
                // catType picks the preference key: "series" goes to filter_series, "movie" to
                // filter_movie, and any other value to filter_live. A null catType would throw on
                // equals.
                if (!type.equals("series")) {
                    if (!type.equals("movie")) {
                        if (enabled) {
                            categoriesActivity.prefs.addFilter("filter_live", key);
                        } else {
                            categoriesActivity.prefs.removeFilter("filter_live", key);
                        }
                    } else if (enabled) {
                        categoriesActivity.prefs.addFilter("filter_movie", key);
                    } else {
                        categoriesActivity.prefs.removeFilter("filter_movie", key);
                    }
                } else if (enabled) {
                    categoriesActivity.prefs.addFilter("filter_series", key);
                } else {
                    categoriesActivity.prefs.removeFilter("filter_series", key);
                }
                // The confirmation follows the new state: category_pinned after enabling,
                // category_unpinned after disabling.
                MessageHelper.show(categoriesActivity, 1, categoriesActivity.getString(enabled ? R.string.category_pinned : R.string.category_unpinned));
                return;
            case 2:
                MovieListAdapter notificationAdapter = (MovieListAdapter) target;
                NotificationItem notification = (NotificationItem) data;
                TextViewHolder viewHolder = (TextViewHolder) extra;
                // The adapter's extra field holds a CallbackAdapter whose target is the
                // notifications activity.
                CallbackAdapter notificationHolder = (CallbackAdapter) notificationAdapter.extra;
                viewHolder.getAbsoluteAdapterPosition();
                NotificationsActivity notificationsActivity = (NotificationsActivity) notificationHolder.target;
                String notificationId = notification.id;
                // Remote notifications open in the web view; local ones are routed by their text
                if (!notificationId.startsWith("local_")) {
                    // This is a linear search of AppConfig.notifications for the first entry with
                    // the same id. index stays at the match, or becomes -1 when none matches, in
                    // which case the click does nothing.
                    ArrayList notifications = AppConfig.notifications;
                    while (true) {
                        if (index >= notifications.size()) {
                            index = -1;
                            break;
                        }
                        if (((NotificationItem) notifications.get(index)).id.equals(notificationId)) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0) {
                        // The match position is published in the shared
                        // AppConfig.notificationIndex before the web activity is started.
                        AppConfig.notificationIndex = index;
                        notificationsActivity.startActivity(new Intent(notificationsActivity, NotificationsWebActivity.class));
                        return;
                    }
                    return;
                }
                String body = notification.message;
                // Local messages are routed by substring, checked in this order. "Vencida" or
                // "Teste Ativado" opens the web page, "Atualização" opens settings, "Bem-vindo" or
                // "Sentimos sua falta" go to the launcher, "Novo conteúdo" starts
                // LauncherActivity, "Oferta" opens the offers page, and anything else goes to the
                // launcher. Earlier checks win, so a message containing both "Vencida" and
                // "Oferta" takes the first branch.
                if (!body.contains("Vencida") && !body.contains("Teste Ativado")) {
                    if (body.contains("Atualização")) {
                        // If the settings screen can't be started, the exception is caught and
                        // openLauncher runs instead.
                        try {
                            notificationsActivity.startActivity(new Intent(notificationsActivity, SettingActivity.class));
                        } catch (Exception e) {
                            notificationsActivity.openLauncher();
                        }
                    } else if (!body.contains("Bem-vindo") && !body.contains("Sentimos sua falta")) {
                        if (body.contains("Novo conteúdo")) {
                            try {
                                Intent intent = new Intent(notificationsActivity, LauncherActivity.class);
                                // setFlags replaces any flags already on the intent rather than
                                // adding to them.
                                intent.setFlags(67108864);
                                notificationsActivity.startActivity(intent);
                            } catch (Exception e) {
                                notificationsActivity.openLauncher();
                            }
                        } else if (body.contains("Oferta")) {
                            try {
                                new SessionClearer(notificationsActivity);
                                SharedPreferences sharedPreferences = notificationsActivity.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
                                sharedPreferences.edit();
                                // The page URL is the stored app_linktv value with the device's
                                // android_id appended; a missing key uses the default "" as the
                                // base.
                                String baseUrl = sharedPreferences.getString("app_linktv", "");
                                String androidId = Settings.Secure.getString(notificationsActivity.getContentResolver(), "android_id");
                                Intent intent = new Intent(notificationsActivity, WebActivityTeste.class);
                                intent.putExtra("web_url", baseUrl + androidId);
                                intent.putExtra("page_title", "Ofertas Especiais");
                                notificationsActivity.startActivity(intent);
                            } catch (Exception e) {
                                notificationsActivity.openLauncher();
                            }
                        } else {
                            notificationsActivity.openLauncher();
                        }
                    } else {
                        notificationsActivity.openLauncher();
                    }
                } else {
                    // This builds the page the same way as the offers branch; only the title
                    // differs, taken from menu_officialplayer. Any failure falls back to
                    // openLauncher.
                    try {
                        new SessionClearer(notificationsActivity);
                        SharedPreferences sharedPreferences = notificationsActivity.getSharedPreferences("telmedor.pro_sp_gwtmplayer", 0);
                        sharedPreferences.edit();
                        String baseUrl = sharedPreferences.getString("app_linktv", "");
                        String androidId = Settings.Secure.getString(notificationsActivity.getContentResolver(), "android_id");
                        Intent intent = new Intent(notificationsActivity, WebActivityTeste.class);
                        intent.putExtra("web_url", baseUrl + androidId);
                        intent.putExtra("page_title", notificationsActivity.getResources().getString(R.string.menu_officialplayer));
                        notificationsActivity.startActivity(intent);
                    } catch (Exception e) {
                        notificationsActivity.openLauncher();
                    }
                }
                return;
            default:
                // Default action: target is the dialog, data the input field and extra the report
                // text sent as the first request field. A null field makes the click do nothing.
                ActionDialog dialog = (ActionDialog) target;
                EditText text = (EditText) data;
                String reportText = (String) extra;
                Context context = (Activity) dialog.activity;
                if (text != null) {
                    // Blank or whitespace-only input sets the field_required error and refocuses
                    // the field without sending. The text that is sent is the untrimmed value.
                    if (text.getText().toString().trim().isEmpty()) {
                        text.setError(context.getString(R.string.field_required));
                        text.requestFocus();
                        return;
                    }
                    String message = text.getText().toString();
                    AppHelper helper = (AppHelper) dialog.appHelper;
                    // Without a connection only a short toast is shown, and the report is not
                    // sent.
                    if (!NetworkUtils.isConnected(context)) {
                        Toast.makeText(context, context.getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        // Sends post_report with the report text, the message and the stored
                        // username and password, but only when connected. The reply goes to
                        // MultiCallback.
                        new RequestTask(new MultiCallback(dialog, 16), ((ApiRequest) dialog.apiRequest).buildRequest("post_report", reportText, message, helper.getUsername(), helper.getPassword())).execute();
                    }
                }
                return;
        }
    }
}
